// Stand-in for an R8-outlined parameter check.
package com.ironsource.sdk.controller

object A_2 {
    @JvmStatic
    fun o(kind: Int, name: String) {}
}
