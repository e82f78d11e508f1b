package network

import android.content.Context
import com.android.volley.RequestQueue
import com.android.volley.toolbox.BasicNetwork
import com.android.volley.toolbox.DiskBasedCache
import com.android.volley.toolbox.HurlStack
import java.io.File
import java.net.URL

/**
 * A started Volley queue, as Volley.newRequestQueue makes it; with the setting `mods.server` (a
 * base URL) every request goes to that base, keeping path and query.
 */
fun newRequestQueue(context: Context): RequestQueue = RequestQueue(
    DiskBasedCache(File(context.cacheDir, "volley")),
    BasicNetwork(HurlStack(HurlStack.UrlRewriter { url ->
        System.getProperty("mods.server")?.let { it.trimEnd('/') + URL(url).file } ?: url
    }))
).apply { start() }
