/*
 * Adapts one object to many callback and builder interfaces: classId picks the role, and obj holds
 * the single collaborator that the role acts on. Constructors set both. After that, each interface
 * method casts obj to the type its role expects, so calling a method meant for another role fails
 * at that cast. Some holders build data instead: a list of cache entries kept in span order, or a
 * map wrapped as a JSON object. A companion weak map remembers the inset callback attached to each
 * bottom sheet dialog, so a later inset change can replace it.
 */
package zenridex.sdk

import adcache.AdCache
import adcache.PendingAd

import ads.AdLoadListener
import ads.AdRequest
import android.content.ClipData
import android.content.Context
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import android.view.View
import android.widget.FrameLayout

import androidx.appcompat.app.F_2
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuPresenter
import androidx.appcompat.widget.c0_2
import androidx.appcompat.widget.o1_2
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2

import app.ads.rendering.CallbackDispatcher


import binding.IndexedBinding

import cache.CacheEntry

import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayout
import com.google.gson.JsonIOException

import com.google.gson.internal.ObjectConstructor
import composite.ProviderBundle

import di.CachedProvider
import di.InstanceProvider

import drmsetup.DrmSettings

import factory.IndexedFactory

import holders.IndexedHolder

import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.EnumSet
import java.util.WeakHashMap
import java.util.concurrent.CountDownLatch

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

import loadedads.LoadedAd

import logging.Headers


import platform.ContentInfoHelper


import runtime.RuntimeComponent
import runtime.SharedModule

import sheet.InsetsSheetCallback

import subtitle.Subtitle
import support.MultiFactory



import values.ValueAdapter

import viewaccess.NetworkInfo

import viewcompat.ContentInfoBuilder
import viewcompat.ContentInfoData
import viewcompat.ViewControllerApi30

import wiring.ComponentFactory

class MultiTypeHolder(@JvmField val classId: Int, empty: Boolean) : AdLoadListener, Subtitle, ContentInfoBuilder,
    ObjectConstructor<Any>, OnSuccessListener<Any?>, OnFailureListener, OnCanceledListener, MenuPresenter.Callback, c0_2, NetworkInfo,
    OnApplyWindowInsetsListener, com.cleveradssolutions.adapters.exchange.rendering.bidding.interfaces.a_2,
    com.cleveradssolutions.adapters.exchange.rendering.utils.url.b_2, ValueAdapter, TabLayout.OnTabSelectedListener {

    @JvmField
    var obj: Any? = null

    /**
     * Seeds obj by role. Id 10 gets a latch with count 1 that the task listeners release. Id 28
     * starts null, so insertSorted creates its list lazily. Id 29 gets an insertion-ordered map
     * for the JSON methods. Any unlisted id, such as 5, gets Uri.EMPTY.
     */
    constructor(classId: Int) : this(classId, false) {
        obj = when (classId) {
            10 -> CountDownLatch(1)
            23 -> Any()
            28 -> null
            29 -> LinkedHashMap<String, JsonElement>()
            else -> Uri.EMPTY
        }
    }

    constructor(obj: Any?, classId: Int) : this(classId, false) {
        this.obj = obj
    }

    /**
     * Role 7 stores ViewControllerApi30 on API 30 and above, otherwise an IndexedHolder; both are
     * given the view and 9.
     */
    constructor(view: View) : this(7, false) {
        obj = if (Build.VERSION.SDK_INT >= 30) {
            val controller = ViewControllerApi30(view, 9)
            controller.view = view
            controller
        } else {
            IndexedHolder(view, 9)
        }
    }

    constructor(clipData: ClipData, flags: Int) : this(6, false) {
        obj = ContentInfoHelper.createBuilder(clipData, flags)
    }

    /**
     * Each builder method casts obj to ContentInfo.Builder, so they work only on holders made by
     * the ClipData constructor; build wraps the result in CallbackDispatcher and then
     * ContentInfoData.
     */
    override fun setExtras(bundle: Bundle?) { ContentInfoHelper.setExtras(obj as ContentInfo.Builder, bundle) }
    override fun setFlags(flags: Int) { ContentInfoHelper.setFlags(obj as ContentInfo.Builder, flags) }
    override fun setLinkUri(uri: Uri?) { ContentInfoHelper.setLinkUri(obj as ContentInfo.Builder, uri) }
    override fun build(): ContentInfoData { return ContentInfoData(CallbackDispatcher((obj as ContentInfo.Builder).build())) }

    /**
     * As a Subtitle this reports one event at time 0 and no next event, so getCues returns the
     * whole list in obj for any timeUs.
     */
    override fun getEventTimeCount(): Int { return 1 }
    override fun getEventTime(index: Int): Long { return 0L }
    override fun getNextEventTimeIndex(timeUs: Long): Int { return -1 }
    override fun getCues(timeUs: Long): List<*> { return obj as List<*> }

    /**
     * Returns true even when the window callback is null and nothing is told.
     */
    override fun onOpenSubMenu(menu: MenuBuilder): Boolean {
        (obj as F_2).n.callback?.onMenuOpened(108, menu)
        return true
    }
    override fun onCloseMenu(
        menu: MenuBuilder,
        allMenusAreClosing: Boolean
    ) { (obj as F_2).s(menu) }

    override fun onPageScrolled(position: Int, offset: Float) {}
    override fun onPageSelected(position: Int) {}
    override fun onScrollStateChanged(state: Int) {}
    override fun onTabUnselected(tab: TabLayout.Tab) {}
    override fun onTabReselected(tab: TabLayout.Tab) {}
    /**
     * Only selection moves the pager; page callbacks, unselection and reselection do nothing.
     */
    override fun onTabSelected(tab: TabLayout.Tab) { (obj as ViewPager).currentItem = tab.position }

    /**
     * Each call swaps the dialog's inset callback. The previous one is looked up in sheetCallbacks
     * and removed from the behavior before a new one, built from the fresh insets, is stored,
     * applied to the window and added. This keeps repeated inset dispatches from leaving stale
     * callbacks attached. The insets are returned unchanged.
     */
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        (obj as BottomSheetDialog).apply {
            sheetCallbacks[this]?.let { behavior.removeBottomSheetCallback(it) }
            val callback = InsetsSheetCallback(
                findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet), insets)
            sheetCallbacks[this] = callback
            callback.applyToWindow(window)
            behavior.addBottomSheetCallback(callback)
        }
        return insets
    }

    override fun perform(view: View): Boolean {
        when (classId) {
            15 -> {
                // The target page is computed from the pager passed in, not from the target; for
                // example, a view on page 3 sends the target to page 2 with smooth scrolling. The
                // action counts as handled even when input is disabled and nothing moves.
                val item = (view as ViewPager2).currentItem - 1
                val pager = (obj as ProviderBundle).target as ViewPager2
                if (pager.isUserInputEnabled) {
                    pager.setCurrentItem(item, true)
                }
                return true
            }
            else -> {
                val behavior = obj as SwipeDismissBehavior<*>
                if (behavior.canSwipeDismissView(view)) {
                    val rtl = view.layoutDirection == 1
                    // With direction 0 in right-to-left, or 1 in left-to-right, the view is pushed
                    // left by its width; every other case, including 2, pushes it right.
                    val direction = swipeDirectionOf(behavior)
                    // Slide the view out on the side it is being dismissed towards.
                    view.offsetLeftAndRight(
                        if (direction == 0 && rtl || direction == 1 && !rtl) -view.width else view.width
                    )
                    view.alpha = 0.0f
                    behavior.listener?.onDismiss(view)
                    return true
                }
                return false
            }
        }
    }

    /**
     * Success, failure and cancellation each count the latch down once, so a waiting thread
     * resumes on whichever outcome arrives; further calls leave the count at zero.
     */
    override fun onSuccess(o: Any?) { (obj as CountDownLatch).countDown() }
    override fun onFailure(e: Exception) { (obj as CountDownLatch).countDown() }
    override fun onCanceled() { (obj as CountDownLatch).countDown() }

    /**
     * Matches any Uri whatever obj holds, while getType returns obj itself.
     */
    override fun isInstance(value: Any): Boolean { return value is Uri }

    override fun getType(): Any { return obj as Uri }

    override fun onAdLoaded() {
        val pending = obj as PendingAd
        (pending.cache as AdCache).ads.put((pending.request as AdRequest).id, pending.ad as LoadedAd)
    }

    override fun a(url: String?) {
        Headers.log(3, "a", "Failed to handleUrl: " + url)
        (obj as com.cleveradssolutions.adapters.exchange.rendering.views.browser.a_2).b = false
    }

    /**
     * Builds an empty EnumSet from the ParameterizedType in obj; for example, EnumSet<Color>
     * yields EnumSet.noneOf(Color.class). A raw type, or an argument that is not a Class such as a
     * wildcard, raises JsonIOException.
     */
    override fun construct(): Any {
        val type = obj as Type
        if (type !is ParameterizedType) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        val elementType = type.actualTypeArguments[0]
        if (elementType !is Class<*>) {
            throw JsonIOException("Invalid EnumSet type: " + type.toString())
        }
        @Suppress("UNCHECKED_CAST")
        return EnumSet.noneOf(elementType as Class<Nothing>)
    }

    override fun a() {
        (obj as com.cleveradssolutions.adapters.exchange.rendering.views.browser.a_2).let {
            it.b = false
            it.a?.finish()
        }
    }

    /**
     * Keeps entries ordered by span.start. The new entry goes before the first one with a strictly
     * greater start, so equal starts keep arrival order; for example, starts [1, 4, 4] plus a new
     * 4 put it at index 3. The scan is linear, so each insert costs O(n).
     */
    fun insertSorted(cacheEntry: CacheEntry) {
        if (obj == null) {
            obj = ArrayList<CacheEntry>()
        }
        @Suppress("UNCHECKED_CAST")
        val entries = obj as ArrayList<CacheEntry>
        for (i in entries.indices) {
            val current = entries[i]
            if (current.span.start > cacheEntry.span.start) {
                entries.add(i, cacheEntry)
                return
            }
        }
        entries.add(cacheEntry)
    }

    /**
     * A null obj makes this a no-op.
     */
    fun cancelTask() {
        (obj as AsyncTask<*, *, *>?)?.cancel(true)
    }

    /**
     * Merges another holder's entries one at a time through insertSorted and returns early if that
     * holder has no list. The new list is presized only when this holder had none yet. The other
     * holder's list is left as it was.
     */
    fun addAllFrom(removed: MultiTypeHolder) {
        @Suppress("UNCHECKED_CAST")
        val arr = removed.obj as ArrayList<CacheEntry>? ?: return
        if (obj == null) {
            obj = ArrayList<CacheEntry>(arr.size)
        }
        arr.forEach { insertSorted(it) }
    }

    /**
     * Needs obj to be the string-keyed map, as created for classId 29; putElement fills the same
     * map and returns the element it replaced, or null.
     */
    fun wrapMap(): JsonObject {
        @Suppress("UNCHECKED_CAST")
        return JsonObject(obj as LinkedHashMap<String, JsonElement>)
    }

    fun putElement(key: String, element: JsonElement): JsonElement? {
        @Suppress("UNCHECKED_CAST")
        return (obj as LinkedHashMap<String, JsonElement>).put(key, element)
    }

    /**
     * Wires a RuntimeComponent from the Context in obj and throws IllegalStateException naming the
     * Context class when obj is null. The steps run in this order because later ones read fields
     * set earlier: contextProvider must come before contextBinding and the store provider, and the
     * shared and context-bound providers before the factories wrapped by runtimeProvider.
     */
    fun buildComponent(): RuntimeComponent {
        val context = obj as Context?
        checkNotNull(context) { Context::class.java.canonicalName + " must be set" }
        val component = RuntimeComponent()
        component.sharedProvider = CachedProvider.of(SharedModule.INSTANCE)
        val contextProvider = InstanceProvider(context)
        component.contextProvider = contextProvider
        val contextHolder = IndexedHolder(contextProvider, 8)
        component.contextBoundProvider = CachedProvider.of(MultiFactory(12, contextProvider, contextHolder))
        val storedContext = component.contextProvider
        component.contextBinding = IndexedBinding(storedContext, 9)
        val dispatcherProvider = CachedProvider.of(CallbackDispatcher(storedContext, 12))
        val binding = component.contextBinding
        val storeProvider = CachedProvider.of(MultiFactory(19, binding, dispatcherProvider))
        component.storeProvider = storeProvider
        val indexedFactory = IndexedFactory(9)
        val schedulerContext = component.contextProvider
        val schedulerFactory = com.cleveradssolutions.adapters.exchange.rendering.sdk.b_2(
            13,
            schedulerContext,
            storeProvider,
            indexedFactory
        )
        val sharedProvider = component.sharedProvider
        val boundProvider = component.contextBoundProvider
        val componentFactory =
            ComponentFactory(sharedProvider, boundProvider, schedulerFactory, storeProvider, storeProvider, 5)
        val widgetFactory = o1_2(
            schedulerContext,
            boundProvider,
            storeProvider,
            schedulerFactory,
            sharedProvider,
            storeProvider,
            storeProvider
        )
        val providerBundle = ProviderBundle(sharedProvider, storeProvider, schedulerFactory, storeProvider, 11)
        component.runtimeProvider = CachedProvider.of(
            com.cleveradssolutions.adapters.exchange.rendering.sdk.b_2(9, componentFactory, widgetFactory, providerBundle)
        )
        return component
    }

    /**
     * Only classId 28 prints its entries, each followed by a newline, giving an empty string
     * before any entry is added; other roles use Object's default text.
     */
    override fun toString(): String {
        return if (classId != 28) super.toString()
        else if (obj == null) ""
        else {
            val builder = StringBuilder()
            @Suppress("UNCHECKED_CAST")
            for (entry in obj as ArrayList<CacheEntry>) {
                builder.append(entry.toString())
                builder.append('\n')
            }
            builder.toString()
        }
    }

    companion object {
        // The sheet's own callback field is private in Material, so each dialog's callback is kept here.
        private val sheetCallbacks = WeakHashMap<BottomSheetDialog, InsetsSheetCallback>()

        // SwipeDismissBehavior keeps its direction package-private, with no getter.
        private fun swipeDirectionOf(behavior: SwipeDismissBehavior<*>): Int =
            SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }.getInt(behavior)

        @JvmStatic
        fun createDrmManager(settings: DrmSettings): com.google.android.exoplayer2.drm.a_2 {
            MultiFactory(14)
            HashMap<Any?, Any?>()
            throw NullPointerException()
        }
    }
}
