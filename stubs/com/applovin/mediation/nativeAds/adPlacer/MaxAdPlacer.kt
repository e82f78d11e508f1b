// Stand-in for AppLovin MAX's native ad placer.
package com.applovin.mediation.nativeAds.adPlacer

class MaxAdPlacer {
    companion object {
        fun a(target: MaxAdPlacer, value: Int) = Unit
    }
}
