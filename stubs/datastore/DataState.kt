// Stand-in for androidx.datastore's internal State classes.
package datastore

sealed class DataState

class DataReadFailure(val error: Throwable) : DataState()

class DataFinalFailure(val error: Throwable) : DataState()

class DataSnapshot(val value: Any?) : DataState()

object DataUninitialized : DataState()
