/*
 * Builds and shows a confirmation alert on the home activity whenever it is invoked. OK goes to a
 * NavigationDialogClickListener, cancel goes to a DialogActionClickListener, and a
 * DialogShowListener is attached to the created dialog.
 */
package app.home.callbacks

import androidx.appcompat.app.AlertDialog
import app.profile.watchers.NavigationDialogClickListener
import com.galleren.android.R
import com.galleren.android.home.HomeActivity

class ConfirmDialogBuilder(private val activity: HomeActivity) : (Boolean) -> Unit {

    override operator fun invoke(isDialogBlocking: Boolean) {
        AlertDialog.Builder(activity).apply {
            setMessage(R.string.keep_images_private)
            setPositiveButton(R.string.wording_ok, NavigationDialogClickListener(activity, 2))
            setNegativeButton(R.string.cancel, DialogActionClickListener(activity, 1))
            // The show listener is set on the created dialog before show() is called, so it runs
            // on the first display.
            create().apply {
                setOnShowListener(DialogShowListener(this, activity, 0))
            }.show()
        }
    }

}
