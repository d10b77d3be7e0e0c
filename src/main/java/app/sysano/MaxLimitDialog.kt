/*
 * A dialog with a fixed message layout and one button that closes it. onCreate picks a title-less
 * style, onCreateView inflates the layout, checks three required child views and builds the
 * binding, and onViewCreated wires the button. The binding exists only between a successful
 * onCreateView and onDestroyView.
 */
package app.sysano

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.ButtonOnlyBinding
import app.util2.setDebouncedClickListener
import com.galleren.android.views.DuaButton
import com.galleren.android.R

class MaxLimitDialog : DialogFragment() {

    /**
     * Set only after all three required views are found, and cleared in onDestroyView so the
     * fragment does not hold the destroyed view.
     */
    private var binding: ButtonOnlyBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run here, before the dialog is built, or the style and no-title mode are
        // not applied.
        setStyle(STYLE_NO_TITLE, R.style.RewardDialogStyle)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.dialog_max_limit, null, false)
        // Tracks the id of the view being looked up, for the error message
        var missingId = R.id.description
        // Each step moves missingId to the next view before looking it up, so the exception names
        // the first absent view. For example, if description exists but the button does not, the
        // message names dialog_max_limit_dua_button.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.description) != null) {
            missingId = R.id.dialog_max_limit_dua_button
            val button = ViewBindings.findChildViewById<DuaButton>(view, R.id.dialog_max_limit_dua_button)
            if (button != null) {
                missingId = com.galleren.android.R.id.title
                if (ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title) != null) {
                    // Only the button is stored; description and title are checked for presence
                    // only. The root must be a ConstraintLayout or this cast throws.
                    binding = ButtonOnlyBinding(view as ConstraintLayout, button)
                    // If the dialog or its window is null, the styling is skipped and the view is
                    // still returned.
                    dialog?.window?.run {
                        setBackgroundDrawableResource(R.drawable.rounded_dialog_24_dp)
                        requestFeature(Window.FEATURE_NO_TITLE)
                    }
                    return binding?.rootView
                }
            }
        }
        // Reached only when one of the nested lookups failed.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Binding is set here because onCreateView returns normally only after assigning it; a tap
        // just closes the dialog.
        binding?.button?.setDebouncedClickListener {
            dismiss()
        }
    }
}
