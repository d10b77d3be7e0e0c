package app.chat.ui

import android.view.View

/**
 * Click listener of the data-binding classes: a click on the view is passed to the binding as the
 * id the listener was created with, so one binding can tell its clickable views apart.
 */
class ClickListener(private val handler: ClickHandler, private val sourceId: Int) : View.OnClickListener {

    interface ClickHandler {
        fun onClick(sourceId: Int)
    }

    override fun onClick(view: View) {
        handler.onClick(sourceId)
    }
}
