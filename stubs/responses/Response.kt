// Stand-in for Volley's Response.
package responses

class Response private constructor(
    @JvmField val result: Any?,
    @JvmField val error: Exception?
) {
    @JvmField
    var intermediate = false

    fun isSuccess(): Boolean = error == null

    companion object {
        /**
         * Unlike Volley's, this takes no cache entry.
         */
        @JvmStatic
        fun success(result: Any?) = Response(result, null)

        @JvmStatic
        fun error(error: Exception) = Response(null, error)
    }
}
