/*
 * A single Runnable that, when run, performs one of many deferred actions chosen by kind, applying
 * the stored int argument to the stored target. The two constructors take the same three values in
 * different orders. In both, kind alone decides how target is cast, so a mismatch throws
 * ClassCastException when run executes, not at construction. The actions cover loading an ad,
 * handling an audio focus change, forwarding to several ad SDK helpers, setting a close-button
 * image, applying a consent choice and settling a side sheet through reflection.
 */
package app.async

import android.app.Application
import android.content.Context
import android.media.AudioManager
import android.util.Log
import android.view.View
import android.widget.ImageView
import app.errors.ErrorLogger
import app.logging.LogHelper
import app.media.FocusChangeListener
import app.resize.ResizeHandler
import app.util.SdkUtils
import com.applovin.mediation.nativeAds.adPlacer.MaxAdPlacer
import com.cleveradssolutions.internal.services.l_2
import com.google.android.material.sidesheet.SideSheetBehavior
import com.inmobi.media.D1
import com.inmobi.media.D5_2
import com.inmobi.media.s1_2
import com.inmobi.media.u_2
import com.inmobi.media.w5_2
import java.lang.ref.WeakReference

// kind ごとに異なる処理を 1 つの Runnable で実行する
class DeferredCall : Runnable {
    /**
     * All three fields are fixed at construction, so running the same instance again repeats the
     * same action.
     */
    private val kind: Int
    private val argument: Int
    private val target: Any?

    constructor(argument: Int, target: Any?, kind: Int) {
        this.argument = argument
        this.target = target
        this.kind = kind
    }

    constructor(target: Any?, argument: Int, kind: Int) {
        this.kind = kind
        this.target = target
        this.argument = argument
    }

    override fun run(){
        when (kind) {
            0 -> {
                val loader = target as AdLoadTask
                loader.load(argument)
            }

            1 -> {
                val audioFocusManager = target as FocusChangeListener
                val focusChange = argument
                val manager = audioFocusManager.focusManager
                // Other values are only logged and change no state.
                when (focusChange) {
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                        // Ducking only records focus state 3 and leaves the player untouched.
                        manager.setFocusState(3)
                    }
                    // On a transient loss, the player gets 0 first, then 2 if it was set to play
                    // or 1 if not, and its own play-when-ready flag. Focus state 2 is recorded
                    // after the player is updated.
                    AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                        val listener = manager.playerListener
                        if (listener != null) {
                            val state = listener.player
                            val playWhenReady = state.getPlayWhenReady()
                            state.updatePlayWhenReady(0, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        manager.setFocusState(2)
                    }
                    // A permanent loss passes -1 instead of 0, and abandons focus rather than
                    // recording a state.
                    AudioManager.AUDIOFOCUS_LOSS -> {
                        val listener = manager.playerListener
                        if (listener != null) {
                            val state = listener.player
                            val playWhenReady = state.getPlayWhenReady()
                            state.updatePlayWhenReady(-1, if (playWhenReady) 2 else 1, playWhenReady)
                        }
                        manager.abandonFocus()
                    }
                    // On gain, state 1 is recorded first, then the player gets 1, 1 and its
                    // current play-when-ready flag.
                    AudioManager.AUDIOFOCUS_GAIN -> {
                        manager.setFocusState(1)
                        val listener = manager.playerListener
                        if (listener != null) {
                            val state = listener.player
                            state.updatePlayWhenReady(1, 1, state.getPlayWhenReady())
                        }
                    }
                    else -> {
                        LogHelper.logValue(focusChange, "Unknown focus change type: ", "AudioFocusManager")
                    }
                }
            }

            // Kinds 2, 3, 4, 7, 8, 9 and 10 each pass the cast target and the argument to a static
            // helper of the target's type.
            2 -> {
                val adHandler = target as com.applovin.impl.adview.a_2
                com.applovin.impl.adview.a_2.r(adHandler, argument)
            }

            3 -> {
                val looperTask = target as com.applovin.impl.sdk.h_2.a_2
                com.applovin.impl.sdk.h_2.b(looperTask, argument)
            }

            4 -> {
                val adPlacer = target as MaxAdPlacer
                MaxAdPlacer.a(adPlacer, argument)
            }

            5 -> {
                // A missing close button, or one that is not an ImageView, is logged and skipped.
                val imageView = (target as ResizeHandler).closeButton as? ImageView
                if (imageView != null) {
                    // The argument is used as a drawable resource id.
                    imageView.setImageResource(argument)
                } else {
                    Log.e("Resize", "Close button isn't ImageView")
                }
            }

            // Types 1 and 2 set fixed opposite pairs for a_5 and b, type 3 reads them from the IAB
            // preferences, and type 4 clears both. Any other type skips the whole block and
            // reaches the controller with its value unchanged.
            6 -> {
                var consentType = argument
                val controller = target as com.cleveradssolutions.internal.consent.a_2
                val consentState = l_2.e
                run block@{
                    when (consentType) {
                        1 -> {
                            consentState.a_5 = 1
                            consentState.b = 2
                        }
                        2 -> {
                            consentState.a_5 = 2
                            consentState.b = 1
                        }
                        3 -> {
                            val prefs = SdkUtils.defaultPrefs()
                            val purposeConsents = prefs.getString("IABTCF_PurposeConsents", null)
                            // The first character of IABTCF_PurposeConsents is the consent bit for
                            // purpose 1: a missing string or an empty one gives 0, '1' gives 1,
                            // and any other character, such as '0', gives 2.
                            consentState.a_5 = when (purposeConsents?.getOrNull(0)) {
                                null -> 0
                                '1' -> 1
                                else -> 2
                            }
                            val usPrivacy = prefs.getString("IABUSPrivacy_String", null)
                            // The third character of the IAB US Privacy string is the opt-out
                            // flag. For example, "1YYN" gives 'Y', so b is 1; a missing or short
                            // string gives 0.
                            consentState.b = when (usPrivacy?.getOrNull(2)) {
                                'Y' -> 1
                                'N' -> 2
                                else -> 0
                            }
                        }
                        4 -> {
                            consentState.a_5 = 0
                            consentState.b = 0
                        }
                        else -> return@block
                    }
                    // A missing key falls back to 5, which maps to null, as does any stored value
                    // other than 0 or 1.
                    val gdprFlag = SdkUtils.defaultPrefs().getInt("IABTCF_gdprApplies", 5)
                    consentState.e = when (gdprFlag) {
                        0 -> false
                        1 -> true
                        else -> null
                    }
                    // This records only whether the purpose-consent key exists, whatever its
                    // content.
                    consentState.f = SdkUtils.defaultPrefs().contains("IABTCF_PurposeConsents")
                    // Save to app preferences
                    val context: Context? = l_2.h.c as Application?
                    if (context != null) {
                        try {
                            val appPrefs = context.getSharedPreferences("com.cleversolutions.ads.file", 0)
                            val editor = appPrefs.edit()
                            // A value of 0 is stored as a missing key, so the key is removed
                            // rather than written as 0.
                            if (consentState.a_5 == 0) {
                                editor.remove("privacy_gdpr")
                            } else {
                                editor.putInt("privacy_gdpr", consentState.a_5)
                            }
                            if (consentState.b == 0) {
                                editor.remove("privacy_ccpa")
                            } else {
                                editor.putInt("privacy_ccpa", consentState.b)
                            }
                            editor.apply()
                        } catch (e: Throwable) {
                            // A failure while editing preferences is logged and the remaining
                            // steps still run.
                            ErrorLogger.logError(e, "Edit CAS Prefs failed: ", e)
                        }
                    }
                    // After the block, types 1 to 3 are reported as 3 and type 4 stays 4. Example:
                    // argument 2 leaves controller.c at 3.
                    consentType = if (consentType == 4) 4 else 3
                }
                // The controller's fields are set before controller.e is called, so that call sees
                // the final type with d already false.
                controller.c = consentType
                controller.d = false
                controller.e(consentType)
                if (!l_2.i()) {
                    SdkUtils.dispatch(l_2.x)
                    for (entry in l_2.v.entries) {
                        val manager = (entry.value as WeakReference<*>).get() as com.cleveradssolutions.internal.impl.i?
                    }
                }
            }

            7 -> {
                val tracker = target as D1
                D1.x(tracker, argument)
            }

            8 -> {
                val banner = target as D5_2
                D5_2.a(banner, argument)
            }

            9 -> {
                u_2.b(argument, target as s1_2)
            }

            10 -> {
                w5_2.a(target as w5_2, argument)
            }

            else -> {
                // The argument is passed as the target state to startSettling. If the sheet's view
                // reference has been cleared, nothing happens.
                val sheetBehavior = target as SideSheetBehavior<View>
                val sheet = sheetBehavior.p.get() as View?
                if (sheet != null) {
                    sheetBehavior.c(sheet, false, argument)
                }
            }
        }
    }
}

// The behavior keeps its sheet in the private field viewRef.
@Suppress("UNCHECKED_CAST")
private val SideSheetBehavior<View>.p: WeakReference<View>
    get() = SideSheetBehavior::class.java.getDeclaredField("viewRef").run {
        // The private field is looked up and opened on every read of p.
        isAccessible = true
        get(this@p) as WeakReference<View>
    }

// The private startSettling(child, state, isReleasingView), with the caller's argument order.
private fun SideSheetBehavior<View>.c(sheet: View, isReleasingView: Boolean, state: Int) {
    // The method is found by its exact parameter types on every call. The invoke arguments must
    // follow the declared order (child, state, isReleasingView), which differs from this
    // extension's own parameter order.
    SideSheetBehavior::class.java
        .getDeclaredMethod("startSettling", View::class.java, Int::class.javaPrimitiveType, Boolean::class.javaPrimitiveType)
        .apply { isAccessible = true }
        .invoke(this, sheet, state, isReleasingView)
}
