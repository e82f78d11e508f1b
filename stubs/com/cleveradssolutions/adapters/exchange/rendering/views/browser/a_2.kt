// Stand-in for Prebid's browser activity state (shrunk).
package com.cleveradssolutions.adapters.exchange.rendering.views.browser

import android.app.Activity

class a_2(@JvmField val a: Activity?) {
    // whether URL events are still being fired
    @JvmField
    var b = false
}
