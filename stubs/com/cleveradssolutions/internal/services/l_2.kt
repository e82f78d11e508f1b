// Stand-in for the CAS SDK's service registry: consent state, app context and ad managers.
package com.cleveradssolutions.internal.services

import android.content.Context
import com.cleveradssolutions.internal.impl.i
import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

class l_2 {
    class ConsentState {
        /** GDPR and CCPA consent: 0 unknown, 1 given, 2 refused. */
        @JvmField var a_5 = 0
        @JvmField var b = 0
        /** Whether GDPR applies; null if unknown. */
        @JvmField var e: Boolean? = null
        /** Whether IAB purpose consents are stored. */
        @JvmField var f = false
    }

    class ContextHolder {
        @JvmField var c: Context? = null
    }

    companion object {
        @JvmField val e = ConsentState()
        @JvmField val h = ContextHolder()
        /** The live ad managers by id. */
        @JvmField val v = ConcurrentHashMap<String, WeakReference<i>>()
        /** Hands the consent on to the live managers (ad networks are not rebuilt). */
        @JvmField val x = Runnable { v.values.removeAll { it.get() == null } }

        /** True while the SDK has no app context, so nothing is handed on. */
        fun i(): Boolean = h.c == null
    }
}
