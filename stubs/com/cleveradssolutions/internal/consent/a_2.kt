// Stand-in for the CAS SDK's consent flow step.
package com.cleveradssolutions.internal.consent

class a_2(private val onDone: ((Int) -> Unit)? = null) {
    /** The consent type last applied. */
    @JvmField var c = 0
    @JvmField var d = false

    fun e(consentType: Int) {
        onDone?.invoke(consentType)
    }
}
