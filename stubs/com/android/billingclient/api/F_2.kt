// Stand-in for a shrunk MRAID expand record (R8 placed it in the billing package).
package com.android.billingclient.api

class F_2(@JvmField val b: Boolean) {
    // the expanded dialog
    @JvmField
    var f: Any? = null
}
