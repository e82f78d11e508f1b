// Stand-in for a CAS exchange MRAID method run on the main thread (no ad is ever shown).
package com.cleveradssolutions.adapters.exchange.rendering.mraid.methods

import com.cleveradssolutions.adapters.exchange.rendering.models.d_2

class a_2(@JvmField val data: d_2, @JvmField val kind: Int) : Runnable {
    override fun run() = Unit
}
