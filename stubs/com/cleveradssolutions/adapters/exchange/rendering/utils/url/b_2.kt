// Stand-in for Prebid's UrlHandler.UrlHandlerResultListener (shrunk).
package com.cleveradssolutions.adapters.exchange.rendering.utils.url

interface b_2 {
    fun a(url: String?)
    fun a()
}
