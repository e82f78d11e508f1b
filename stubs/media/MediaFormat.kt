// Stand-in for ExoPlayer's Format (the fields a track format is identified by).
package media

import android.os.Bundle

class MediaFormat(
    @JvmField val id: String?,
    @JvmField val sampleMimeType: String?,
    @JvmField val bitrate: Int
) : Bundleable {
    companion object {
        const val KEY_ID = "0"
        const val KEY_SAMPLE_MIME_TYPE = "1"
        const val KEY_BITRATE = "2"

        @JvmField
        val CREATOR = Creator { bundle: Bundle ->
            MediaFormat(bundle.getString(KEY_ID), bundle.getString(KEY_SAMPLE_MIME_TYPE), bundle.getInt(KEY_BITRATE, -1))
        }
    }
}
