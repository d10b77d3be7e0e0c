/*
 * Bottom sheet showing terms with a cancel action and an accept action. It opens fully expanded
 * and reports acceptance through a caller-set TermsSheetListener. The binding exists between
 * onCreateView and onDestroyView, and the listener is cleared in onDestroy.
 */
package app.ui.bottomsheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding.DividerMessageBinding
import app.dialog.BottomSheetExpandListener
import app.util2.setDebouncedClickListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class TermsBottomSheetFragment : BottomSheetDialogFragment() {
    private var _binding: DividerMessageBinding? = null
    /**
     * Throws if read outside the view's lifetime, when _binding is null.
     */
    private val binding get() = _binding!!

    var listener: TermsSheetListener? = null

    interface TermsSheetListener {
        fun onTermsAccepted(bottomSheet: TermsBottomSheetFragment)
        fun onTermsDeclined(bottomSheet: TermsBottomSheetFragment)
    }

    companion object {
        const val DEFAULT_ID = 0
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        // STATE_EXPANDED is handed to a BottomSheetExpandListener that runs when the dialog is
        // shown.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(
            BottomSheetExpandListener(
                BottomSheetBehavior.STATE_EXPANDED
            )
        )
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DividerMessageBinding.inflate(inflater)

        // Cancel only dismisses; the listener hears nothing.
        binding.actionCancel.setDebouncedClickListener {
            dismiss()
        }
        binding.terms.setDebouncedClickListener {
            // Accepting leaves the sheet open and passes this fragment to the listener.
            listener?.onTermsAccepted(this@TermsBottomSheetFragment)
        }
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
        listener = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
