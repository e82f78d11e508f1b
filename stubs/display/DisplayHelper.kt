// Stand-in for ExoPlayer's display helper of the video frame release helper.
package display

import video.FrameReleaseHelper

interface DisplayHelper {
    fun register(listener: FrameReleaseHelper)
    fun unregister()
}
