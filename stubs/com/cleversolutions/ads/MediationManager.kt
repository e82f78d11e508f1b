// Stand-in for the CAS ad SDK's manager: no ad ever loads, so every load and show reports a failure.
package com.cleversolutions.ads

import android.app.Activity
import app.ads.core.AdListener

class MediationManager {
    fun isRewardedAdLoaded(): Boolean = false

    fun isInterstitialReady(): Boolean = false

    /** Whether the splash (interstitial) ad is ready. */
    fun isReady(): Boolean = isInterstitialReady()

    fun showInterstitial(activity: Activity, callback: AdListener) = callback.onAdFailed(NO_FILL)

    fun showRewardedAd(activity: Activity, callback: AdListener) = callback.onAdFailed(NO_FILL)

    fun showAppOpenAd(activity: Activity, callback: AdListener) = callback.onAdFailed(NO_FILL)

    fun loadAppOpenAd(callback: AdListener) = callback.onAdFailed(NO_FILL)

    private companion object {
        const val NO_FILL = "No Fill"
    }
}
