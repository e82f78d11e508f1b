package androidx.appcompat.widget

import com.cleveradssolutions.adapters.exchange.rendering.views.webview.i

/**
 * R8-merged holder. Kind 0 is the rating dialog binding (c, d, f, g, h = stars 1 to 5, b and i_3 =
 * the two action texts). The seven-argument form keeps its values in b, c, d, f, g, h and i_3 in
 * order; in the MRAID role b is the creative and c its content.
 */
class o1_2(@JvmField val kind: Int) {
    @JvmField var b: Any? = null
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i_3: Any? = null

    // the web view told last of a posted MRAID action
    @JvmField var a: i? = null

    constructor(b: Any?, c: Any?, d: Any?, f: Any?, g: Any?, h: Any?, i_3: Any?) : this(7) {
        this.b = b
        this.c = c
        this.d = d
        this.f = f
        this.g = g
        this.h = h
        this.i_3 = i_3
    }

    fun b(webView: i) {
        a = webView
    }
}
