// Stand-in for an ad SDK's loaded-ad registry and its merged pending call (also Volley's delivery runnable, kind 15).
package adloading

import network.Request
import responses.Response

class AdRegistry {
    @JvmField
    val loadedAds: MutableMap<Any?, Any?> = HashMap()
}

/**
 * Kind 15 delivers a Volley-style response: owner is the request, subject the response and
 * payload the action run after delivery. Other kinds only hold owner, subject and payload.
 */
class PendingCall(
    @JvmField val owner: Any?,
    flag: Boolean,
    @JvmField val subject: Any?,
    @JvmField val payload: Any?,
    @JvmField val kind: Int
) : Runnable {

    override fun run() {
        if (kind != 15) return
        val request = owner as Request
        val response = subject as Response
        if (request.isCanceled()) {
            request.finish("canceled-at-delivery")
            return
        }
        if (response.isSuccess()) {
            request.deliverResponse(response.result)
        } else {
            request.deliverError(response.error)
        }
        if (response.intermediate) {
            request.addMarker("intermediate-response")
        } else {
            request.finish("done")
        }
        (payload as Runnable?)?.run()
    }
}
