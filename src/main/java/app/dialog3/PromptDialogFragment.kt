/*
 * A dialog fragment that shows one button, and the button closes the dialog. In onAttach it takes
 * a NotificationStrings instance from the hosting HomeActivity's component. onCreateView inflates
 * the binding, styles the dialog window and wires the button. onDestroyView drops the binding when
 * the view is destroyed.
 */
package app.dialog3

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.fragment.app.DialogFragment
import app.binding.ConstraintButtonBinding
import com.galleren.android.home.HomeActivity
import com.galleren.android.R
import di.MultibindingComponent
import notification2.NotificationStrings

class PromptDialogFragment : DialogFragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host activity must be a HomeActivity, and its homeComponent must be a
        // MultibindingComponent. Otherwise these casts throw when the fragment attaches.
        viewModelFactory = ((requireActivity() as HomeActivity).homeComponent as MultibindingComponent).component.notificationStrings.get()
    }

    private var binding: ConstraintButtonBinding? = null

    private var viewModelFactory: NotificationStrings? = null

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = ConstraintButtonBinding.inflate(layoutInflater)

        // The dialog has not been given its content at this point, so the title feature can still
        // be requested.
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.rounded_dialog)
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }

        binding!!.button.setOnClickListener { dismiss() }
        return binding!!.root
    }

     override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding here keeps the fragment from holding the destroyed view hierarchy.
        binding = null
    }
}
