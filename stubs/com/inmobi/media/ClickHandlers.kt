// Stand-in for InMobi SDK internals: view click handlers and deferred int tasks.
package com.inmobi.media

import android.view.View

class O6 {
    companion object {
        fun a(target: O6, view: View) = Unit
    }
}

class k2_2 {
    companion object {
        fun a(target: k2_2, view: View) = Unit
    }
}

class o8 {
    companion object {
        fun a(target: o8, view: View) = Unit
    }
}

class D1 {
    companion object {
        fun x(target: D1, value: Int) = Unit
    }
}

class D5_2 {
    companion object {
        fun a(target: D5_2, value: Int) = Unit
    }
}

class s1_2

class u_2 {
    companion object {
        fun b(value: Int, target: s1_2) = Unit
    }
}

class w5_2 {
    companion object {
        fun a(target: w5_2, value: Int) = Unit
    }
}
