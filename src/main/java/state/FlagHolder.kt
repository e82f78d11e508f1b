package state

import model.AdItem
import model.ModFile
import model.ModInfo

/** The loaded mods, the mod on screen and the file chosen from it. */
object FlagHolder {
    var mods: List<ModInfo> = emptyList()
    var currentMod: ModInfo? = null
    var selectedMod: ModInfo?
        get() = currentMod
        set(value) { currentMod = value }
    var currentFile: ModFile? = null
    var actionPending: Boolean = false
}

/** The loaded cross-promo items. */
object AdsHolder {
    var ads: List<AdItem> = emptyList()
}

/** The stars chosen in the rating dialog. */
object RatingState {
    var selectedRating: Int = 0
}
