// Stand-in for Volley's Request (the delivery side that ExecutorDelivery uses).
package network

abstract class Request {
    @JvmField
    val lock = Any()

    @JvmField
    var responseDelivered = false

    @JvmField
    var canceled = false

    @JvmField
    val markers = ArrayList<String>()

    fun isCanceled(): Boolean = canceled

    fun addMarker(tag: String) {
        markers.add(tag)
    }

    /**
     * Only adds the marker; Volley's finish also leaves its queue.
     */
    open fun finish(tag: String) {
        addMarker(tag)
    }

    abstract fun deliverResponse(result: Any?)

    abstract fun deliverError(error: Exception?)
}
