// Stand-in for Firebase's ExecutorsRegistrar: its lazily made background, lite and blocking pools.
package com.google.firebase.concurrent

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ThreadFactory

class ExecutorsRegistrar {
    /** Makes its executor on the first get(). */
    class Pool(private val create: () -> ExecutorService) {
        private val executor by lazy(create)

        fun get(): ExecutorService = executor
    }

    companion object {
        private fun threads(name: String) = ThreadFactory { task ->
            Thread(task, name).apply { isDaemon = true }
        }

        @JvmField
        val a = Pool { Executors.newFixedThreadPool(4, threads("Firebase Background")) }

        @JvmField
        val b = Pool { Executors.newFixedThreadPool(maxOf(2, Runtime.getRuntime().availableProcessors()), threads("Firebase Lite")) }

        @JvmField
        val c = Pool { Executors.newCachedThreadPool(threads("Firebase Blocking")) }
    }
}
