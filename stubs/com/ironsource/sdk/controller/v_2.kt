// Stand-in for an IronSource controller callback holder.
package com.ironsource.sdk.controller

import com.ironsource.ih

class v_2 {
    companion object {
        @JvmStatic fun a(controller: v_2, value: ih): Any = Unit
    }
}
