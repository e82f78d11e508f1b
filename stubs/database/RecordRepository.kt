// Stand-in for DivKit's raw JSON repository: holds the SQL executor.
package database

class RecordRepository(@JvmField val executor: Any?)
