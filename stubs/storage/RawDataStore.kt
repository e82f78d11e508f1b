// Stand-in for DivKit's raw JSON store: an in-memory cache in front of the record database.
package storage

import rawdata.Record

class RecordStorage(@JvmField val repository: Any?)

class RawDataStore(@JvmField val storage: RecordStorage) {
    @JvmField
    val cache: MutableMap<String, Record> = LinkedHashMap()

    companion object {
        @JvmStatic
        fun collectErrors(errors: List<Exception>): Collection<StorageError> =
            errors.map { StorageError(it.message ?: "Storage error", it) }
    }
}

class StorageError(message: String, cause: Throwable?) : RuntimeException(message, cause)
