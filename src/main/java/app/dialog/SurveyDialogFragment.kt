/*
 * Builds an AlertDialog from the survey_dialog layout and gives its window a transparent
 * background. Close-button clicks go to a ScreenClickDispatcher built from this fragment and the
 * code 14. When the dialog is dismissed inside a CallActivity, that activity finishes with result
 * true. The listener is cleared in onDestroy.
 */
package app.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.Button
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.galleren.android.R
import com.galleren.android.calls.CallActivity

class SurveyDialogFragment : DialogFragment() {

    var listener: SurveyDialogListener? = null

    @SuppressLint("InflateParams")
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val builder = AlertDialog.Builder(requireContext())
        // A null parent is passed because the builder places the view inside the dialog itself.
        val view = layoutInflater.inflate(R.layout.survey_dialog, null)

        builder.setView(view)

        view.findViewById<Button>(R.id.close_button).setOnClickListener(
            androidx.navigation.ScreenClickDispatcher(
                this,
                14
            )
        )

        val dialog = builder.create()
        // The transparent window background leaves only the inflated layout's own drawing visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        return dialog
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, so the fragment keeps no reference to a listener
        // afterwards.
        listener = null
        super.onDestroy()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)

        // Any other host activity, or no activity at all, leaves the dismissal with no further
        // effect.
        when (val activity = activity) {
            is CallActivity -> activity.finishWithResult(true)
        }
    }

    interface SurveyDialogListener {
        fun onSurveyResult(fragment: SurveyDialogFragment)
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
