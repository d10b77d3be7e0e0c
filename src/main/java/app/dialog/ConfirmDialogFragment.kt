/*
 * Shows a confirmation dialog whose only action is a return button that dismisses it. onCreateView
 * inflates the layout and checks four child views in a fixed order. If all are present, it builds
 * the binding and wires the button; otherwise it throws, naming the first view that is absent.
 * onStart then sizes the window to its content and sets its background, and onDestroyView drops
 * the binding.
 */
package app.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.DialogConfirmBinding
import com.galleren.android.R

class ConfirmDialogFragment : DialogFragment() {
    /**
     * Non-null only from a successful onCreateView until onDestroyView.
     */
    var binding: DialogConfirmBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A null root means the root view's layout params are not resolved against any container.
        val view = inflater.inflate(R.layout.dialog_confirm, null, false)
        // Check the required child views; the last id tried names the missing one
        var missingId = R.id.description
        // Each level moves missingId forward before the next lookup, so a fall-through reports the
        // first absent view; if the image view is absent, the error names
        // dialog_confirm_image_view.
        if (ViewBindings.findChildViewById<TextView>(view, R.id.description) != null) {
            missingId = R.id.dialog_confirm_image_view
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.dialog_confirm_image_view) != null) {
                missingId = com.galleren.android.R.id.title
                if (ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title) != null) {
                    missingId = R.id.buttonReturn
                    val buttonReturn = ViewBindings.findChildViewById<Button>(view, R.id.buttonReturn)
                    if (buttonReturn != null) {
                        // Only the button and the root are kept; the description, image and title
                        // are checked for presence only. The cast requires the layout's root to be
                        // a ConstraintLayout.
                        binding = DialogConfirmBinding(buttonReturn, view as ConstraintLayout)
                        buttonReturn.setOnClickListener { dismiss() }
                        return binding!!.root
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the full
        // "package:type/entry" name for the message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onStart() {
        super.onStart()
        val dialog: Dialog? = getDialog()
        if (dialog != null) {
            // onStart runs once the dialog exists, so the window is available to be sized to wrap
            // its content.
            dialog.window?.setLayout(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.window?.setBackgroundDrawableResource(R.drawable.bg_home_shadow)
        }
    }

    companion object {
        const val INITIAL_CODE = 0
    }
}
