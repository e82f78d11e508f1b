/*
 * Exercises CallbackDispatcher in two roles. As a typed value store, it writes each value as a
 * JSON record with an expiry to both a cache and an SQLite table. As a list, its pushUnique moves
 * entries to the front. The file also checks decoding of stored values by numeric type code,
 * MultiTypeHolder keeping cache entries sorted by start, and its EnumSet construction. Errors
 * raised while storing reach the test through the collecting reporter.
 */
package glue

import androidx.appcompat.app.v_2
import androidx.test.core.app.ApplicationProvider
import app.ads.rendering.CallbackDispatcher
import cache.CacheEntry
import cache.CacheSpan
import com.google.gson.JsonIOException
import com.google.gson.reflect.TypeToken
import java.util.EnumSet
import org.json.JSONException
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import persistence.StoreComponent
import rawdata.JsonRecord
import reporting.ErrorReporter
import sql.StatementExecutor
import storage.RawDataStore
import storage.StorageError
import database.RecordRepository
import variables.BooleanValue
import variables.ColorValue
import variables.IntegerValue
import variables.NumberValue
import variables.StringValue
import variables.UrlValue
import zenridex.sdk.MultiTypeHolder

@RunWith(RobolectricTestRunner::class)
class DispatcherGlueTest {

    /**
     * Filled by the reporter below so each test can count the storage errors that were reported.
     */
    private val errors = ArrayList<StorageError>()
    private val reporter = object : ErrorReporter {
        override fun report(error: StorageError) { errors.add(error) }
    }

    private fun newStore() = CallbackDispatcher(StoreComponent(ApplicationProvider.getApplicationContext()))

    /**
     * The dispatcher's target is a Lazy, and reading its value creates the raw data store if
     * needed.
     */
    private fun rawStore(dispatcher: CallbackDispatcher) = (dispatcher.target as Lazy<*>).value as RawDataStore

    /**
     * Records are cached under "stored_value_" plus the variable name.
     */
    private fun stored(dispatcher: CallbackDispatcher, name: String) =
        (rawStore(dispatcher).cache["stored_value_$name"] as JsonRecord).data

    @Test
    fun storedValuesRoundTripThroughTheirTypeCodes() {
        val dispatcher = newStore()
        // List order matters: each value's position plus one is the type code used to decode it,
        // so string is 1 and URL is 6.
        val values = listOf(
            StringValue("s", "text"), IntegerValue("i", 42L), BooleanValue("b", true),
            NumberValue("n", 2.5), ColorValue("c", 0x80112233.toInt()), UrlValue("u", "https://example.org/x")
        )
        val before = System.currentTimeMillis()
        for ((index, value) in values.withIndex()) {
            assertTrue(dispatcher.storeWithExpiry(value, 60, reporter))
            val json = stored(dispatcher, value.variableName())
            // An expiry of 60 seconds puts the expiration time at least 60,000 ms after the time
            // taken before storing.
            assertTrue(json.getLong("expiration_time") >= before + 60_000)
            val back = CallbackDispatcher.createTypedValue(index + 1, value.variableName(), json)
            assertEquals(value.javaClass, back.javaClass)
            assertEquals(value.currentValue().toString(), back.currentValue().toString())
        }
        assertEquals("color", stored(dispatcher, "c").getString("type"))
        // 0x80112233 is written with the alpha first, as "#80112233".
        assertEquals("#80112233", stored(dispatcher, "c").getString("value"))
        assertTrue(errors.isEmpty())
        // Reads SQLite directly to prove the record reached the table and not only the cache; the
        // row id is the cache key.
        val db = ((rawStore(dispatcher).storage.repository as RecordRepository).executor as StatementExecutor)
            .helper.readableDatabase
        db.rawQuery("SELECT raw_json_data FROM raw_json WHERE raw_json_id = ?", arrayOf("stored_value_i")).use {
            assertTrue(it.moveToFirst())
            assertEquals(42L, JSONObject(it.getString(0)).getLong("value"))
        }
    }

    @Test
    fun failedWriteIsReportedAndKeptInCache() {
        val dispatcher = newStore()
        ((rawStore(dispatcher).storage.repository as RecordRepository).executor as StatementExecutor)
            .helper.writableDatabase.execSQL("DROP TABLE raw_json")
        // With the table dropped the write fails: storeWithExpiry returns false and reports
        // exactly one error, and the cache still holds the new value.
        assertFalse(dispatcher.storeWithExpiry(StringValue("s", "x"), 1, reporter))
        assertEquals(1, errors.size)
        assertEquals("x", stored(dispatcher, "s").getString("value"))
    }

    @Test
    fun badStoredValuesAreRejected() {
        // Each entry must fail: a non-URL for code 6, five hex digits or a missing '#' for code 5,
        // a non-number for code 2, and no value at all for code 1.
        val bad = listOf(
            6 to JSONObject().put("value", "not a url"),
            5 to JSONObject().put("value", "#12345"),
            5 to JSONObject().put("value", "112233"),
            2 to JSONObject().put("value", "many"),
            1 to JSONObject()
        )
        for ((type, json) in bad) {
            try {
                CallbackDispatcher.createTypedValue(type, "v", json)
                fail("accepted $json as type $type")
            } catch (expected: IllegalArgumentException) {
            } catch (expected: JSONException) {
            }
        }
        // A six-digit colour gets an opaque alpha, so "#112233" becomes 0xFF112233.
        assertEquals(0xFF112233.toInt(),
            (CallbackDispatcher.createTypedValue(5, "v", JSONObject().put("value", "#112233")) as ColorValue).value)
    }

    @Test
    fun cacheEntriesStayOrderedByStart() {
        val holder = MultiTypeHolder(28)
        val first3 = CacheEntry(CacheSpan(3, 1))
        val second3 = CacheEntry(CacheSpan(3, 2))
        // Entries are inserted out of order as 5, 1, 3, 3; equal starts keep their insertion
        // order, which the identity check below confirms.
        listOf(CacheEntry(CacheSpan(5, 1)), CacheEntry(CacheSpan(1, 1)), first3, second3).forEach { holder.insertSorted(it) }
        @Suppress("UNCHECKED_CAST")
        val entries = holder.obj as List<CacheEntry>
        assertEquals(listOf(1L, 3L, 3L, 5L), entries.map { it.span.start })
        assertTrue(entries[1] === first3 && entries[2] === second3)

        val other = MultiTypeHolder(28)
        other.insertSorted(CacheEntry(CacheSpan(4, 1)))
        other.insertSorted(CacheEntry(CacheSpan(0, 1)))
        // entries is the holder's own list, so the merge shows up in it without reading obj again;
        // merging an empty holder changes nothing.
        holder.addAllFrom(other)
        holder.addAllFrom(MultiTypeHolder(28))
        assertEquals(listOf(0L, 1L, 3L, 3L, 4L, 5L), entries.map { it.span.start })
        // Each span prints as a half-open range from start to start plus length, one per line:
        // CacheSpan(3, 2) gives [3, 5).
        assertEquals("[0, 1)\n[1, 2)\n[3, 4)\n[3, 5)\n[4, 5)\n[5, 6)\n", holder.toString())

        val empty = MultiTypeHolder(28)
        empty.addAllFrom(MultiTypeHolder(28))
        assertNull(empty.obj)
        assertEquals("", empty.toString())
    }

    @Test
    fun enumSetConstructorNeedsAConcreteEnum() {
        val good = MultiTypeHolder(object : TypeToken<EnumSet<Thread.State>>() {}.type, 0).construct()
        @Suppress("UNCHECKED_CAST")
        val set = good as EnumSet<Thread.State>
        assertTrue(set.isEmpty())
        set.add(Thread.State.NEW)
        // A raw EnumSet or a wildcard gives no enum class to build from, so construction throws
        // JsonIOException.
        for (type in listOf(EnumSet::class.java, object : TypeToken<EnumSet<*>>() {}.type)) {
            try {
                MultiTypeHolder(type, 0).construct()
                fail("built $type")
            } catch (expected: JsonIOException) {
            }
        }
    }

    @Test
    fun pushUniqueMovesToFront() {
        val list = CallbackDispatcher(0, false)
        fun values(): List<Any?> {
            val out = ArrayList<Any?>()
            var node = list.target as v_2?
            while (node != null) {
                out.add(node.c)
                node = node.d as v_2?
            }
            return out
        }
        listOf("a", "b", "c").forEach { list.pushUnique(it) }
        assertEquals(listOf("c", "b", "a"), values())
        // Pushing a value already present moves it to the front without duplicating it; pushing
        // the value already in front leaves the order as it is.
        list.pushUnique("b")
        assertEquals(listOf("b", "c", "a"), values())
        list.pushUnique("a")
        assertEquals(listOf("a", "b", "c"), values())
        list.pushUnique("a")
        list.pushUnique("d")
        assertEquals(listOf("d", "a", "b", "c"), values())
    }
}
