// Stand-in for R8-outlined string and log helpers.
package com.applovin.impl

import android.util.Log

object H2_2 {
    @JvmStatic
    fun u(e: Throwable?, builder: StringBuilder, tag: String) {
        builder.append(Log.getStackTraceString(e))
        Log.e(tag, builder.toString())
    }

    @JvmStatic
    fun k(builder: StringBuilder, text: String, end: Char): String = builder.append(text).append(end).toString()
}
