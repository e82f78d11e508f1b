/*
 * Checks that ServiceDispatcher, built with a kind number, rebuilds the matching media object from
 * a Bundle. The cases cover nested track groups and formats, a track override whose keys are both
 * required, an ad plan with its groups, and a cue and colour info whose absent keys fall back to
 * fixed defaults. The helpers build format and group bundles so that nested restores can be
 * checked by id.
 */
package glue

import ads.AdGroup
import android.net.Uri
import android.os.Bundle
import app.dispatch.ServiceDispatcher
import com.google.android.exoplayer2.source.ads.AdPlaybackState
import media.MediaFormat
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import source.TrackGroup
import source.TrackGroupArray
import text.Cue
import trackselection.TrackSelectionOverride
import video.ColorInfo

@RunWith(RobolectricTestRunner::class)
class BundleGlueTest {
    /**
     * A new dispatcher is made for each call; the kind alone decides the type, which each test
     * then casts to.
     */
    private fun restore(kind: Int, bundle: Bundle) = ServiceDispatcher(kind).fromBundle(bundle)

    private fun format(id: String) = Bundle().apply { putString(MediaFormat.KEY_ID, id) }

    private fun group(id: String, vararg formats: String) = Bundle().apply {
        putString(TrackGroup.KEY_ID, id)
        putParcelableArrayList(TrackGroup.KEY_FORMATS, ArrayList(formats.map { format(it) }))
    }

    @Test
    fun trackGroupsRestoreNestedFormatsAndDefaultWhenKeysAreMissing() {
        val array = restore(3, Bundle().apply {
            // The second group is an empty Bundle: it restores with id "" and no formats rather
            // than failing.
            putParcelableArrayList(TrackGroupArray.KEY_GROUPS, arrayListOf(group("audio", "a1", "a2"), Bundle()))
        }) as TrackGroupArray
        assertEquals(listOf("audio", ""), array.groups.map { it.id })
        assertEquals(listOf("a1", "a2"), array.groups[0].formats.map { it.id })
        assertTrue(array.groups[1].formats.isEmpty())
        // An empty top-level bundle gives an empty group list.
        assertTrue((restore(3, Bundle()) as TrackGroupArray).groups.isEmpty())

        val override = restore(21, Bundle().apply {
            putBundle(TrackSelectionOverride.KEY_TRACK_GROUP, group("video", "v1"))
            putIntArray(TrackSelectionOverride.KEY_TRACKS, intArrayOf(2, 0))
        }) as TrackSelectionOverride
        assertEquals("video", override.group.id)
        // Track indices keep their stored order, 2 before 0, with no sorting.
        assertEquals(listOf(2, 0), override.trackIndices)
        // both keys are required
        try {
            restore(21, Bundle().apply { putBundle(TrackSelectionOverride.KEY_TRACK_GROUP, group("video")) })
            // AssertionError is not a NullPointerException, so if the restore succeeds this error
            // escapes the catch and fails the test.
            throw AssertionError("no tracks accepted")
        } catch (expected: NullPointerException) {
        }
    }

    @Test
    fun adPlanRestoresItsGroupsOrFallsBackToDefaults() {
        val adGroup = Bundle().apply {
            putLong(AdGroup.KEY_TIME_US, 5_000L)
            putInt(AdGroup.KEY_COUNT, 1)
            putParcelableArrayList(AdGroup.KEY_URIS, arrayListOf(Uri.parse("http://ads/1")))
            putIntArray(AdGroup.KEY_STATES, intArrayOf(1))
            putBoolean(AdGroup.KEY_IS_SERVER_SIDE_INSERTED, true)
        }
        val plan = restore(4, Bundle().apply {
            putParcelableArrayList(AdPlaybackState.k, arrayListOf(adGroup, Bundle()))
            putLong(AdPlaybackState.m, 90_000L)
        }) as AdPlaybackState
        assertEquals(90_000L, plan.contentDurationUs)
        // No removed-group count was stored, so it comes back as 0.
        assertEquals(0, plan.removedAdGroupCount)
        val (full, empty) = plan.adGroups
        assertEquals(5_000L, full.timeUs)
        assertEquals(Uri.parse("http://ads/1"), full.uris.single())
        assertArrayEquals(intArrayOf(1), full.states)
        assertTrue(full.isServerSideInserted)
        // The empty group bundle yields no uris, no states and no durations.
        assertEquals(0, empty.uris.size + empty.states.size + empty.durationsUs.size)

        val unset = restore(4, Bundle()) as AdPlaybackState
        assertEquals(0, unset.adGroups.size)
        // With nothing stored there are no groups, and the duration is Long.MIN_VALUE + 1 rather
        // than 0.
        assertEquals(Long.MIN_VALUE + 1, unset.contentDurationUs)
    }

    @Test
    fun cueKeepsPairedValuesOnlyWhenBothAreStored() {
        val cue = restore(6, Bundle().apply {
            putCharSequence(Cue.KEY_TEXT, "hi")
            putFloat(Cue.KEY_LINE, 0.5f)
            putInt(Cue.KEY_LINE_TYPE, 1)
            putFloat(Cue.KEY_TEXT_SIZE, 12f)
            putInt(Cue.KEY_WINDOW_COLOR, 0x11223344)
            putBoolean(Cue.KEY_WINDOW_COLOR_SET, true)
        }) as Cue
        assertEquals("hi", cue.text.toString())
        assertEquals(0.5f, cue.line)
        assertEquals(1, cue.lineType)
        // a text size without its type is dropped
        assertEquals(-Float.MAX_VALUE, cue.textSize)
        // Both the size and its type stay at their defaults, even though only the type was
        // missing.
        assertEquals(Int.MIN_VALUE, cue.textSizeType)
        assertTrue(cue.windowColorSet)
        assertEquals(0x11223344, cue.windowColor)

        // the set flag alone does not count without a color
        val bare = restore(6, Bundle().apply { putBoolean(Cue.KEY_WINDOW_COLOR_SET, true) }) as Cue
        assertFalse(bare.windowColorSet)
        // The colour stays at the default -16777216, which is 0xFF000000.
        assertEquals(-16777216, bare.windowColor)
        assertEquals(-Float.MAX_VALUE, bare.line)
        // Defaults differ by field: line uses -Float.MAX_VALUE and shear uses 0.
        assertEquals(0f, bare.shearDegrees)
    }

    @Test
    fun colorInfoDefaultsToUnset() {
        val info = restore(99, Bundle().apply { putInt(ColorInfo.KEY_COLOR_RANGE, 2) }) as ColorInfo
        // Only the range was stored; space and transfer default to -1 and the HDR info to null.
        assertEquals(listOf(-1, 2, -1), listOf(info.colorSpace, info.colorRange, info.colorTransfer))
        assertEquals(null, info.hdrStaticInfo)
    }
}
