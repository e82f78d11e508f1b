// Stand-in for the CAS ad callback, ad and ad-type types (renamed in this app).
package app.ads.core

interface Ad

enum class AdType { Interstitial, AppOpen, Rewarded }

interface AdListener {
    fun onAdFailed(adType: String)
    fun onAdLoaded(ad: Ad)
    fun onAdImpression()
    fun onClosed()
    fun onComplete()
}
