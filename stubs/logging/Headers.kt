// Stand-in for Prebid's LogUtil under another name.
package logging

object Headers {
    @JvmStatic
    fun log(level: Int, tag: String, message: String) {
        logs.Logger.log(level, tag, message)
    }
}
