// Stand-in for the charset constants okio uses (Kotlin's Charsets).
package charsets

import java.nio.charset.Charset

object TextCharsets {
    @JvmField
    val DEFAULT: Charset = Charsets.UTF_8
}
