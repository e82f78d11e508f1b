package catalog

import model.AdItem
import model.ModInfo

/** The mods that DataResponseHandler stored. */
object FlagHolder {
    val items: List<ModInfo> get() = state.FlagHolder.mods
}

/** The cross-promo items that DataResponseHandler stored. */
object ModRegistry {
    val items: List<AdItem> get() = state.AdsHolder.ads
}
