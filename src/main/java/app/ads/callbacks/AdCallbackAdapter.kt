/*
 * Turns ad listener events into one of three ad flows chosen by kind, updating the shared
 * a_2.adLoaded and a_2.adShowing flags before notifying the caller. For the interstitial and
 * app-open kinds, payload is the placement name and callback is a (Boolean) -> Unit that gets true
 * on close and false on failure. For the rewarded kind, payload is the DetailsResultHandler that
 * receives that outcome, and callback is the reward action that onComplete runs.
 */
package app.ads.callbacks

import androidx.appcompat.app.a_2
import app.ads.config.AdConfig
import app.ads.core.Ad
import app.ads.core.AdListener
import app.ads.core.AdType
import app.ads.listeners.NoopCallback
import details.jobs.DetailsResultHandler

// kind: 0 = Interstitial, 1 = AppOpen, その他 = Rewarded
class AdCallbackAdapter(
    private val payload: Any?,
    private val callback: Function<*>?,
    private val kind: Int
) : AdListener {

    /**
     * Failures are reported to AdConfig under the kind's AdType. The rewarded kind reports the
     * fixed placement "rewarded_on_action" instead of payload, and the app-open kind leaves
     * adLoaded unchanged.
     */
    override fun onAdFailed(adType: String) {
        when (kind) {
            0 -> {
                AdConfig.reportFailure(AdType.Interstitial, payload as String)
                a_2.adLoaded = false
                (callback as (Boolean) -> Unit).invoke(false)
            }
            1 -> {
                AdConfig.reportFailure(AdType.AppOpen, payload as String)
                (callback as (Boolean) -> Unit).invoke(false)
            }
            else -> {
                AdConfig.reportFailure(AdType.Rewarded, "rewarded_on_action")
                a_2.adLoaded = false
                (payload as DetailsResultHandler).invoke(false)
            }
        }
    }

    /**
     * Every kind sets the same flag, so kind makes no difference to the result here.
     */
    override fun onAdLoaded(ad: Ad) {
        when (kind) {
            0 -> a_2.adLoaded = true
            1 -> a_2.adLoaded = true
            else -> a_2.adLoaded = true
        }
    }

    /**
     * All three kinds ignore impressions.
     */
    override fun onAdImpression() {
        when (kind) {
            0 -> { /* no-op */ }
            1 -> { /* no-op */ }
            else -> { /* no-op */ }
        }
    }

    /**
     * Both flags are cleared before the callback runs, so the callback already sees them false.
     * Kind 1 also calls a_2.loadAppOpenAd with the payload before notifying.
     */
    override fun onClosed() {
        when (kind) {
            0 -> {
                a_2.adLoaded = false
                a_2.adShowing = false
                (callback as (Boolean) -> Unit).invoke(true)
            }
            1 -> {
                a_2.adLoaded = false
                a_2.adShowing = false
                // Starts loading the next app-open ad for the same placement before the caller
                // hears of the close, with NoopCallback(1) as its listener.
                a_2.loadAppOpenAd(payload as String, NoopCallback(1))
                (callback as (Boolean) -> Unit).invoke(true)
            }
            else -> {
                a_2.adLoaded = false
                a_2.adShowing = false
                (payload as DetailsResultHandler).invoke(true)
            }
        }
    }

    /**
     * Only the rewarded kind acts here: callback is the reward's () -> Unit.
     */
    override fun onComplete() {
        when (kind) {
            0 -> { /* no-op */ }
            1 -> { /* no-op */ }
            else -> (callback as Function0<*>).invoke()
        }
    }

    private fun dispose() {}
    private fun resetState() {}
    private fun cleanup() {}
    private fun releaseResources() {}
    private fun cancelPending() {}
}
