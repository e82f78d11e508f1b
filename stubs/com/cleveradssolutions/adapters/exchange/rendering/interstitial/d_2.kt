// Stand-in for Prebid's AdBaseDialog (d_2) and AdExpandedDialog (f_2), shrunk.
package com.cleveradssolutions.adapters.exchange.rendering.interstitial

import android.app.Dialog
import android.content.Context
import com.cleveradssolutions.adapters.exchange.rendering.views.webview.WebViewBase

open class d_2(context: Context) : Dialog(context) {
    @JvmField
    var g: WebViewBase? = null

    @JvmField
    var i: WebViewBase? = null

    @JvmField
    var p = false

    // shows the expanded web view
    fun g() {}

    companion object {
        @JvmField
        val v: String = "d_2"
    }
}

open class f_2(context: Context) : d_2(context) {
    // releases the dialog's views
    fun b() {
        g = null
        i = null
    }
}
