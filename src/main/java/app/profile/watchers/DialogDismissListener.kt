package app.profile.watchers

import android.content.DialogInterface

/**
 * The negative button of the delete-photo dialog: it closes the dialog and changes nothing.
 */
class DialogDismissListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }
}
