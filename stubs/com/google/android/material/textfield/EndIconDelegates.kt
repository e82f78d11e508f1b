// Stand-in for Material's end-icon delegates as the code names them (clear text, dropdown, password toggle).
package com.google.android.material.textfield

import android.widget.EditText

class c_2 {
    @JvmField
    var i: EditText? = null

    /** Refreshing the end icon is the real text field's own UI. */
    fun q() = Unit
}

class h_2 {
    /** Showing or hiding the dropdown is the real text field's own UI. */
    fun u() = Unit
}

class r_2(@JvmField val f: EditText) {
    /** Refreshing the end icon is the real text field's own UI. */
    fun q() = Unit
}
