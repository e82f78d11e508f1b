// Stand-in for androidx.core's package-private ContentInfoCompat and insets/keyboard controller parts.
package viewcompat

import android.content.ClipData
import android.net.Uri
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.view.Window
import android.view.WindowInsetsController
import androidx.core.view.SoftwareKeyboardControllerCompat

interface ContentInfoWrapper {
    fun unwrap(): ContentInfo
    fun source(): Int
    fun clip(): ClipData
    fun flags(): Int
}

interface ContentInfoBuilder {
    fun setExtras(bundle: Bundle?)
    fun setFlags(flags: Int)
    fun setLinkUri(uri: Uri?)
    fun build(): ContentInfoData
}

class ContentInfoData(@JvmField val compat: ContentInfoWrapper) {
    override fun toString(): String = compat.toString()
}

class ViewControllerApi30(view: View?, @JvmField val kind: Int) {
    @JvmField
    var view: View? = view
}

class InsetsControllerApi30(@JvmField val controller: WindowInsetsController?, @JvmField val keyboard: SoftwareKeyboardControllerCompat) {
    @JvmField
    var window: Window? = null
}

class InsetsControllerApi26(@JvmField val window: Window, @JvmField val keyboard: SoftwareKeyboardControllerCompat)

class InsetsControllerApi20(@JvmField val window: Window, @JvmField val keyboard: SoftwareKeyboardControllerCompat)
