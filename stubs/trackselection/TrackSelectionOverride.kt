// Stand-in for ExoPlayer's TrackSelectionOverride.
package trackselection

import media.Bundleable
import source.TrackGroup

/**
 * Indices unchecked here, unlike ExoPlayer.
 */
class TrackSelectionOverride(@JvmField val group: TrackGroup, @JvmField val trackIndices: List<Int>) : Bundleable {
    companion object {
        const val KEY_TRACK_GROUP = "0"
        const val KEY_TRACKS = "1"
    }
}
