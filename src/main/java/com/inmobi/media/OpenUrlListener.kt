/*
 * Opens the given url with an ACTION_VIEW intent when the dialog button is pressed. The button
 * index is ignored, so any button this listener is set on opens the url.
 */
package com.inmobi.media

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import org.lorbevex.evative.ui.start.StartFragment

/** The update dialog's OK: opens [url]. */
class OpenUrlListener(
    private val url: String,
    private val fragment: StartFragment
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }
}
