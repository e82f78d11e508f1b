// Stand-in for the AdMob Meta adapter's native ad.
package com.google.ads.mediation.facebook.rtb

import com.google.android.gms.ads.mediation.MediationNativeAdCallback

class FacebookRtbNativeAd {
    @JvmField
    var d: MediationNativeAdCallback? = null
}
