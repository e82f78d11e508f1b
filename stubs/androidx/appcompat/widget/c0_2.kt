// Stand-in for a shrunk accessibility view command interface.
package androidx.appcompat.widget

import android.view.View

interface c0_2 {
    fun perform(view: View): Boolean
}
