// Stand-in for DivKit's storage error reporter.
package reporting

import storage.StorageError

interface ErrorReporter {
    fun report(error: StorageError)
}
