// Stand-in for ExoPlayer's AdPlaybackState.
package com.google.android.exoplayer2.source.ads

import ads.AdGroup
import media.Bundleable

class AdPlaybackState(
    @JvmField val adsId: Any?,
    @JvmField val adGroups: Array<AdGroup>,
    @JvmField val adResumePositionUs: Long,
    @JvmField val contentDurationUs: Long,
    @JvmField val removedAdGroupCount: Int
) : Bundleable {
    companion object {
        /** Keys: ad groups, ad resume position, content duration, removed ad group count. */
        const val k = "1"
        const val l = "2"
        const val m = "3"
        const val n = "4"
    }
}
