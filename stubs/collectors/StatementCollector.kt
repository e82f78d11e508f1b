// Stand-in for DivKit's statement builder lambda (kind 8: insert or replace each record).
package collectors

import database.RecordRepository
import rawdata.JsonRecord
import rawdata.Record
import statements.Statement

class StatementCollector(
    @JvmField val kind: Int,
    @JvmField val repository: RecordRepository,
    private val records: List<Record>
) : (ArrayList<Any?>) -> Unit {
    override fun invoke(statements: ArrayList<Any?>) {
        for (record in records) {
            statements.add(
                Statement(
                    "INSERT OR REPLACE INTO raw_json (raw_json_id, raw_json_data) VALUES (?, ?)",
                    arrayOf(record.id, (record as JsonRecord).data.toString())
                )
            )
        }
    }
}
