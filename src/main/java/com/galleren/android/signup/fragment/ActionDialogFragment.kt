/*
 * Shows a dialog that the user can't cancel, with a button and a label. Tapping either one
 * dismisses the dialog and then calls onConfirm on the host activity, but only when that activity
 * implements ActionListener. The binding is created in onCreateView and cleared in onDestroyView.
 * Before the view is returned, the dialog window gets a background drawable and no title bar.
 */
package com.galleren.android.signup.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.galleren.android.R
import app.binding.ButtonLabelBinding

class ActionDialogFragment : DialogFragment() {

    private var binding: ButtonLabelBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // With cancelable turned off, the back key and outside touches don't close the dialog, so
        // only the two click handlers below dismiss it.
        isCancelable = false
        dialog?.apply {
            setCanceledOnTouchOutside(false)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        binding = ButtonLabelBinding.inflate(layoutInflater)
        // This is skipped when no dialog exists. requestFeature only takes effect before the
        // window content is set, which has not happened yet at this point.
        if (dialog?.window != null) dialog?.window?.apply {
            setBackgroundDrawableResource(R.drawable.cc_hover_background)
            requestFeature(Window.FEATURE_NO_TITLE)
        }

        // Dismiss is requested before the listener is called, and the label handler below does
        // exactly the same thing.
        binding!!.button.setOnClickListener {
            dismiss()
            (activity as? ActionListener)?.onConfirm()
        }
        binding!!.label.setOnClickListener {
            dismiss()
            (activity as? ActionListener)?.onConfirm()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        binding = null
    }

    interface ActionListener {
        fun onConfirm()
    }
}
