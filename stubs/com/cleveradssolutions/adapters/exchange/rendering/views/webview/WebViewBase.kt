// Stand-in for Prebid's PrebidWebViewBase (d_2, c_2) and the WebViewBase/BaseJSInterface they hold.
package com.cleveradssolutions.adapters.exchange.rendering.views.webview

import androidx.appcompat.widget.o1_2

class WebViewBase(@JvmField val mraid: MraidInterface) {
    fun getMRAIDInterface(): MraidInterface = mraid
}

class MraidInterface {
    // the MRAID state
    @JvmField
    var g: Any? = null
}

open class d_2(@JvmField val m: o1_2, @JvmField val j: WebViewBase) {
    @JvmField
    var i_3: WebViewBase? = null
}

open class c_2(m: o1_2, j: WebViewBase) : d_2(m, j) {
    companion object {
        @JvmField
        val s: String = "c_2"
    }
}
