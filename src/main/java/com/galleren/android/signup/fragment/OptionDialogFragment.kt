/*
 * Shows a dialog with two choices. Each button first dismisses the dialog and then reports
 * onPositive or onNegative to the host activity, if that activity implements ChoiceListener.
 * Cancelability stays at the DialogFragment default, so the back key can close the dialog without
 * calling either method.
 */
package com.galleren.android.signup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.google.android.material.R
import app.binding.TwoButtonBinding

class OptionDialogFragment : DialogFragment() {

    private var binding: TwoButtonBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {

        binding = TwoButtonBinding.inflate(layoutInflater)
        if (dialog?.window != null) dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.status_bar_not_blocked)
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // A host that doesn't implement ChoiceListener still has the dialog dismissed, but
        // receives no callback.
        binding!!.positiveButton.setOnClickListener {
            dismiss()
            (activity as? ChoiceListener)?.onPositive()
        }
        binding!!.negativeButton.setOnClickListener {
            dismiss()
            (activity as? ChoiceListener)?.onNegative()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Dropping the binding releases the destroyed view hierarchy; the next onCreateView
        // inflates a fresh one.
        binding = null
    }

    interface ChoiceListener {
        fun onPositive()
        fun onNegative()
    }
}
