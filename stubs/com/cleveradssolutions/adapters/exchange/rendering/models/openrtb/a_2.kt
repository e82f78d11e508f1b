// Stand-in for a Prebid openrtb object (shrunk).
package com.cleveradssolutions.adapters.exchange.rendering.models.openrtb

class a_2 {
    @JvmField var c: Any? = null
    @JvmField var d: Any? = null
    @JvmField var f: Any? = null
    @JvmField var g: Any? = null
    @JvmField var h: Any? = null
    @JvmField var i: Any? = null
    @JvmField var k: Any? = null
}
