// Stand-in for a response listener (Volley Response.Listener as renamed here).
package callbacks

interface ResultCallback {
    fun onCheckResult(result: Any?)
}
