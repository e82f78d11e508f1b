/*
 * Two RecyclerView holders, a mod row and a horizontal cross-promo row, each look up their child
 * views once at construction and keep them in a nested Binding.
 */
package ui.mods

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.lorbevex.evative.R

/** A mod row (list_item_mod); a tap hands its position to [onModClick]. */
class ModHolder(itemView: View, onModClick: ModsAdapterCallback) : RecyclerView.ViewHolder(itemView) {
    class Binding(val root: View, val title: TextView, val image: ImageView, val action: TextView)

    val binding = Binding(
        itemView,
        itemView.findViewById(R.id.title),
        itemView.findViewById(R.id.image),
        itemView.findViewById(R.id.action)
    )

    init {
        /**
         * The position is read at tap time, not at creation, so it follows item moves; a holder
         * that is no longer bound reports RecyclerView.NO_POSITION (-1).
         */
        itemView.setOnClickListener { onModClick(bindingAdapterPosition) }
    }
}

/** The cross-promo row (view_cross_promo_pager), a horizontal list. */
class AdsViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    class Binding(val adsContainer: View, val adsRecycler: RecyclerView)

    val binding = Binding(itemView.findViewById(R.id.adsContainer), itemView.findViewById(R.id.adsRecycler))

    init {
        /**
         * Set once per holder: horizontal, not reversed.
         */
        binding.adsRecycler.layoutManager =
            LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false)
    }
}
