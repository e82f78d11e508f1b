package config

/** A non-empty token shows the promo block on the details screen instead of the banner. */
object AppConfig {
    val token: String = ""
}
