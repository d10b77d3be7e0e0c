/*
 * Reacts to a dialog being shown by styling or sizing it, with the integer kind choosing which of
 * three setups runs and what type the listener is cast to. Kind 0 recolors an alert dialog's two
 * buttons. Kind 1 shows a match animation, hands the bottom sheet dialog and its behavior to the
 * recommended-user sheet, and opens it at full display height. Any other kind does the same sizing
 * for the user profile fragment, tolerating a missing sheet frame.
 */
package app.chat.ui2

import android.app.Activity
import android.content.DialogInterface
import android.util.DisplayMetrics
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.dialog.BottomSheetStateCallback
import app.dialog.RecommendedUserSheetStateCallback
import app.dialogs.MatchAnimationDialog
import com.galleren.android.R
import com.galleren.android.home.fragments.RecommendedUserBottomSheet
import com.galleren.android.home.fragments.UserProfileFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * The listener and the dialog passed to onShow are cast to the type each kind expects, so a kind
 * paired with the wrong object throws a cast exception.
 */
class DialogShowListener(val listener: View.OnCreateContextMenuListener, val kind: Int) : DialogInterface.OnShowListener {
	override fun onShow(di: DialogInterface?) {
		when (this.kind) {
			0 -> {
				val dialog = listener as AlertDialog
				dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(dialog.context, R.color.dialog_positive_button_text))
				dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(dialog.context, R.color.dark_surface))
			}
			1 -> {
				val fragment = listener as RecommendedUserBottomSheet
				// The animation dialog is shown through the fragment's child manager before the
				// sheet is sized.
				MatchAnimationDialog().show(fragment.childFragmentManager, "MatchAnimationDialog")
				val dialog = di as BottomSheetDialog
				fragment.bottomSheetDialog = dialog
				val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
				val behavior = if (view != null) BottomSheetBehavior.from(view) else null
				// The sheet frame must exist here: the non-null assertion throws otherwise, unlike
				// the null-tolerant branch below.
				fragment.behavior = behavior!!
				// A peek height of 0 leaves no partly visible collapsed step between hidden and
				// expanded.
				behavior.peekHeight = 0
				val layoutParams = view!!.layoutParams
				val metrics = DisplayMetrics()
				val activity = fragment.context as? Activity
				// If the context is not an Activity, the metrics stay unfilled and heightPixels is
				// 0, so the sheet is given zero height.
				activity?.windowManager?.defaultDisplay?.getMetrics(metrics)
				val heightPixels = metrics.heightPixels
				if (layoutParams != null) {
					layoutParams.height = heightPixels
				}
				view.layoutParams = layoutParams
				// The state is set through the fragment's stored behavior, which the lines above
				// made the same object.
				fragment.behavior.state = BottomSheetBehavior.STATE_EXPANDED
				fragment.behavior.addBottomSheetCallback(RecommendedUserSheetStateCallback(fragment))
			}
			else -> {
				val fragment = listener as UserProfileFragment
				val dialog = di as BottomSheetDialog
				fragment.bottomSheet = dialog
				// Dismissing this sheet slides it away instead of just removing it.
				dialog.dismissWithAnimation = true
				val view = dialog.findViewById<FrameLayout>(R.id.design_bottom_sheet)
				val behavior = if (view != null) BottomSheetBehavior.from(view) else null
				behavior?.peekHeight = 0
				val params = view?.layoutParams
				val metrics = DisplayMetrics()
				val context = fragment.context as Activity?
				context?.windowManager?.defaultDisplay?.getMetrics(metrics)
				val heightPixels = metrics.heightPixels
				if (params != null) {
					params.height = heightPixels
				}
				view?.layoutParams = params
				behavior?.state = BottomSheetBehavior.STATE_EXPANDED
				// The state callback is attached only when a behavior was found.
				if (behavior != null) {
					behavior.addBottomSheetCallback(BottomSheetStateCallback(behavior, fragment))
				}
			}
		}
	}
}
