/*
 * Decodes the response body, turns it into CheckData with Gson and keeps the cache headers. Any
 * exception while parsing becomes a ParseError, which Volley sends to the ErrorHandler instead of
 * the listener.
 */
package network

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.toolbox.HttpHeaderParser
import com.google.gson.Gson
import errors.ErrorHandler
import org.lorbevex.evative.core.CheckData

/** The update check: GETs [url] and hands the parsed CheckData to [listener]. */
class UrlRequest(
    url: String,
    private val listener: Response.Listener<CheckData>,
    error: ErrorHandler
) : Request<CheckData>(Method.GET, url, error) {

    override fun parseNetworkResponse(response: NetworkResponse): Response<CheckData> = try {
        // charset() throws for an unknown charset name; the catch below turns that into a
        // ParseError.
        val text = String(response.data, charset(HttpHeaderParser.parseCharset(response.headers, "UTF-8")))
        // The cache entry is built from the response headers, so the queue's disk cache follows
        // them.
        Response.success(Gson().fromJson(text, CheckData::class.java), HttpHeaderParser.parseCacheHeaders(response))
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: CheckData) = listener.onResponse(response)
}
