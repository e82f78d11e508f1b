// Stand-in for the CAS exchange ad web view.
package com.cleveradssolutions.adapters.exchange.rendering.views.webview

import android.content.Context
import android.webkit.WebView

class i(context: Context) : WebView(context)
