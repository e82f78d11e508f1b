// Stand-in for Prebid's FetchPropertiesHandler.FetchPropertyCallback (shrunk).
package com.cleveradssolutions.adapters.exchange.rendering.mraid.handler

interface a_2 {
    fun a(result: String?)
    fun a(error: Exception?)
}
