// Stand-in for ExoPlayer's BundleableUtil.
package bundling

import android.os.Bundle
import collect.ImmutableList
import collect.RegularImmutableList
import media.Bundleable
import media.Creator

object BundleableUtils {
    /** Each bundle restored through [creator], in order. */
    fun <T : Bundleable> fromBundleList(creator: Creator<T>, bundles: List<Bundle>): ImmutableList<T> =
        RegularImmutableList(bundles.map { creator.fromBundle(it) })
}
