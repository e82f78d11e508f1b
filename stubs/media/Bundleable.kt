// Stand-in for ExoPlayer's Bundleable and Bundleable.Creator.
package media

import android.os.Bundle

interface Bundleable

/** Restores an object of type [T] from a Bundle. */
fun interface Creator<out T : Bundleable> {
    fun fromBundle(bundle: Bundle): T
}

interface BundleCreator : Creator<Bundleable>
