package network

interface ResponseListener {
    fun onResponse(response: Any?)
}

interface ErrorListener {
    fun onError(error: RequestError)
}

typealias RequestError = com.android.volley.VolleyError
