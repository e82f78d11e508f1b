package model

/** A mod of the list. */
data class ModInfo(
    val id: Int,
    val title: String,
    val description: String,
    val imageUrl: String,
    val available: Boolean,
    val files: List<ModFile>,
    val autoLoad: Boolean = false
)

/** A downloadable file of a mod. */
data class ModFile(val name: String, val url: String) {
    val fileName: String get() = name
    val downloadUrl: String get() = url
}

/** A cross-promo item. */
data class AdItem(val title: String, val imageUrl: String, val url: String)
