// Stand-in for the app's R8-renamed Volley RequestQueue; the setting `mods.server` points it at this machine.
package d1

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File
import java.net.URL

class i(context: Context) : RequestQueue(
    DiskBasedCache(File(context.cacheDir, "volley")),
    BasicNetwork(HurlStack(HurlStack.UrlRewriter { url ->
        // With `mods.server` set, every request goes to that base, keeping path and query.
        System.getProperty("mods.server")?.let { it.trimEnd('/') + URL(url).file } ?: url
    }))
) {
    init {
        start()
    }

    fun a(request: Request<*>) {
        add(request)
    }
}
