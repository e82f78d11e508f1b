// Stand-in for ExoPlayer's audio attributes and its per-API setters.
package audio

import android.media.AudioAttributes

/**
 * Public constructor with no defaults; ExoPlayer builds these through a Builder.
 */
class AudioSettings(
    @JvmField val contentType: Int,
    @JvmField val flags: Int,
    @JvmField val usage: Int,
    @JvmField val allowedCapturePolicy: Int,
    @JvmField val spatializationBehavior: Int
)

object CapturePolicyApi29 {
    @JvmStatic
    fun set(builder: AudioAttributes.Builder, policy: Int) {
        builder.setAllowedCapturePolicy(policy)
    }
}

object SpatializationApi32 {
    @JvmStatic
    fun set(builder: AudioAttributes.Builder, behavior: Int) {
        builder.setSpatializationBehavior(behavior)
    }
}
