// Stand-in for Prebid's AbstractCreative (a_2) and HTMLCreative (f_2), shrunk.
package com.cleveradssolutions.adapters.exchange.rendering.models

open class a_2 {
    // the creative's view, whose listener g is told when the creative collapses
    @JvmField
    var d: CreativeView? = null

    class CreativeView(@JvmField val g: CreativeListener)

    interface CreativeListener {
        fun n()
    }
}

open class f_2 : a_2()
