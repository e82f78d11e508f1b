package androidx.appcompat.app

// R8-merged holder of statics: the app's ad policy, plus library helpers merged into the same class.
object a_2 {
    /** Ads on: true for an unpaid user, false when subscribed, null until known. */
    @JvmStatic var adsEnabled: Boolean? = null
    /** An ad is showing. */
    @JvmStatic var adShowing = false
    /** An ad is loaded. */
    @JvmStatic var adLoaded = false

    /** Shows an interstitial at [placement] when ads are on; [onResult] gets whether it was shown and closed. */
    @JvmStatic
    fun showInterstitial(placement: String, activity: android.app.Activity, onResult: (Boolean) -> Any?) {
        val manager = org.lorbevex.evative.MyApp.adManager
        if (adsEnabled == true && manager != null)
            manager.showInterstitial(activity, app.ads.callbacks.AdCallbackAdapter(placement, onResult, 0))
        else onResult(false)
    }

    /** Shows an interstitial when one is ready, reporting its close to [onResult]; otherwise runs [fallback]. */
    @JvmStatic
    fun showInterstitialOrElse(activity: android.app.Activity, onResult: (Boolean) -> Unit, fallback: () -> Unit) {
        val manager = org.lorbevex.evative.MyApp.adManager
        if (adsEnabled == true && manager != null && manager.isInterstitialReady())
            manager.showInterstitial(activity, app.ads.callbacks.AdCallbackAdapter("interstitial", onResult, 0))
        else fallback()
    }

    /** Shows an app-open ad at [placement] when ads are on; [onResult] gets whether it was shown and closed. */
    @JvmStatic
    fun showAppOpenAd(placement: String, activity: android.app.Activity, onResult: (Boolean) -> Any?) {
        val manager = org.lorbevex.evative.MyApp.adManager
        if (adsEnabled == true && manager != null)
            manager.showAppOpenAd(activity, app.ads.callbacks.AdCallbackAdapter(placement, onResult, 1))
        else onResult(false)
    }

    /** Loads the next app-open ad; a failure reaches [onResult]. */
    @JvmStatic
    fun loadAppOpenAd(placement: String, onResult: (Boolean) -> Any?) {
        val manager = org.lorbevex.evative.MyApp.adManager
        if (adsEnabled == true && manager != null)
            manager.loadAppOpenAd(app.ads.callbacks.AdCallbackAdapter(placement, onResult, 1))
        else onResult(false)
    }

    // Parses "#RRGGBB" (opaque) or "#AARRGGBB" to an ARGB Int; anything else throws.
    @JvmStatic
    fun parseColor(color: String): Int {
        val hex = color.removePrefix("#")
        if (hex.length == color.length || (hex.length != 6 && hex.length != 8) || hex.any { Character.digit(it, 16) < 0 }) {
            throw IllegalArgumentException("Unknown color $color")
        }
        val value = hex.toLong(16)
        return (if (hex.length == 6) value or 0xFF000000L else value).toInt()
    }

    // DivKit's list helpers (DivViewWithItemsKt).

    /** The linear layout manager of the list, if it has one. */
    fun linearLayoutManager(rv: androidx.recyclerview.widget.RecyclerView) =
        rv.layoutManager as? androidx.recyclerview.widget.LinearLayoutManager

    /** The current item: direction 0 looks forward (next), 1 backward (previous); -1 without a linear layout. */
    fun currentItem(rv: androidx.recyclerview.widget.RecyclerView, direction: Int): Int {
        val lm = linearLayoutManager(rv) ?: return -1
        val canScrollForward = if (lm.orientation == androidx.recyclerview.widget.RecyclerView.HORIZONTAL)
            rv.canScrollHorizontally(1) else rv.canScrollVertically(1)
        val complete = if (direction == 0 && !canScrollForward) lm.findLastCompletelyVisibleItemPosition()
            else lm.findFirstCompletelyVisibleItemPosition()
        if (complete != -1) return complete
        return if (direction == 0) lm.findFirstVisibleItemPosition() else lm.findLastVisibleItemPosition()
    }

    /** The scroll range: the content's length beyond the visible part. */
    fun scrollRange(rv: androidx.recyclerview.widget.RecyclerView) =
        if (linearLayoutManager(rv)?.orientation == androidx.recyclerview.widget.RecyclerView.HORIZONTAL)
            rv.computeHorizontalScrollRange() - rv.width + rv.paddingLeft + rv.paddingRight
        else
            rv.computeVerticalScrollRange() - rv.height + rv.paddingTop + rv.paddingBottom

    /** Smooth-scrolls the list to an offset given in unit. */
    fun scrollTo(rv: androidx.recyclerview.widget.RecyclerView, value: Int, unit: sizes.SizeUnit, metrics: android.util.DisplayMetrics) {
        val px = when (unit) {
            sizes.SizeUnit.PX -> value
            sizes.SizeUnit.DP -> Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, value.toFloat(), metrics))
            sizes.SizeUnit.SP -> Math.round(android.util.TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, value.toFloat(), metrics))
        }
        val lm = linearLayoutManager(rv) ?: return
        if (lm.orientation == androidx.recyclerview.widget.RecyclerView.HORIZONTAL)
            rv.smoothScrollBy(px - rv.computeHorizontalScrollOffset(), 0)
        else
            rv.smoothScrollBy(0, px - rv.computeVerticalScrollOffset())
    }
}
