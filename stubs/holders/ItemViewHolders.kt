// Stand-in for an SDK list's view holders that forward item clicks.
package holders

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class EntryViewHolder(view: View, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    fun onItemClick(position: Int) = onClick(position)
}

class OptionViewHolder(view: View, private val onClick: (Int) -> Unit) : RecyclerView.ViewHolder(view) {
    fun onItemClick(position: Int) = onClick(position)
}
