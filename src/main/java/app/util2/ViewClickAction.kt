/*
 * Subclass of DebouncedClickListener carrying its click action as a lambda property.
 */
package app.util2

import android.view.View

class ViewClickAction(
    val clickAction: (view: View) -> Unit
) : DebouncedClickListener() {

}
