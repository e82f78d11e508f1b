// Stand-in for ExoPlayer's video ColorInfo.
package video

import media.Bundleable

class ColorInfo(
    @JvmField val colorSpace: Int,
    @JvmField val colorRange: Int,
    @JvmField val colorTransfer: Int,
    @JvmField val hdrStaticInfo: ByteArray?
) : Bundleable {
    companion object {
        const val KEY_COLOR_SPACE = "0"
        const val KEY_COLOR_RANGE = "1"
        const val KEY_COLOR_TRANSFER = "2"
        const val KEY_HDR_STATIC_INFO = "3"
    }
}
