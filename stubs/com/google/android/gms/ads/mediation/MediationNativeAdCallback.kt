// Stand-in for Google Mobile Ads' mediation native callback.
package com.google.android.gms.ads.mediation

interface MediationNativeAdCallback {
    fun onVideoComplete()
}
