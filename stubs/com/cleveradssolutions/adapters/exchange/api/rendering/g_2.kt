// Stand-in for a CAS exchange rendering internal: a state and the action it takes.
package com.cleveradssolutions.adapters.exchange.api.rendering

class g_2 {
    @JvmField
    var k = 0

    fun d() = Unit
}
