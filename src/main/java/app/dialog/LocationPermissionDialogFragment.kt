/*
 * Asks the user for location access, choosing one of two sets of text depending on whether
 * permissions were already denied. onAttach requires the host context to implement
 * LocationPermissionDialogListener. onCreate reads the denied flag from the arguments.
 * onCreateView checks five child views in order, builds the binding, styles the window, fills in
 * the texts and hands action-button clicks to a ViewClickDispatcher. The binding is cleared in
 * onDestroyView.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.ImageView
import android.widget.Space
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.viewbinding.ViewBindings
import app.binding.DialogLocationPermissionBinding
import app.call.ui.ViewClickDispatcher
import com.galleren.android.views.DuaButton
import com.galleren.android.R

class LocationPermissionDialogFragment : DialogFragment() {

    /**
     * Set from the arguments in onCreate, before onCreateView reads it to pick the text set.
     */
    var hasDeniedPermissions = false

    /**
     * Assigned in onAttach from the host context; nothing else in this class reads it.
     */
    var listener: LocationPermissionDialogListener? = null

    var binding: DialogLocationPermissionBinding? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // A failed cast is rethrown with the context in the message, so attaching to a host
        // without the interface fails at once.
        try {
            // The host must implement the listener
            listener = context as LocationPermissionDialogListener
        } catch (e: ClassCastException) {
            //The context doesn't implement the interface, throw exception
            throw ClassCastException("$context must implement LocationPermissionDialogListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NO_TITLE, R.style.DialogFragmentTheme)
        // Throws if the fragment was created without arguments; a bundle lacking the key yields
        // false.
        val arguments = this.arguments!!
        this.hasDeniedPermissions = arguments.getBoolean(ARG_FRAGMENT_DENIED_PERMISSIONS)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.dialog_location_permission, null, false)
        // Bind the required child views; the last id tried names the missing one
        var missingId = R.id.confirmButton
        // Views are checked in the order confirmButton, description, image, common_divider_2,
        // title, and missingId tracks the one being tried.
        val actionButton = ViewBindings.findChildViewById<DuaButton>(view, R.id.confirmButton)
        if (actionButton != null) {
            missingId = R.id.description
            val description = ViewBindings.findChildViewById<TextView>(view, R.id.description)
            if (description != null) {
                missingId = com.galleren.android.R.id.image
                val image = ViewBindings.findChildViewById<ImageView>(view, com.galleren.android.R.id.image)
                if (image != null) {
                    missingId = R.id.common_divider_2
                    // The spacer is only checked for presence and is not passed to the binding.
                    if (ViewBindings.findChildViewById<Space>(view, R.id.common_divider_2) != null) {
                        missingId = com.galleren.android.R.id.title
                        val title = ViewBindings.findChildViewById<TextView>(view, com.galleren.android.R.id.title)
                        if (title != null) {
                            // The code below reaches these views through the binding's icon,
                            // subtitle, title and actionButton fields.
                            binding = DialogLocationPermissionBinding(view as ConstraintLayout, actionButton, description, image, title)

                            // Only when a dialog exists: the window gets a rounded background and
                            // the no-title feature.
                            dialog?.let {
                                if (dialog?.window != null) {
                                    dialog?.window?.setBackgroundDrawableResource(R.drawable.drawable_background_rounded)
                                    dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
                                }
                            }

                            // true shows the icon and strings for the denied case; false shows the
                            // request to allow access.
                            if (hasDeniedPermissions) {
                                binding!!.icon.setImageResource(R.drawable.ic_location_disabled)
                                binding!!.subtitle.setText(R.string.your_location)
                                binding!!.title.setText(R.string.app_settings)
                                binding!!.actionButton.setText(R.string.permissions)
                            } else {
                                binding!!.icon.setImageResource(R.drawable.ic_location_example)
                                binding!!.subtitle.setText(R.string.allow_location)
                                binding!!.title.setText(R.string.why_we_need_access_location)
                                binding!!.actionButton.setText(R.string.allow)
                            }

                            // Clicks go to a ViewClickDispatcher built from this fragment and the
                            // code 11.
                            binding!!.actionButton.setOnClickListener(
                                ViewClickDispatcher(
                                    this,
                                    11
                                )
                            )
                            return binding!!.root
                        }
                    }
                }
            }
        }
        // Reached only when one of the five lookups returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Hosts must implement this interface for onAttach to succeed.
     */
    interface LocationPermissionDialogListener {
        fun onPermissionChoice(positve: Boolean)
    }

    companion object {
        /**
         * Bundle key read in onCreate; callers must store the denied flag under it.
         */
        private const val ARG_FRAGMENT_DENIED_PERMISSIONS = "has_denied_permissions"

        const val INITIAL_CODE = 0
    }
}
