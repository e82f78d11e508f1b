// Stand-in for androidx.webkit's web message and message listener.
package messages

import android.net.Uri
import android.webkit.WebView
import app.ads.rendering.ReplyProxy
import ports.PortHolder

class WebMessage private constructor(
    @JvmField val data: String?,
    @JvmField val arrayBuffer: ByteArray?,
    @JvmField val ports: Array<PortHolder?>
) {
    constructor(data: String?, ports: Array<PortHolder?>) : this(data, null, ports)
    constructor(bytes: ByteArray?, ports: Array<PortHolder?>) : this(null, bytes, ports)
}

interface MessageListener {
    fun onPostMessage(view: WebView?, message: WebMessage, sourceOrigin: Uri?, isMainFrame: Boolean, replyProxy: ReplyProxy)
}
