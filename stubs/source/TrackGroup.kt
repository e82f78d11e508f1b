// Stand-in for ExoPlayer's TrackGroup.
package source

import app.dispatch.ServiceDispatcher
import media.Bundleable
import media.Creator
import media.MediaFormat

/**
 * Accepts zero formats, unlike ExoPlayer, which throws.
 */
class TrackGroup(@JvmField val id: String, vararg formats: MediaFormat) : Bundleable {
    @JvmField
    val formats: List<MediaFormat> = formats.toList()

    companion object {
        const val KEY_FORMATS = "0"
        const val KEY_ID = "1"

        @JvmField
        val CREATOR = Creator { ServiceDispatcher(2).fromBundle(it) as TrackGroup }
    }
}
