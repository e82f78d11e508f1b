// Stand-in for Yandex Mobile Ads' integration inspector screen.
package com.yandex.mobile.ads.features.debugpanel.ui

import android.app.Activity
import android.view.View

class IntegrationInspectorActivity : Activity() {
    companion object {
        fun d(activity: IntegrationInspectorActivity, view: View) = Unit
    }
}
