/*
 * Forces light mode and shows the main layout. It then either starts a billing connection or
 * switches to the non-subscription setup, and finally sends one network request.
 */
package org.lorbevex.evative.ui

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.app.a_2
import app.billing.Billing
import com.android.billingclient.api.BillingClient
import app.selleza.config.ModsRemoteConfig
import app.dispatch.ServiceDispatcher
import errors.ErrorHandler
import listener.ConnectionListener
import network.TextCodec
import network.UrlRequest
import network.newRequestQueue
import org.lorbevex.evative.R

class MainActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {

        // задаем тему приложения
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO)
            // This runs before super.onCreate so the activity is created in light mode; the check
            // skips the call when the mode is already set.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)

        super.onCreate(savedInstanceState)
        setContentView(R.layout.main)
        supportActionBar?.hide()

        // Создание биллингклиента
        if (ModsRemoteConfig.hasSubProduct) {
            Billing.billingClient = BillingClient.newBuilder(this)
                .setListener(ServiceDispatcher(16))
                .enablePendingPurchases()
                .build()
            Billing.billingClient.startConnection(ConnectionListener(7))
        }
        else { // Если подписочный режим не поддерживается
            a_2.adsEnabled = true
            Billing.testMode = false
            // Posting null gives skuDetailsLiveData observers a value, although no billing client
            // is built in this branch.
            Billing.skuDetailsLiveData.postValue(null)
        }

        // The decoded pieces and the fixed suffix are joined into the request URL, and the same
        // string also goes to the error handler.
        val url = TextCodec.decode(13, "ZXJqZ3ljYm5odHBsMmh0dHBzOi8vbW9yZS1hcHBzLnJ1Lw") +
                TextCodec.decode(13, "ZGh0eXpubGZwdDVoc2NoZWNrLnBocA") +
                TextCodec.decode(10, "cXdlcnR5dWlvcD9idW5kbGU9") + "bikini.bob.mods.edition"

        newRequestQueue(this).add(
            UrlRequest(
                url,
                ServiceDispatcher(18),
                ErrorHandler(url, 7)
            )
        )
    }
}
