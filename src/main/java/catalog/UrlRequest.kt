package catalog

import com.android.volley.Response
import com.android.volley.toolbox.JsonArrayRequest
import network.ErrorListener
import network.ResponseListener
import org.json.JSONArray

/** GETs a JSON array: the array goes to [listener], a failure to [error]. */
class UrlRequest(url: String, listener: ResponseListener, error: ErrorListener) : JsonArrayRequest(
    url,
    Response.Listener<JSONArray> { listener.onResponse(it) },
    Response.ErrorListener { error.onError(it) }
)
