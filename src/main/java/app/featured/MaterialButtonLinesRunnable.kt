/*
 * Runs after layout and reads the measured button's line count. With exactly one line, the target
 * button gets the about-you show-more text. Otherwise its text is cleared and it is limited to one
 * line.
 */
package app.featured

import android.view.View
import com.galleren.android.R
import com.google.android.material.button.MaterialButton

class MaterialButtonLinesRunnable(measuredButton: MaterialButton, val button: MaterialButton) : Runnable {

    val view: View = measuredButton

    override fun run() {
        val isMultiline = (view as MaterialButton).lineCount != 1
        if (!isMultiline)
            button.text = button.context.getString(R.string.w_about_you_show_more)
        else {
            button.text = ""
            button.setLines(1)
        }
    }

}
