// Stand-in for DivKit's SQL statement executor: runs statements in one transaction.
package sql

import android.database.SQLException
import android.database.sqlite.SQLiteOpenHelper
import results.ExecutionResult
import statements.Statement

class StatementExecutor(@JvmField val helper: SQLiteOpenHelper) {
    fun execute(kind: Int, statements: Array<out Statement?>): ExecutionResult {
        val errors = ArrayList<Exception>()
        val db = helper.writableDatabase
        db.beginTransaction()
        try {
            for (statement in statements) {
                try {
                    statement?.execute(db)
                } catch (e: SQLException) {
                    errors.add(e)
                }
            }
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
        return ExecutionResult(errors)
    }
}
