// Stand-in for the CAS exchange MRAID controller.
package com.cleveradssolutions.adapters.exchange.rendering.views.webview.mraid

class c_2
