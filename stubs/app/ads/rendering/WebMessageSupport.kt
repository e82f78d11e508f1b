// Stand-in for androidx.webkit internals used by the message listener: feature check and reply proxy.
package app.ads.rendering

import androidx.webkit.WebViewFeature
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import java.util.concurrent.Callable
import org.chromium.support_lib_boundary.IsomorphicObjectBoundaryInterface
import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface

typealias ReplyProxy = JavaScriptReplyProxyImpl

object WebViewFeatures {
    @JvmField
    val MESSAGE_PAYLOAD = Feature(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)

    class Feature(private val name: String) {
        fun isSupported(): Boolean = WebViewFeature.isFeatureSupported(name)
    }
}

class ReplyProxyFactory(private val boundary: IsomorphicObjectBoundaryInterface, @JvmField val kind: Int) : Callable<Any> {
    override fun call(): Any = JavaScriptReplyProxyImpl(boundary as JsReplyProxyBoundaryInterface)
}
