/*
 * Shows a rounded, untitled dialog whose single button closes it, and closes itself on resume once
 * the current user's badge2 value no longer matches Badge2Status.NULL.status. It reads that user
 * from the HomeViewModel held by its HomeActivity host. onAttach must take the view model factory
 * from the activity's component before the lazily built view model is first read in onResume.
 */
package app.badge.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.annotation.RequiresApi
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import app.binding.ConstraintSimpleButtonBinding
import app.home.viewmodel.HomeViewModel
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.fragments.Badge2Status
import di.MultibindingComponent

class BadgeDialogFragment : DialogFragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity rather than this fragment, so it shares the view model instance
     * that HomeActivity and its other screens use.
     */
    private val viewModel: HomeViewModel by viewModels(
        ownerProducer = { activity as HomeActivity },
        factoryProducer = { viewModelFactory }
    )
    private var _binding: ConstraintSimpleButtonBinding? = null
    private val binding get() = _binding!!

    companion object {
        const val INITIAL_STATE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails unless the host is a HomeActivity whose homeComponent is a
        // MultibindingComponent.
        val component = ((requireActivity() as HomeActivity).homeComponent as MultibindingComponent)
        viewModelFactory = component.viewModelFactory
        component.component.notificationStrings.get()

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    @RequiresApi(Build.VERSION_CODES.P)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = ConstraintSimpleButtonBinding.inflate(layoutInflater)
        if (dialog != null && dialog?.window != null) {
            dialog?.window?.setBackgroundDrawableResource(R.drawable.background_rounded)
            // Window features have to be requested before the dialog gets its content view, so
            // this runs while the view is still being built.
            dialog?.window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        binding.button.setOnClickListener {
            // Any exception thrown by dismiss is caught and ignored.
            try {
                dismiss()
            } catch (e: Exception) {
            }
        }
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val currentState = viewModel.currentUser.value?.badge2
        // With no user loaded, currentState is null and toString gives "null"; the dialog stays
        // open only while this string equals Badge2Status.NULL.status.
        if (currentState.toString() != Badge2Status.NULL.status) {
            dismiss()
        }
    }
}
