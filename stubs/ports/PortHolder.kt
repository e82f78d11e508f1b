// Stand-in for androidx.webkit's WebMessagePortImpl.
package ports

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface

class PortHolder(@JvmField val kind: Int, flag: Boolean) {
    @JvmField
    var delegate: WebMessagePortBoundaryInterface? = null
}
