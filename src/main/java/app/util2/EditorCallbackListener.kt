/*
 * Calls the callback when the keyboard sends the Next action (not Done), then returns false so the
 * editor's default Next handling, such as moving focus, still runs.
 */
package app.util2

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView

class EditorCallbackListener(val callback: () -> Unit) : TextView.OnEditorActionListener {
    override fun onEditorAction(view: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val doneActionNotified = actionId == EditorInfo.IME_ACTION_NEXT
        if(doneActionNotified) {
            this.callback()
        }

        return false
    }
}
