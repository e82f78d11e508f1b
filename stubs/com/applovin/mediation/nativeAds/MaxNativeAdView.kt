// Stand-in for AppLovin MAX's native ad view and its click handler.
package com.applovin.mediation.nativeAds

import android.view.View

class MaxNativeAdView {
    companion object {
        fun b(ad: MaxNativeAd, view: View) = Unit
    }
}
