package X0

import storage.FileStore

class f_2(val kind: Int) : FileStore() {
    val c get() = activeDownloads
}
