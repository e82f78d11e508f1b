/*
 * Binds each cross-promo item to a row from item_cross_promo, showing its title and, through
 * Picasso with a placeholder, its image. A tap does not call the callback directly; it builds a
 * ResultHandler for this adapter with kind 1 and passes it the row's position.
 */
package ads

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.callbacks.ResultHandler
import com.squareup.picasso.Picasso
import model.AdItem
import org.lorbevex.evative.R

/** The cross-promo row's items; a tap hands the item to [callback] through ResultHandler kind 1. */
class AdsAdapter(
    val items: List<AdItem>,
    val callback: (Any?) -> Unit
) : RecyclerView.Adapter<AdsAdapter.Holder>() {

    class Holder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val image: ImageView = itemView.findViewById(R.id.promo_image)
        val title: TextView = itemView.findViewById(R.id.promo_title)
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Holder(
        LayoutInflater.from(parent.context).inflate(R.layout.item_cross_promo, parent, false)
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val item = items[position]
        holder.title.text = item.title
        // With an empty url no load starts, and the ImageView is left as it was.
        if (item.imageUrl.isNotEmpty()) {
            Picasso.get().load(item.imageUrl).placeholder(R.drawable.mod_placeholder).into(holder.image)
        }
        // The position is read when the row is tapped, not when it is bound, so it follows any
        // move of the row since binding.
        holder.itemView.setOnClickListener { ResultHandler(this, 1)(holder.bindingAdapterPosition) }
    }
}
