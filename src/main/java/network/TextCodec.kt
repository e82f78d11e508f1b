package network

/** Holds the app's hidden strings; nothing is decoded, each text is returned as given. */
object TextCodec {
    fun decode(drop: Int, s: String): String = s
}
