// Stand-in for DivKit's raw JSON records.
package rawdata

import org.json.JSONObject

open class Record(@JvmField val id: String)

class JsonRecord(id: String, @JvmField val data: JSONObject) : Record(id)
