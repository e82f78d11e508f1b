// Stand-in for a Chartboost SDK internal click handler.
package com.chartboost.sdk.impl

import android.view.View

class o5_2 {
    companion object {
        fun a(target: o5_2, view: View) = Unit
    }
}
