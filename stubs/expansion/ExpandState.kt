// Stand-in for the MRAID controller's expand state.
package expansion

class ExpandState(@JvmField val host: Any?) {
    @JvmField
    var expanded: Any? = null
}
