// Stand-in for ExoPlayer's video frame release helper.
package video

import android.view.Display

open class FrameReleaseHelper {
    @JvmField
    var display: Display? = null

    fun onDefaultDisplayChanged(display: Display?) {
        this.display = display
    }
}
