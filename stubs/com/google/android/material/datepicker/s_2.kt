// Stand-in for MaterialDatePicker's header state as the code names it (selector, confirm button, input-mode toggle).
package com.google.android.material.datepicker

import android.widget.Button
import com.google.android.material.R
import com.google.android.material.internal.CheckableImageButton

class s_2(
    private val dateSelector: DateSelector<*>,
    @JvmField val C: Button,
    @JvmField val A: CheckableImageButton
) {
    /** Input mode: 0 calendar, 1 text. */
    @JvmField
    var p = 0

    fun c(): DateSelector<*> = dateSelector

    /** Describes the mode the toggle switches to. */
    fun g(button: CheckableImageButton) {
        button.contentDescription = button.context.getString(
            if (p == 1) R.string.mtrl_picker_toggle_to_calendar_input_mode
            else R.string.mtrl_picker_toggle_to_text_input_mode
        )
    }

    /** Showing the picker for the mode is the real picker's own UI. */
    fun f() = Unit
}
