// Stand-in for Play Billing's internal helper (response code from an intent, warning log).
package com.google.android.gms.internal.play_billing

import android.content.Intent
import android.util.Log
import com.android.billingclient.api.BillingResult

object zze {
    @JvmStatic
    fun zzf(intent: Intent?, tag: String): BillingResult {
        if (intent == null) {
            zzl(tag, "Got null intent!")
            return BillingResult(6)
        }
        val extras = intent.extras ?: return BillingResult(0)
        val code = extras.get("RESPONSE_CODE")
        return BillingResult(if (code is Int) code else 0)
    }

    @JvmStatic
    fun zzl(tag: String, message: String) {
        Log.w(tag, message)
    }
}
