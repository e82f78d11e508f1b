/*
 * Shows mods in a RecyclerView with one ad row inserted at position 2. Positions after the ad row
 * map back to mods by subtracting one, the same mapping ModsAdapterCallback uses for clicks. Mod
 * rows are bound through ModHolder and report clicks through a kind 1 callback. The ad row hosts
 * an AdsAdapter whose clicks go through a kind 0 callback.
 */
package ui.mods

import ads.AdsAdapter
import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import app.billing.Billing
import com.squareup.picasso.Picasso
import app.selleza.config.ModsRemoteConfig
import model.AdItem
import model.ModInfo
import org.lorbevex.evative.R

class ModsAdapter(
    val mods: List<ModInfo>,
    val ads: List<AdItem>,
    val onModClick: ModsItemActionHandler,
    val onAdClick: ModsItemActionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * One extra row holds the ad slot at position 2, once two mods come before it.
     */
    override fun getItemCount() = if (mods.size < 2) mods.size else mods.size + 1

    /**
     * View type 2 appears only at position 2. With fewer than two mods the count stays at one or
     * zero, so no ad row is ever created.
     */
    override fun getItemViewType(position: Int) = if (position == 2) 2 else 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (position == 2) (holder as AdsViewHolder).apply {
            // Hides the whole ad container when there are no ads or Billing.testMode is true.
            if (ads.isEmpty() || Billing.testMode == true) binding.adsContainer.visibility = View.GONE
            else binding.adsRecycler.adapter = AdsAdapter(ads, ModsAdapterCallback(this@ModsAdapter, 0))
        } else {
            // For example, with 5 mods the count is 6, so position 3 reads mods[2] and position 5
            // reads mods[4].
            val modInfo = mods[position.run { if (this > 2) this - 1 else this }]
            (holder as ModHolder).binding.apply {
                title.text = modInfo.title
                val imageUrl = modInfo.imageUrl
                if (!imageUrl.isNullOrEmpty()) {
                    Picasso.get().load(imageUrl).placeholder(R.drawable.mod_placeholder).into(image)
                } else {
                    Picasso.get().load(R.drawable.mod_placeholder).into(image)
                }
                if (modInfo.available) {
                    root.backgroundTintList = ColorStateList.valueOf(
                        ResourcesCompat.getColor(root.context.resources, R.color.yellow, null)
                    )
                    // Shows load text when there is no subscription product or rubStateFlow is not
                    // false, including null. Shows install text only when a subscription product
                    // exists and rubStateFlow is false.
                    action.setText(
                        if (!ModsRemoteConfig.hasSubProduct ||
                            (Billing.rubStateFlow.value != false)
                        ) R.string.load_mod else R.string.install_mod
                    )
                } else {
                    // Clears the tint because a recycled holder may still carry the yellow tint
                    // from an available mod.
                    root.backgroundTintList = null
                    action.setText(R.string.not_available)
                }
            }
        }
    }

    /**
     * View type 1 gets a mod row; every other type gets the ad pager row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = if (viewType == 1) {
        ModHolder(
            itemView = LayoutInflater.from(parent.context)
                .inflate(R.layout.list_item_mod, parent, false),
            onModClick = ModsAdapterCallback(this, 1)
        )
    } else AdsViewHolder(
        itemView = LayoutInflater.from(parent.context)
            .inflate(R.layout.view_cross_promo_pager, parent, false)
    )
}
