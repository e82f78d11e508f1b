/*
 * Creates FirebaseAnalytics once, on first use, by running InitAction(1).
 */
package app.firebase

import app.billing.InitAction
import com.google.firebase.analytics.FirebaseAnalytics

object Analytics {
    val firebaseAnalytics by lazy { InitAction(1)() as FirebaseAnalytics }
}
