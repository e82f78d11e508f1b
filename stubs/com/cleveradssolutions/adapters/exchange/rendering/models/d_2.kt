// Stand-in for a CAS exchange model holding three values (context, controller, web view; or a menu's context, items, callback).
package com.cleveradssolutions.adapters.exchange.rendering.models

class d_2(@JvmField val c: Any?, @JvmField val d: Any?, @JvmField val f: Any?)
