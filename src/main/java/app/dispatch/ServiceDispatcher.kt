/*
 * Bundles many callback and factory interfaces into one class, where the constructor's kind picks
 * the branch each method runs. It builds Firebase components and routes a call to one of five
 * CallTarget methods. It stores check responses and rebuilds media objects from Bundles: track
 * groups, ad playback state, ad groups, subtitle cues, track selection overrides and color info.
 * It reacts to billing results by launching one coroutine per updated purchase, and sets
 * Billing.naturallyAuthorized and a_2.adsEnabled from queried purchases. Besides kind no state is
 * kept; results go to returned objects or shared singletons.
 */
package app.dispatch

import ads.AdGroup

import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Layout

import androidx.appcompat.app.a_2

import app.billing.Billing
import app.billing.PurchaseHandlerCoroutine
import app.selleza.config.ModsRemoteConfig

import bundling.BundleableUtils

import callbacks.ValueCallback

import calls.CallAction
import calls.CallArgument
import calls.CallTarget

import checks.CheckResults

import collect.ImmutableList
import collect.RegularImmutableList

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.j
import com.android.billingclient.api.k_2
import com.android.volley.Response
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.concurrent.ExecutorsRegistrar
import com.google.firebase.installations.FirebaseInstallationsRegistrar

import components.ComponentFactory

import executors.SharedExecutor

import filters.DispatcherHolder
import filters.ValueFilter

import java.util.Collections

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import listeners.ValueListener

import media.BundleCreator
import media.Bundleable
import media.MediaFormat

import org.lorbevex.evative.core.CheckData

import primitives.IntArrayAsList

import providers.ValueProvider

import registry.ComponentContainer

import singletons.SharedInstances

import source.SourceResult
import source.TrackGroup
import source.TrackGroupArray

import text.Cue

import trackselection.TrackSelectionOverride

import video.ColorInfo

/**
 * kind is fixed at construction, and every method that switches on it sends unmatched values to
 * its else branch, so a kind chosen for one interface still yields results from the others: kind 7
 * makes getComponent call FirebaseInstallationsRegistrar.a(container) and fromBundle build a
 * ColorInfo.
 */
class ServiceDispatcher(@JvmField val kind: Int) :
    ComponentFactory,
    BundleCreator,
    CallAction,
    k_2,
    j,
    ValueListener,
    ValueProvider,
    Response.Listener<CheckData>,
    ValueCallback,
    ValueFilter {
    override fun onEnabledChanged(enabled: Boolean) = Unit

    /**
     * Kinds 12, 13 and 14 call get() on ExecutorsRegistrar.a, .c and .b respectively, kind 15
     * returns SharedExecutor.INSTANCE, and kind 0 and all others pass the container to a registrar
     * factory.
     */
    override fun getComponent(container: ComponentContainer): Any? = when (kind) {
        0 -> AbtRegistrar.a(container)
        12 -> ExecutorsRegistrar.a.get()
        13 -> ExecutorsRegistrar.c.get()
        14 -> ExecutorsRegistrar.b.get()
        15 -> {
            ExecutorsRegistrar.a
            SharedExecutor.INSTANCE
        }
        else -> FirebaseInstallationsRegistrar.a(container)
    }

    /**
     * Both branches return true, so every value is accepted whatever kind is.
     */
    override fun accept(value: Any?): Boolean = when (kind) {
        28 -> {
            DispatcherHolder.instance
            true
        }
        else -> {
            DispatcherHolder.instance
            true
        }
    }

    /**
     * Kinds 7 to 10 map to deliver, receive, process and update in that order; any other kind,
     * including 0, calls handle.
     */
    override fun dispatch(target: CallTarget, argument: CallArgument) {
        when (kind) {
            7 -> target.deliver(argument)
            8 -> target.receive(argument)
            9 -> target.process(argument)
            10 -> target.update(argument)
            else -> target.handle(argument)
        }
    }

    override fun onResponse(data: CheckData) {
        // Only status and url are copied into the stored record.
        CheckResults.INSTANCE.putDynamic(CheckData(data.status, data.url))
    }

    /**
     * Nothing is returned; the cast throws ClassCastException for a non-SourceResult and the !!
     * throws NullPointerException when base is null.
     */
    override fun validateBase(result: Any?) {
        (result as SourceResult).base!!
    }

    /**
     * Kinds rebuild 2 TrackGroup, 3 TrackGroupArray, 4 AdPlaybackState, 5 AdGroup, 6 Cue, 21
     * TrackSelectionOverride, and any other kind ColorInfo, whose ints default to -1 when absent;
     * missing entries get defaults rather than failing except in kind 21.
     */
    override fun fromBundle(bundle: Bundle): Bundleable = when (kind) {
        2 -> {
            val formatBundles = bundle.getParcelableArrayList<Bundle>(TrackGroup.KEY_FORMATS)
            // A missing format list gives a TrackGroup with no formats; otherwise each bundle is
            // rebuilt through MediaFormat.CREATOR and spread into the vararg constructor.
            val formats = if (formatBundles == null) {
                ImmutableList.EMPTY_ITERATOR
                RegularImmutableList.EMPTY
            } else {
                BundleableUtils.fromBundleList(MediaFormat.CREATOR, formatBundles)
            }
            val id = bundle.getString(TrackGroup.KEY_ID, "")
            TrackGroup(id, *formats.toTypedArray())
        }

        3 -> {
            val groupBundles = bundle.getParcelableArrayList<Bundle>(TrackGroupArray.KEY_GROUPS)
            // A missing groups list yields a TrackGroupArray with no groups.
            if (groupBundles == null)
                TrackGroupArray()
            else
                TrackGroupArray(*BundleableUtils.fromBundleList(TrackGroup.CREATOR, groupBundles).toTypedArray())
        }

        4 -> {
            val adGroupBundles = bundle.getParcelableArrayList<Bundle>(AdPlaybackState.k)
            val adGroups = if (adGroupBundles == null) {
                emptyArray<AdGroup>()
            } else {
                // Each nested bundle goes through AdGroup.CREATOR in stored order and is cast, so
                // a result of another type throws ClassCastException.
                Array(adGroupBundles.size) { AdGroup.CREATOR.fromBundle(adGroupBundles[it]) as AdGroup }
            }
            val adResumePositionUs = bundle.getLong(AdPlaybackState.l, 0L)
            // Absent keys give a resume position of 0, a content duration of -9223372036854775807
            // (one above Long.MIN_VALUE) and no removed groups.
            val contentDurationUs = bundle.getLong(AdPlaybackState.m, -9223372036854775807L)
            val removedAdGroupCount = bundle.getInt(AdPlaybackState.n, 0)
            AdPlaybackState(null, adGroups, adResumePositionUs, contentDurationUs, removedAdGroupCount)
        }

        5 -> {
            // Bundle's primitive getters return 0 or false for absent keys, and count and array
            // lengths are passed as stored: a count of 3 with no URI list yields count 3 beside an
            // empty URI array.
            val timeUs = bundle.getLong(AdGroup.KEY_TIME_US)
            val count = bundle.getInt(AdGroup.KEY_COUNT)
            val originalCount = bundle.getInt(AdGroup.KEY_ORIGINAL_COUNT)
            val uris = bundle.getParcelableArrayList<Uri>(AdGroup.KEY_URIS)
            val states = bundle.getIntArray(AdGroup.KEY_STATES)
            val durationsUs = bundle.getLongArray(AdGroup.KEY_DURATIONS_US)
            val contentResumeOffsetUs = bundle.getLong(AdGroup.KEY_CONTENT_RESUME_OFFSET_US)
            val isServerSideInserted = bundle.getBoolean(AdGroup.KEY_IS_SERVER_SIDE_INSERTED)
            AdGroup(
                timeUs,
                count,
                originalCount,
                states ?: IntArray(0),
                uris?.toTypedArray() ?: emptyArray<Uri>(),
                durationsUs ?: LongArray(0),
                contentResumeOffsetUs,
                isServerSideInserted
            )
        }

        6 -> {
            val text = bundle.getCharSequence(Cue.KEY_TEXT)
            // A stored value of another type makes the cast throw; an absent key gives null.
            val textAlignment = bundle.getSerializable(Cue.KEY_TEXT_ALIGNMENT) as Layout.Alignment?
            val multiRowAlignment = bundle.getSerializable(Cue.KEY_MULTI_ROW_ALIGNMENT) as Layout.Alignment?
            val bitmap = bundle.getParcelable<Bitmap>(Cue.KEY_BITMAP)
            val line: Float
            val lineType: Int
            // line and lineType are read only as a pair: with KEY_LINE present but KEY_LINE_TYPE
            // absent, both fall back, giving -Float.MAX_VALUE and Int.MIN_VALUE and dropping the
            // stored line.
            if (bundle.containsKey(Cue.KEY_LINE) && bundle.containsKey(Cue.KEY_LINE_TYPE)) {
                line = bundle.getFloat(Cue.KEY_LINE)
                lineType = bundle.getInt(Cue.KEY_LINE_TYPE)
            } else {
                lineType = Int.MIN_VALUE
                line = -Float.MAX_VALUE
            }
            // Single fields use the same fallbacks when their key is missing, Int.MIN_VALUE for
            // ints and -Float.MAX_VALUE for floats, except shearDegrees, which defaults to 0.
            val lineAnchor =
                if (bundle.containsKey(Cue.KEY_LINE_ANCHOR)) bundle.getInt(Cue.KEY_LINE_ANCHOR) else Int.MIN_VALUE
            val position =
                if (bundle.containsKey(Cue.KEY_POSITION)) bundle.getFloat(Cue.KEY_POSITION) else -Float.MAX_VALUE
            val positionAnchor =
                if (bundle.containsKey(Cue.KEY_POSITION_ANCHOR)) bundle.getInt(Cue.KEY_POSITION_ANCHOR) else Int.MIN_VALUE
            val textSize: Float
            val textSizeType: Int
            // Text size follows the same both-or-neither rule as line.
            if (bundle.containsKey(Cue.KEY_TEXT_SIZE) && bundle.containsKey(Cue.KEY_TEXT_SIZE_TYPE)) {
                textSize = bundle.getFloat(Cue.KEY_TEXT_SIZE)
                textSizeType = bundle.getInt(Cue.KEY_TEXT_SIZE_TYPE)
            } else {
                textSizeType = Int.MIN_VALUE
                textSize = -Float.MAX_VALUE
            }
            val size = if (bundle.containsKey(Cue.KEY_SIZE)) bundle.getFloat(Cue.KEY_SIZE) else -Float.MAX_VALUE
            val bitmapHeight =
                if (bundle.containsKey(Cue.KEY_BITMAP_HEIGHT)) bundle.getFloat(Cue.KEY_BITMAP_HEIGHT) else -Float.MAX_VALUE
            // hasWindowColor records whether KEY_WINDOW_COLOR was present, which windowColor alone
            // cannot show once it holds its default.
            var hasWindowColor = true
            val windowColor: Int
            if (bundle.containsKey(Cue.KEY_WINDOW_COLOR)) {
                windowColor = bundle.getInt(Cue.KEY_WINDOW_COLOR)
            } else {
                windowColor = -16777216
                hasWindowColor = false
            }
            // the flag only counts when a window color was stored
            val windowColorSet = bundle.getBoolean(Cue.KEY_WINDOW_COLOR_SET, false) && hasWindowColor
            val verticalType =
                if (bundle.containsKey(Cue.KEY_VERTICAL_TYPE)) bundle.getInt(Cue.KEY_VERTICAL_TYPE) else Int.MIN_VALUE
            val shearDegrees =
                if (bundle.containsKey(Cue.KEY_SHEAR_DEGREES)) bundle.getFloat(Cue.KEY_SHEAR_DEGREES) else 0.0f
            // Arguments follow the Cue constructor order rather than reading order, with
            // textSizeType before textSize and windowColorSet before windowColor.
            Cue(
                text, textAlignment, multiRowAlignment, bitmap, line, lineType, lineAnchor, position,
                positionAnchor, textSizeType, textSize, size, bitmapHeight, windowColorSet, windowColor,
                verticalType, shearDegrees
            )
        }

        21 -> {
            // Kind 21 requires both keys: a missing group bundle or tracks array throws
            // NullPointerException through !!.
            val groupBundle = bundle.getBundle(TrackSelectionOverride.KEY_TRACK_GROUP)!!
            val group = TrackGroup.CREATOR.fromBundle(groupBundle) as TrackGroup
            val tracks = bundle.getIntArray(TrackSelectionOverride.KEY_TRACKS)!!
            TrackSelectionOverride(
                group,
                if (tracks.isEmpty()) Collections.emptyList() else IntArrayAsList(tracks, 0, tracks.size)
            )
        }

        else -> ColorInfo(
            bundle.getInt(ColorInfo.KEY_COLOR_SPACE, -1),
            bundle.getInt(ColorInfo.KEY_COLOR_RANGE, -1),
            bundle.getInt(ColorInfo.KEY_COLOR_TRANSFER, -1),
            bundle.getByteArray(ColorInfo.KEY_HDR_STATIC_INFO)
        )
    }

    /**
     * Returns SharedInstances.defaultValue for every kind.
     */
    override fun get(): Any? = SharedInstances.defaultValue

    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: List<Purchase>?) {
        // Nothing is launched when billingResult.a is nonzero or no purchase list was given.
        if (billingResult.a != 0 || purchases == null)
            return

        for (purchase in purchases)
            // Each purchase gets its own new CoroutineScope on Dispatchers.IO, so handlers run
            // concurrently, in no fixed order, and are tied to no owner that would cancel them.
            CoroutineScope(Dispatchers.IO).launch(block = PurchaseHandlerCoroutine(purchase, null))
    }

    override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>?) {
        Billing.naturallyAuthorized
        // authorized only by an acknowledged, purchased subscription to the configured product
        val authorized = purchases!!.isNotEmpty() && purchases[0].run {
            b()[0] == ModsRemoteConfig.subProductId &&
                    c.optBoolean("acknowledged", true) &&
                    a() == 1
        }
        Billing.naturallyAuthorized = authorized
        // Ads are switched off exactly when authorized is true, and back on when a later query
        // finds no qualifying purchase.
        a_2.adsEnabled = !authorized
    }
}
