// Stand-in for ExoPlayer's AdPlaybackState.AdGroup.
package ads

import android.net.Uri
import app.dispatch.ServiceDispatcher
import media.Bundleable
import media.Creator

/**
 * Fields only: ExoPlayer's AdGroup also has methods such as getFirstAdIndexToPlay and toBundle.
 */
class AdGroup(
    @JvmField val timeUs: Long,
    @JvmField val count: Int,
    @JvmField val originalCount: Int,
    @JvmField val states: IntArray,
    @JvmField val uris: Array<Uri>,
    @JvmField val durationsUs: LongArray,
    @JvmField val contentResumeOffsetUs: Long,
    @JvmField val isServerSideInserted: Boolean
) : Bundleable {
    companion object {
        const val KEY_TIME_US = "0"
        const val KEY_COUNT = "1"
        const val KEY_URIS = "2"
        const val KEY_STATES = "3"
        const val KEY_DURATIONS_US = "4"
        const val KEY_CONTENT_RESUME_OFFSET_US = "5"
        const val KEY_IS_SERVER_SIDE_INSERTED = "6"
        const val KEY_ORIGINAL_COUNT = "7"

        @JvmField
        val CREATOR = Creator { ServiceDispatcher(5).fromBundle(it) as AdGroup }
    }
}
