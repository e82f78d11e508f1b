// Stand-in for a CAS exchange view state switched between 1 and 2.
package com.cleveradssolutions.adapters.exchange.rendering.views

class c_2 {
    @JvmField
    var b = 1

    fun a(value: Int) {
        b = value
    }
}
