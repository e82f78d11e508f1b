// Stand-in for an AppLovin ad view internal.
package com.applovin.impl.adview

class a_2 {
    companion object {
        fun r(target: a_2, value: Int) = Unit
    }
}
