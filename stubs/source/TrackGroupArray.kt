// Stand-in for ExoPlayer's TrackGroupArray.
package source

import media.Bundleable

/**
 * Lacks ExoPlayer's length and indexOf.
 */
class TrackGroupArray(vararg groups: TrackGroup) : Bundleable {
    @JvmField
    val groups: List<TrackGroup> = groups.toList()

    companion object {
        const val KEY_GROUPS = "0"
    }
}
