package ads

import android.view.View
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdViewListener
import com.cleversolutions.ads.android.CASBannerView

/** Kind 4: the details banner is hidden when it fails to load. */
class BannerAdListener(
    private val banner: CASBannerView,
    private val kind: Int
) : AdViewListener {
    override fun onAdViewFailed(view: CASBannerView, error: AdError) {
        banner.visibility = View.GONE
    }
}
