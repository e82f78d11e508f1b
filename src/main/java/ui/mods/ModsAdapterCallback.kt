/*
 * Kind 0 passes a clicked AdItem to onAdClick. Other kinds turn an adapter position into a mods
 * index, skipping the ad row, and call onModClick.
 */
package ui.mods

import model.AdItem

class ModsAdapterCallback(
    private val adapter: ModsAdapter,
    private val kind: Int
) : (Any?) -> Unit {

    override operator fun invoke(value: Any?) {
        if (kind == 0) (adapter.onAdClick)(value as AdItem) else {
            val position = (value as Int).run { if (this > 2) this - 1 else this }
            adapter.onModClick(adapter.mods[position])
        }
    }
}
