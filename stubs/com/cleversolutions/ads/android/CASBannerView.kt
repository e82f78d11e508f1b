// Stand-in for the CAS banner view: no ad ever loads, so a load answers an error code and the failure reaches the listener.
package com.cleversolutions.ads.android

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.widget.FrameLayout
import com.cleversolutions.ads.AdError
import com.cleversolutions.ads.AdSize
import com.cleversolutions.ads.AdViewListener
import com.cleversolutions.ads.MediationManager

class CASBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    private var manager: MediationManager? = null
    private var size: AdSize? = null
    private var listener: AdViewListener? = null

    fun setManager(m: MediationManager?) { manager = m }

    fun setSize(s: AdSize) { size = s }

    fun setAdListener(l: AdViewListener?) { listener = l }

    /** Starts a load: -1 when it started, else an error code (1002 = not initialised, 3 = no fill). */
    fun d(): Int = if (manager == null) 1002 else 3

    /** Reports a failed load to the listener on the main thread. */
    fun b(error: AdError) {
        Handler(Looper.getMainLooper()).post { listener?.onAdViewFailed(this, error) }
    }
}
