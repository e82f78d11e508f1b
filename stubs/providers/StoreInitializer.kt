// Stand-in for DivKit's lazy raw JSON store builder (kind 6).
package providers

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import database.RecordRepository
import persistence.StoreComponent
import sql.StatementExecutor
import storage.RawDataStore
import storage.RecordStorage

class StoreInitializer(private val component: StoreComponent, @JvmField val kind: Int) : () -> RawDataStore {
    override fun invoke(): RawDataStore {
        val helper = object : SQLiteOpenHelper(component.context, component.databaseName, null, 1) {
            override fun onCreate(db: SQLiteDatabase) {
                db.execSQL("CREATE TABLE raw_json (raw_json_id TEXT PRIMARY KEY, raw_json_data TEXT NOT NULL)")
            }

            override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}
        }
        return RawDataStore(RecordStorage(RecordRepository(StatementExecutor(helper))))
    }
}
