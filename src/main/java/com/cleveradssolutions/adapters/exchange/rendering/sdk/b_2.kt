package com.cleveradssolutions.adapters.exchange.rendering.sdk

/**
 * R8-merged holder of three values, kind first. Kind 3 is the files dialog binding: c = root
 * ConstraintLayout, d = RecyclerView, f = dismiss TextView.
 */
class b_2(@JvmField val kind: Int, @JvmField var c: Any?, @JvmField var d: Any?, @JvmField var f: Any?)
