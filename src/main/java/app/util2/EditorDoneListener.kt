/*
 * Calls the callback when the keyboard sends the Done action, then returns false so the editor's
 * default Done handling, such as closing the keyboard, still runs.
 */
package app.util2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorDoneListener(val callback: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val doneActionNotified = actionId == EditorInfo.IME_ACTION_DONE
        if(doneActionNotified) {
            this.callback()
        }

        return false
    }
}
