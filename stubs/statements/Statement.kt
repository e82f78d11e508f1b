// Stand-in for DivKit's SQL statement: parameterised SQL run on a database.
package statements

import android.database.sqlite.SQLiteDatabase

class Statement(@JvmField val sql: String, @JvmField val args: Array<Any?>) {
    fun execute(db: SQLiteDatabase) {
        db.execSQL(sql, args)
    }
}
