package app.profile.watchers

import android.content.DialogInterface

/**
 * The negative button of a confirmation dialog: it closes the dialog and changes nothing. kind
 * tells the dialogs that use it apart.
 */
class NegativeClickListener(val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
