// Stand-in for kotlinx-serialization's JsonElement and JsonObject.
package json

import org.json.JSONObject

class JsonValue(@JvmField val value: Any?) {
    override fun toString(): String = if (value is String) JSONObject.quote(value) else value.toString()
}

class JsonMap(private val content: Map<String, JsonValue>) : Map<String, JsonValue> by content {
    override fun toString(): String =
        content.entries.joinToString(",", "{", "}") { JSONObject.quote(it.key) + ":" + it.value }
}
