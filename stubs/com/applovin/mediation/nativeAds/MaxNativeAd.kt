// Stand-in for AppLovin MAX's native ad (no ad ever loads).
package com.applovin.mediation.nativeAds

class MaxNativeAd
