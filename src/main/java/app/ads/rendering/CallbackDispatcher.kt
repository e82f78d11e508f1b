/*
 * Each instance plays one of many callback roles, chosen by kind, and works on a single target
 * object. Most constructors build that target for their role: an unmodifiable cue list, a lazily
 * created value store, a handler-backed executor, an async main-looper handler, audio attributes
 * or a version-specific insets controller. Each interface method casts target to the type its role
 * expects, so a method called on an instance built for another role fails at that cast. Only
 * a(String), a(Exception), onAdLoaded and toString branch on kind again. The companion rebuilds
 * typed values from the JSON shape that storeWithExpiry writes.
 */
package app.ads.rendering

import adloading.AdRegistry
import adloading.PendingCall
import ads.AdLoadListener
import ads.AdRequest
import android.content.ClipData
import android.content.Context
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.ContentInfo
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.appcompat.app.E_2
import androidx.appcompat.app.F_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.o1_2
import androidx.core.os.HandlerCompat
import androidx.core.view.SoftwareKeyboardControllerCompat
import androidx.webkit.WebMessageCompat
import androidx.webkit.WebMessagePortCompat
import androidx.webkit.WebViewCompat
import androidx.webkit.WebViewFeature
import androidx.webkit.internal.JavaScriptReplyProxyImpl
import androidx.webkit.internal.WebMessagePortImpl
import audio.AudioSettings
import audio.CapturePolicyApi29
import audio.SpatializationApi32
import cached.CachedAd
import collectors.StatementCollector
import com.android.billingclient.api.ProxyBillingActivityV2
import com.applovin.impl.H2_2
import com.facebook.ads.MediaView
import com.facebook.ads.MediaViewListener
import com.google.ads.mediation.facebook.rtb.FacebookRtbNativeAd
import com.google.android.gms.ads.OnUserEarnedRewardListener
import com.google.android.gms.ads.mediation.MediationNativeAdCallback
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.internal.play_billing.zze
import com.ironsource.sdk.controller.A_2
import database.RecordRepository
import dependencies.ContextModule
import dependencies.Factory
import display.DisplayHelper
import enums.UnboxedEnums
import expansion.ExpandState
import handlers.HandlerExecutor
import loading.LoadListener
import logs.Logger
import menuhost.MenuHost
import network.Request
import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil
import persistence.StoreComponent
import providers.StoreInitializer
import rawdata.JsonRecord
import rawdata.Record
import reporting.ErrorReporter
import responses.Response
import results.ExecutionResult
import rewarded.LoadedRewardedAd
import rewarded.RewardedAdWrapper
import sql.StatementExecutor
import statements.Statement
import storage.RawDataStore
import storage.StorageError
import subtitle.Subtitle
import typed.TypedValue
import util.Assertions
import util.DeviceInfo
import variables.BooleanValue
import variables.ColorValue
import variables.IntegerValue
import variables.NumberValue
import variables.StringValue
import variables.UrlValue
import video.FrameReleaseHelper
import viewcompat.ContentInfoWrapper
import viewcompat.InsetsControllerApi20
import viewcompat.InsetsControllerApi26
import viewcompat.InsetsControllerApi30

import java.lang.reflect.InvocationHandler
import java.lang.reflect.InvocationTargetException
import java.net.MalformedURLException
import java.net.URL
import java.util.Arrays
import java.util.Collections

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface
import org.chromium.support_lib_boundary.WebMessageListenerBoundaryInterface
import org.chromium.support_lib_boundary.WebMessagePayloadBoundaryInterface
import org.json.JSONException
import org.json.JSONObject

// kind selects which callback role an instance plays; target holds the object it works on.
class CallbackDispatcher : WebMessageListenerBoundaryInterface, AdLoadListener, OnUserEarnedRewardListener,
    LoadListener, MediaViewListener, DisplayHelper, ContentInfoWrapper, Subtitle, Factory, MenuPresenter.Callback,
    MenuBuilder.Callback, ActivityResultCallback<Any?>, com.cleveradssolutions.adapters.exchange.rendering.mraid.handler.a_2 {

    /**
     * Set once by every constructor; the fixed-kind constructors use 8 for cues, 20 for the store,
     * 29 for the handler executor, 19 for audio, 10 for window insets and 9 for content info.
     */
    @JvmField
    val kind: Int

    /**
     * pushUnique is the only method that reassigns target after construction; every other method
     * only reads it.
     */
    @JvmField
    var target: Any? = null

    /**
     * flag is never read, and target stays null.
     */
    constructor(kind: Int, flag: Boolean) {
        this.kind = kind
    }

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * unmodifiableList returns a read-only view, so later changes to the caller's list still show
     * through getCues.
     */
    constructor(cues: ArrayList<*>) {
        kind = 8
        target = Collections.unmodifiableList(cues)
    }

    /**
     * The store is not built until storeWithExpiry first reads the lazy value; Kotlin's default
     * lazy runs the initializer at most once, under a lock.
     */
    constructor(store: StoreComponent) {
        kind = 20
        target = lazy(StoreInitializer(store, 6))
    }

    /**
     * postResponse hands its PendingCall to this executor, so responses are delivered through the
     * given handler.
     */
    constructor(handler: Handler) {
        kind = 29
        target = HandlerExecutor(handler, 1)
    }

    constructor(kind: Int) {
        this.kind = kind
        // Kind 26 gets a new a_2 as target instead of a handler: c, d, g, h, i and k are cleared
        // and f is a fresh empty list.
        when (kind) {
            26 -> {
                val request = com.cleveradssolutions.adapters.exchange.rendering.models.openrtb.a_2()
                request.c = null
                request.d = null
                request.f = ArrayList<Any?>()
                request.g = null
                request.h = null
                request.i = null
                request.k = null
                target = request
            }
            else -> {
                // Apart from kind 26, every kind built here gets an asynchronous main-looper
                // handler. On API 28+ it comes from HandlerCompat; below that, from the (Looper,
                // Callback, boolean) constructor by reflection.
                val mainLooper = Looper.getMainLooper()
                val handler: Handler = if (Build.VERSION.SDK_INT >= 28) {
                    HandlerCompat.createAsync(mainLooper)
                } else {
                    try {
                        val types = arrayOf(Looper::class.java, Handler.Callback::class.java, java.lang.Boolean.TYPE)
                        Handler::class.java.getDeclaredConstructor(*types)
                            .newInstance(mainLooper, null, true)
                    } catch (e: IllegalAccessException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InstantiationException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: NoSuchMethodException) {
                        Log.w("HandlerCompat", "Unable to invoke Handler(Looper, Callback, boolean) constructor", e)
                        Handler(mainLooper)
                    } catch (e: InvocationTargetException) {
                        val cause = e.cause
                        if (cause is RuntimeException) {
                            throw cause
                        }
                        if (cause is Error) {
                            throw cause
                        }
                        throw RuntimeException(cause)
                    }
                }
                target = handler
            }
        }
    }

    /**
     * Content type, flags and usage are always applied. Capture policy is added only from API 29
     * and spatialization only from API 32, so SDK 30 gets capture policy but not spatialization.
     */
    constructor(settings: AudioSettings) {
        kind = 19
        val builder = AudioAttributes.Builder().setContentType(settings.contentType).setFlags(settings.flags)
            .setUsage(settings.usage)
        val sdkInt = DeviceInfo.SDK_INT
        if (sdkInt >= 29) {
            CapturePolicyApi29.set(builder, settings.allowedCapturePolicy)
        }
        if (sdkInt >= 32) {
            SpatializationApi32.set(builder, settings.spatializationBehavior)
        }
        target = builder.build()
    }

    /**
     * The controller is picked by API level. 30 and up wraps the window's own insets controller
     * and also keeps the window, 26 to 29 gets InsetsControllerApi26, and anything lower gets
     * InsetsControllerApi20.
     */
    constructor(window: Window, view: View) {
        kind = 10
        val keyboard = SoftwareKeyboardControllerCompat(view)
        val sdkInt = Build.VERSION.SDK_INT
        if (sdkInt >= 30) {
            val controller = InsetsControllerApi30(window.insetsController, keyboard)
            controller.window = window
            target = controller
        } else if (sdkInt >= 26) {
            target = InsetsControllerApi26(window, keyboard)
        } else {
            target = InsetsControllerApi20(window, keyboard)
        }
    }

    /**
     * The ContentInfo is kept as is; unwrap, source, clip, flags and the kind-9 toString all read
     * it straight from target.
     */
    constructor(info: ContentInfo) {
        kind = 9
        target = info
    }

    /**
     * Kind 24 ignores s. It acts only when the dialog's web view g and that view's MRAID interface
     * both exist: it then stores the view in i, sets p and calls g(), and otherwise just logs.
     * Other kinds parse s as JSON.
     */
    override fun a(s: String?) {
        when (kind) {
            24 -> {
                val dialog = target as com.cleveradssolutions.adapters.exchange.rendering.interstitial.d_2
                val webView = dialog.g
                if (webView != null && webView.getMRAIDInterface() != null) {
                    val state = webView.getMRAIDInterface().g
                    dialog.i = webView
                    dialog.p = true
                    dialog.g()
                } else {
                    Logger.log(3, "a",
                        "handleExpandPropertiesResult: WebViewBase or MraidInterface is null. Skipping.")
                }
            }
            else -> {
                val view: com.cleveradssolutions.adapters.exchange.rendering.views.webview.d_2 =
                    target as com.cleveradssolutions.adapters.exchange.rendering.views.webview.c_2
                val m1: o1_2 = view.m
                val expandedView = view.i_3
                // The i_3 view is used when it is non-null, otherwise j. This lookup sits outside
                // the try, so only failures while building the JSON from s are caught and logged.
                val state = (if (expandedView == null) view.j else expandedView).getMRAIDInterface().g
                try {
                    val json = JSONObject(s)
                    json.optInt("width", 0)
                    json.optInt("height", 0)
                    val content = m1.c
                } catch (e: Exception) {
                    H2_2.u(e, StringBuilder("handleExpandPropertiesResult: Failed. Reason: "), "d")
                }
            }
        }
    }

    /**
     * The response code comes from the returned intent. It is sent, with the intent's extras or
     * null when there is no intent, to the activity's receiver d if one is set. The activity is
     * then finished whatever the outcome.
     */
    override fun onActivityResult(o: Any?) {
        val result = o as ActivityResult
        val activity = target as ProxyBillingActivityV2
        val data = result.data
        val responseCode = zze.zzf(data, "ProxyBillingActivityV2").a
        val receiver = activity.d
        if (receiver != null) {
            receiver.send(responseCode, if (data == null) null else data.extras)
        }
        val resultCode = result.resultCode
        // -1 is Activity.RESULT_OK. Any other result code, or any non-zero response code, is
        // logged; for example, resultCode 0 with responseCode 0 is still logged.
        if (resultCode != -1 || responseCode != 0) {
            zze.zzl("ProxyBillingActivityV2",
                "Alternative billing only dialog finished with resultCode " + resultCode + " and billing's responseCode: "
                    + responseCode)
        }
        activity.finish()
    }

    override fun onMenuModeChange(menu: MenuBuilder) {}

    /**
     * The window callback hears about the open only for the root menu, only while delegate.H is
     * set and S is not, and only if a callback exists. The method returns true in every case.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        if (menu === menu.getRootMenu()) {
            val delegate = target as F_2
            if (delegate.H) {
                val callback = delegate.n.getCallback()
                if (callback != null && !delegate.S) {
                    callback.onMenuOpened(108, menu)
                }
            }
        }
        return true
    }

    override fun unwrap(): ContentInfo {
        return target as ContentInfo
    }

    override fun source(): Int {
        return (target as ContentInfo).source
    }

    override fun clip(): ClipData {
        return (target as ContentInfo).clip
    }

    /**
     * A null package name becomes a NullPointerException with the non-nullable provider message
     * rather than a null return.
     */
    override fun get(): Any {
        val packageName = ((target as ContextModule).context as Context).packageName
        if (packageName == null) {
            throw NullPointerException("Cannot return null from a non-@Nullable @Provides method")
        }
        return packageName
    }

    /**
     * With one event time at 0, the cues form a single event. Any time from 0 upward returns the
     * whole list, and negative times return an empty list.
     */
    override fun getCues(l: Long): List<*> {
        return if (l >= 0L) target as List<*> else Collections.emptyList<Any>()
    }

    /**
     * Index 0 is the only valid index, matching the count of 1; any other index fails the check.
     */
    override fun getEventTime(i1: Int): Long {
        Assertions.checkArgument(i1 == 0)
        return 0L
    }

    override fun getEventTimeCount(): Int {
        return 1
    }

    /**
     * Before time 0 the single event is still ahead, so the index is 0; from 0 onward nothing is
     * left, so it is -1. For example, -5 gives 0 and 0 gives -1.
     */
    override fun getNextEventTimeIndex(l: Long): Int {
        return if (l < 0L) 0 else -1
    }

    /**
     * These match onPostMessage, which handles both listener calls and array-buffer payloads.
     */
    override fun getSupportedFeatures(): Array<String> {
        return arrayOf("WEB_MESSAGE_LISTENER", "WEB_MESSAGE_ARRAY_BUFFER")
    }

    /**
     * The current default display is reported once at registration. unregister does nothing, and
     * no later display changes are reported from here.
     */
    override fun register(listener: FrameReleaseHelper) {
        listener.onDefaultDisplayChanged((target as WindowManager).defaultDisplay)
    }

    override fun unregister() {}

    /**
     * Returns false in every case, so the selected item is left unhandled by this callback.
     */
    override fun onMenuItemSelected(menu: MenuBuilder, item: MenuItem): Boolean {
        target as MenuHost
        return false
    }

    override fun flags(): Int {
        return (target as ContentInfo).flags
    }

    /**
     * Returns false when nothing is expanded. Otherwise it logs a collapse and calls n() on
     * model.d.g when b is set, cancels dialog f and calls its b(), clears f and expanded, and
     * returns true.
     */
    fun closeExpanded(): Boolean {
        val state = target as ExpandState
        val expanded = state.expanded as com.android.billingclient.api.F_2?
        if (expanded == null) {
            return false
        }
        if (expanded.b) {
            val model: com.cleveradssolutions.adapters.exchange.rendering.models.a_2 =
                (state.host as o1_2).b as com.cleveradssolutions.adapters.exchange.rendering.models.f_2
            Logger.log(3, "i", "MRAID ad collapsed")
            val view = model.d
            if (view != null) {
                view.g.n()
            }
        }
        val current = state.expanded as com.android.billingclient.api.F_2
        val dialog: com.cleveradssolutions.adapters.exchange.rendering.interstitial.d_2? =
            current.f as com.cleveradssolutions.adapters.exchange.rendering.interstitial.f_2?
        if (dialog != null) {
            dialog.cancel()
            (current.f as com.cleveradssolutions.adapters.exchange.rendering.interstitial.f_2).b()
            current.f = null
        }
        state.expanded = null
        return true
    }

    // Moves the node holding o to the head of the list, or adds a new head node.
    fun pushUnique(o: Any?) {
        // previous trails node. The first node whose c equals o is unlinked: target advances if it
        // was the head, otherwise previous.d skips it. Later matches stay in the list.
        var node = target as androidx.appcompat.app.v_2?
        var previous: androidx.appcompat.app.v_2? = null
        while (node != null) {
            if (node.c != o) {
                val next = node.d as androidx.appcompat.app.v_2?
                previous = node
                node = next
                continue
            }
            if (previous == null) {
                target = node.d as androidx.appcompat.app.v_2?
            } else {
                previous.d = node.d as androidx.appcompat.app.v_2?
            }
            break
        }
        // A new v_2 holding o is always put in front and the unlinked node is not reused. For
        // example, A→B→C with pushUnique(B) gives B→A→C, and pushUnique(D) gives D→A→B→C.
        target = androidx.appcompat.app.v_2(o, target as androidx.appcompat.app.v_2?, false, 13)
    }

    /**
     * The delivered flag is set under request.lock, so other code that synchronizes on that lock
     * sees it. The request, response and optional action then travel together in one PendingCall
     * that the handler executor runs.
     */
    fun postResponse(request: Request, response: Response?, action: Runnable?) {
        synchronized(request.lock) {
            request.responseDelivered = true
        }
        request.addMarker("post-response")
        (target as HandlerExecutor).execute(PendingCall(request, false, response, action, 15))
    }

    fun storeWithExpiry(value: TypedValue, seconds: Long, reporter: ErrorReporter): Boolean {
        // Values with the same variable name share one id, so storing a value again replaces the
        // cached entry for it.
        val id = "stored_value_" + value.variableName()
        val isString = value is StringValue
        val stored: Any?
        if (isString || value is IntegerValue || value is BooleanValue || value is NumberValue) {
            stored = value.currentValue()
        } else {
            if (value !is UrlValue && value !is ColorValue) {
                throw NoWhenBranchMatchedException()
            }
            stored = value.currentValue().toString()
        }
        val json = JSONObject()
        // Expiry is an absolute time in milliseconds: seconds 60 with a clock of 1,000,000 gives
        // 1,060,000.
        json.put("expiration_time", seconds * 1000 + System.currentTimeMillis())
        val typeCode: Int
        if (isString) {
            typeCode = 1
        } else if (value is IntegerValue) {
            typeCode = 2
        } else if (value is BooleanValue) {
            typeCode = 3
        } else if (value is NumberValue) {
            typeCode = 4
        } else if (value is ColorValue) {
            typeCode = 5
        } else {
            if (value !is UrlValue) {
                throw NoWhenBranchMatchedException()
            }
            typeCode = 6
        }
        // The names follow the codes 1 to 6; the else branch cannot be reached because every path
        // above sets one of those codes.
        val typeName = when (typeCode) {
            1 -> "string"
            2 -> "integer"
            3 -> "boolean"
            4 -> "number"
            5 -> "color"
            6 -> "url"
            else -> throw NullPointerException()
        }
        json.put("type", typeName)
        json.put("value", stored)
        val records: List<Record> = listOf(JsonRecord(id, json))
        A_2.o(1, "actionOnError")
        val store = (target as Lazy<*>).value as RawDataStore
        // The cache is updated before the statements run, so the record stays cached even when the
        // write below reports errors.
        for (record in records) {
            store.cache.put(record.id, record)
        }
        val repository = store.storage.repository as RecordRepository
        val collector = StatementCollector(8, repository, records)
        val statements = ArrayList<Any?>()
        collector.invoke(statements)
        val array = statements.toArray(arrayOfNulls<Statement>(0))
        val copied = Arrays.copyOf(array, array.size)
        // The collector turns the records into statements, which run as one batch; the errors in
        // its result are collected and each one is passed to the reporter.
        val result: ExecutionResult = (repository.executor as StatementExecutor).execute(1, copied)
        val errors = ArrayList<Any?>()
        errors.addAll(RawDataStore.collectErrors(result.errors))
        val iterator = errors.iterator()
        while (iterator.hasNext()) {
            reporter.report(iterator.next() as StorageError)
        }
        // True only when the write produced no storage errors.
        return errors.isEmpty()
    }

    /**
     * Both kinds put the payload into the registry's loadedAds under the request's id. Kind 1
     * expects a LoadedRewardedAd and every other kind expects a CachedAd.
     */
    override fun onAdLoaded() {
        when (kind) {
            1 -> {
                val call = target as PendingCall
                (call.owner as AdRegistry).loadedAds.put((call.subject as AdRequest).id, call.payload as LoadedRewardedAd)
            }
            else -> {
                val call = target as PendingCall
                (call.owner as AdRegistry).loadedAds.put((call.subject as AdRequest).id, call.payload as CachedAd)
            }
        }
    }

    /**
     * The completion is forwarded only when the native ad's callback d is set; the other MediaView
     * events below are ignored.
     */
    override fun onComplete(view: MediaView?) {
        val callback: MediationNativeAdCallback? = (target as FacebookRtbNativeAd).d
        if (callback != null) {
            callback.onVideoComplete()
        }
    }

    override fun onEnterFullscreen(view: MediaView?) {}

    override fun onExitFullscreen(view: MediaView?) {}

    override fun onFullscreenBackground(view: MediaView?) {}

    override fun onFullscreenForeground(view: MediaView?) {}

    override fun onPause(view: MediaView?) {}

    override fun onPlay(view: MediaView?) {}

    @Throws(JSONException::class)
    override fun onPostMessage(
        view: WebView,
        handler: InvocationHandler?,
        uri: Uri,
        isMainFrame: Boolean,
        replyHandler: InvocationHandler
    ) {
        val message = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessageBoundaryInterface::class.java,
            handler) as WebMessageBoundaryInterface
        // Every incoming port is wrapped so the listener receives the same number of ports, in the
        // same order.
        val ports = message.getPorts()
        val portHolders = arrayOfNulls<WebMessagePortCompat>(ports.size)
        for (index in ports.indices) {
            val portHandler = ports[index]
            val port = WebMessagePortImpl(portHandler)
            portHolders[index] = port
        }
        val webMessage: WebMessageCompat?
        if (WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_ARRAY_BUFFER)) {
            val payload = BoundaryInterfaceReflectionUtil.castToSuppLibClass(WebMessagePayloadBoundaryInterface::class.java,
                message.getMessagePayload()) as WebMessagePayloadBoundaryInterface
            val type = payload.getType()
            // Other types than text and array buffer produce no message, and the listener is not
            // called.
            if (type != WebMessageCompat.TYPE_STRING) {
                if (type != WebMessageCompat.TYPE_ARRAY_BUFFER) {
                    webMessage = null
                } else {
                    val bytes = payload.getAsArrayBuffer()
                    webMessage = WebMessageCompat(bytes, portHolders)
                }
            } else {
                val text = payload.getAsString()
                webMessage = WebMessageCompat(text, portHolders)
            }
        } else {
            val data = message.getData()
            webMessage = WebMessageCompat(data, portHolders)
        }
        // A message is null only when a payload type other than string or array buffer arrives; in
        // that case no reply proxy is built.
        if (webMessage != null) {
            val peer = JavaScriptReplyProxyImpl.forInvocationHandler(replyHandler)
            (target as WebViewCompat.WebMessageListener).onPostMessage(view, webMessage, uri, isMainFrame, peer)
        }
    }

    /**
     * The reward item's type and amount are not passed on; the wrapper's callback only learns that
     * a reward was earned.
     */
    override fun onUserEarnedReward(item: RewardItem) {
        (target as RewardedAdWrapper).callback.onUserEarnedReward()
    }

    override fun onVolumeChange(view: MediaView?, volume: Float) {}

    /**
     * Kind 9 expects a ContentInfo and kind 21 expects a String in target; every other kind falls
     * back to the default toString.
     */
    override fun toString(): String {
        return when (kind) {
            9 -> "ContentInfoCompat{" + (target as ContentInfo) + "}"
            21 -> H2_2.k(StringBuilder("<"), target as String, '>')
            else -> super.toString()
        }
    }

    /**
     * Both branches only log, kind 24 under the expand-properties message and every other kind
     * under the executeGetExpandProperties message.
     */
    override fun a(e: Exception?) {
        when (kind) {
            24 -> {
                val v = com.cleveradssolutions.adapters.exchange.rendering.interstitial.d_2.v
                H2_2.u(e, StringBuilder("ExpandProperties failed: "), "a")
            }
            else -> {
                val s = com.cleveradssolutions.adapters.exchange.rendering.views.webview.c_2.s
                H2_2.u(e, StringBuilder("executeGetExpandProperties failed: "), "d")
            }
        }
    }

    /**
     * A sub-menu is resolved to its root menu before the search. A null panel list counts as
     * empty, and if no panel's h is that menu, nothing is closed.
     */
    override fun onCloseMenu(menu: MenuBuilder, allMenusAreClosing: Boolean) {
        var closedMenu = menu
        val rootMenu = closedMenu.getRootMenu()
        var index = 0
        val isSubMenu = rootMenu !== closedMenu
        if (isSubMenu) {
            closedMenu = rootMenu
        }
        val delegate = target as F_2
        val panels = delegate.N_3
        val count = if (panels != null) panels.size else 0
        var panel: E_2?
        while (true) {
            if (index >= count) {
                panel = null
                break
            }
            panel = panels[index]
            if (panel != null && panel.h === closedMenu) {
                break
            }
            index++
        }
        if (panel != null) {
            // For a sub-menu, r is called with the panel's a and the root menu, and then the panel
            // is closed with true; a root menu passes allMenusAreClosing through.
            if (isSubMenu) {
                delegate.r(panel.a, panel, rootMenu)
                delegate.t(panel, true)
            } else {
                delegate.t(panel, allMenusAreClosing)
            }
        }
    }

    companion object {
        @JvmStatic
        @Throws(JSONException::class)
        fun createTypedValue(type: Int, name: String, json: JSONObject): TypedValue {
            val result: TypedValue = when (UnboxedEnums.ordinal(type)) {
                0 -> {
                    val text = json.getString("value")
                    StringValue(name, text)
                }
                1 -> {
                    val number = json.getLong("value")
                    IntegerValue(name, number)
                }
                2 -> {
                    val flag = json.getBoolean("value")
                    BooleanValue(name, flag)
                }
                3 -> {
                    val number = json.getDouble("value")
                    NumberValue(name, number)
                }
                4 -> {
                    val serializedColor = json.getString("value")
                    val color = androidx.appcompat.app.a_2.parseColor(serializedColor)
                    ColorValue(name, color)
                }
                5 -> {
                    val text = json.getString("value")
                    // The text only has to parse as a java.net.URL; a bad text throws
                    // IllegalArgumentException, and the value keeps the original text.
                    try {
                        URL(text)
                    } catch (e: MalformedURLException) {
                        throw IllegalArgumentException("Invalid url $text")
                    }
                    UrlValue(name, text)
                }
                else -> throw NoWhenBranchMatchedException()
            }
            return result
        }
    }
}
