package watchers

import android.content.DialogInterface

/**
 * The negative button of the delete-last-photo dialog: it cancels the dialog and changes nothing.
 */
class DialogCancelListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.cancel()
    }
}
