package app.ads.listeners

/** Ignores an ad result. */
class NoopCallback(private val kind: Int) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {}
}
