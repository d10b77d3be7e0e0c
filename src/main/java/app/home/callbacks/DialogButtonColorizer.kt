/*
 * Sets the text colours of an AlertDialog's buttons as it is shown, choosing a colour scheme by
 * the integer kind given at construction.
 */
package app.home.callbacks

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.galleren.android.R

class DialogButtonColorizer(
	private val dialog: AlertDialog,
	private val kind: Int,
) : DialogInterface.OnShowListener {

	/**
	 * Buttons are fetched from the stored dialog rather than the callback argument; AlertDialog
	 * creates its buttons only once shown, which is why this runs in onShow.
	 */
	override fun onShow(dialog: DialogInterface?) {
		when (kind) {
			// Kind 0: negative blue, positive black.
			0 -> {
				this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.blue)
				)
				this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.black)
				)
			}

			// Kind 1, like any unlisted kind, colours only the negative button dark_entry, so the
			// positive button keeps its default colour.
			1 -> {
				this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.dark_entry)
				)
			}

			// Kind 2: negative blue, positive purple_700.
			2 -> {
				this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.blue)
				)
				this.dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.purple_700)
				)
			}

			else -> {
				this.dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(
					ContextCompat.getColor(this.dialog.context, R.color.dark_entry)
				)
			}
		}
	}
}
