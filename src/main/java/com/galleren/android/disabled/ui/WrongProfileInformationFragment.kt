/*
 * Shows an edit form for the profile fields that a disabled user's wrong-profile-information
 * reasons point to (job title, education, description) and submits the corrected values. onAttach
 * builds the view model factory from the hosting activity's component, which must happen before
 * either view model is first read in onCreateView. onCreateView binds the layout, seeds an
 * editable copy of the user in the fragment-scoped view model from the activity-scoped one, shows
 * only the flagged fields, and wires the text watchers, save button and navigation.
 * saveWrongProfileInfo derives the same flags from the edited user and launches the update on the
 * IO dispatcher with only those fields.
 */
package com.galleren.android.disabled.ui

import com.galleren.android.R
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.viewbinding.ViewBindings
import app.binding.EntryFormBinding
import app.call.ui.ViewClickDispatcher
import app.clicks2.ClickDispatcher2
import app.disabled.viewmodel.DisabledFieldsViewModel
import app.profile.watchers.ProfileDescriptionWatcher
import app.profile.watchers.ProfileEducationWatcher
import app.profile.watchers.ProfileJobWatcher
import app.util2.DebounceClickListener
import app.util2.hideFragmentKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.disabled.models.DisableUserReason
import com.galleren.android.disabled.models.DisableUserType
import com.galleren.android.views.DuaButton
import di.DisabledComponentImpl
import disabled.DisabledViewModel
import disabled.UpdateWrongProfileInfoSuspend

class WrongProfileInformationFragment : Fragment() {

    /**
     * Assigned in onAttach; both view model delegates read it lazily on first access, so touching
     * either before onAttach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the hosting DisabledActivity, so its user and events are shared with the activity
     * rather than tied to this fragment.
     */
    val wrongProfileViewModel: DisabledViewModel by viewModels(
        ownerProducer = { activity as DisabledActivity },
        factoryProducer = { viewModelFactory })
    /**
     * Scoped to this fragment, so the edited copy of the user survives configuration changes while
     * this fragment is kept.
     */
    val profileEditViewModel: DisabledFieldsViewModel by viewModels {
        viewModelFactory
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: EntryFormBinding? = null
    /**
     * Watcher instances are kept so onDestroyView can remove exactly the objects that were added.
     */
    var jobTitleWatcher: ProfileJobWatcher? = null
    var educationWatcher: ProfileEducationWatcher? = null
    var descriptionWatcher: ProfileDescriptionWatcher? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Both casts throw ClassCastException if the host is not a DisabledActivity or its
        // component is another implementation.
        val component =
            (requireActivity() as DisabledActivity).disabledComponent as DisabledComponentImpl
        viewModelFactory = component.build()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        val view = layoutInflater.inflate(R.layout.fragment_wrong_profile_information, null, false)

        // Bind the layout's views; a missing one fails with its resource name
        fun <T : View> findRequiredView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + view.resources.getResourceName(id)
                )

        val frameLayout = findRequiredView<FrameLayout>(R.id.fragment_wrong_profile_information_frame_layout)
        // Looked up only to fail early if the view is absent; the result is not kept.
        findRequiredView<ConstraintLayout>(com.google.android.material.R.id.container)
        val descriptionEditText = findRequiredView<EditText>(R.id.descriptionEditText)
        val descriptionTextView = findRequiredView<TextView>(R.id.descriptionTextView)
        // The inflated root itself must be a ConstraintLayout, or this cast throws.
        val root = view as ConstraintLayout
        val doneBtn = findRequiredView<DuaButton>(R.id.common_saveButton)
        val educationEditText = findRequiredView<EditText>(R.id.educationEditText)
        val educationTextView = findRequiredView<TextView>(R.id.educationTextView)
        val clearButton = findRequiredView<ImageButton>(R.id.clearButton)
        val textView = findRequiredView<TextView>(R.id.fragment_wrong_profile_information_text_view)
        val guidelinesLayout = findRequiredView<ConstraintLayout>(R.id.fragment_wrong_profile_information_constraint_layout)
        findRequiredView<TextView>(R.id.fragment_wrong_profile_information_text_view_2)
        val jobTitleEditText = findRequiredView<EditText>(R.id.jobTitleEditText)
        val jobTitleTextView = findRequiredView<TextView>(R.id.jobTitleTextView)
        findRequiredView<ScrollView>(R.id.fragment_wrong_profile_information_scroll_view)
        findRequiredView<ConstraintLayout>(R.id.fragment_wrong_profile_information_constraint_layout_2)
        binding = EntryFormBinding(
            root, frameLayout, descriptionEditText, descriptionTextView, doneBtn,
            educationEditText, educationTextView, clearButton, textView,
            jobTitleEditText, jobTitleTextView, guidelinesLayout
        )

        // With no user in the activity's view model, no text is set and the fields keep their
        // layout visibility, but the listeners below are still attached.
        wrongProfileViewModel.user?.let { user ->
            if (profileEditViewModel.user == null) {
                profileEditViewModel.user = user.deepCopy()
                // oldUser is a second deep copy, so later edits to user do not change this
                // baseline.
                profileEditViewModel.oldUser = profileEditViewModel.user!!.deepCopy()
            }

            // A null disabledReasons gives null reasons, which turns every flag below false and
            // hides all three fields.
            val reasons = user.disabledReasons?.filter { reason ->
                reason.category == DisableUserType.WRONG_PROFILE_INFORMATION.type
            }

            // Example: one reason of the wrong-profile category whose reason is the job title type
            // sets only this flag, so only the job title label and field are shown.
            val hasJobTitleReason =
                reasons?.any { it.reason == DisableUserReason.JOB_TITLE.type } ?: false
            val hasEducationReason =
                reasons?.any { it.reason == DisableUserReason.EDUCATION.type } ?: false
            val hasDescriptionReason =
                reasons?.any { it.reason == DisableUserReason.DESCRIPTION.type } ?: false

            // jobTitle
            binding!!.jobTitleTextView.visibility = if (hasJobTitleReason) VISIBLE else GONE
            binding!!.jobTitleEditText.visibility = if (hasJobTitleReason) VISIBLE else GONE
            if (hasJobTitleReason) {
                val newJobTitle = (profileEditViewModel.user ?: user).profile.jobs ?: ""
                // Text is filled before the watchers are attached further down, so this initial
                // fill does not reach them; a null job title shows as empty.
                binding!!.jobTitleEditText.setText(newJobTitle, TextView.BufferType.EDITABLE)
            }

            // education
            binding!!.educationTextView.visibility = if (hasEducationReason) VISIBLE else GONE
            binding!!.educationEditText.visibility = if (hasEducationReason) VISIBLE else GONE
            if (hasEducationReason) {
                val newEducation = (profileEditViewModel.user ?: user).profile.educations ?: ""
                binding!!.educationEditText.setText(newEducation, TextView.BufferType.EDITABLE)
            }

            // description
            binding!!.descriptionTextView.visibility = if (hasDescriptionReason) VISIBLE else GONE
            binding!!.descriptionEditText.visibility = if (hasDescriptionReason) VISIBLE else GONE
            if (hasDescriptionReason) {
                val newDescription = (profileEditViewModel.user ?: user).profile.description ?: ""
                binding!!.descriptionEditText.setText(newDescription, TextView.BufferType.EDITABLE)
            }
        }

        binding!!.guidelinesArrow.setOnClickListener(ClickDispatcher2(this, 7))
        // The save button's enabled state follows canSave for as long as the view exists.
        profileEditViewModel.canSave.observe(viewLifecycleOwner) {
            binding!!.doneBtn.isEnabled = it
        }
        // When the activity's view model reports the info as resolved, this screen is popped and
        // the keyboard is hidden.
        wrongProfileViewModel.markResolvedEvent.observe(viewLifecycleOwner) {
            findNavController().popBackStack()
            hideFragmentKeyboard()
        }
        binding!!.doneBtn.setOnClickListener(
            DebounceClickListener(
                ViewClickDispatcher(
                    this,
                    7
                )
            )
        )
        // Attached only after the fields are filled above, so only the user's own typing passes
        // through these watchers.
        jobTitleWatcher = ProfileJobWatcher(this)
        binding!!.jobTitleEditText.addTextChangedListener(jobTitleWatcher)
        educationWatcher = ProfileEducationWatcher(this)
        binding!!.educationEditText.addTextChangedListener(educationWatcher)
        descriptionWatcher = ProfileDescriptionWatcher(this)
        binding!!.descriptionEditText.addTextChangedListener(descriptionWatcher)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before binding is cleared so the same watcher instances are detached from the old
        // views.
        binding!!.jobTitleEditText.removeTextChangedListener(jobTitleWatcher)
        binding!!.educationEditText.removeTextChangedListener(educationWatcher)
        binding!!.descriptionEditText.removeTextChangedListener(descriptionWatcher)
        binding = null
    }

    fun saveWrongProfileInfo(forced: Boolean) {
        // Throws NullPointerException if no edited user was seeded, such as when the activity had
        // no user while the view was created.
        profileEditViewModel.user!!.let { user ->
            val reasons = user.disabledReasons?.filter { reason ->
                reason.category == DisableUserType.WRONG_PROFILE_INFORMATION.type
            }

            val hasJobTitleReason =
                reasons?.any { it.reason == DisableUserReason.JOB_TITLE.type } ?: false
            val hasEducationReason =
                reasons?.any { it.reason == DisableUserReason.EDUCATION.type } ?: false
            val hasDescriptionReason =
                reasons?.any { it.reason == DisableUserReason.DESCRIPTION.type } ?: false
            val updatedUser = user.copy()

            // Insertion order follows the checks below; with education and description flagged,
            // the map is {"educations": ..., "description": ...} and holds no job entry.
            val userFields = LinkedHashMap<String, Any>()
            if (hasJobTitleReason) {
                // A flagged field whose value is null makes this line throw NullPointerException
                // before anything is sent.
                userFields.put("jobs", user.profile.jobs!!)
            }
            if (hasEducationReason) {
                userFields.put("educations", user.profile.educations!!)
            }
            if (hasDescriptionReason) {
                userFields.put("description", user.profile.description!!)
            }

            // The field values are nested under a single "profile" key.
            val profiles = mapOf(Pair("profile", userFields))
            val viewModel = wrongProfileViewModel
            // Launched in the activity-scoped view model's scope on the IO dispatcher, so the
            // request is not tied to this fragment's view lifecycle; forced is passed through
            // unchanged.
            viewModel.viewModelScope.launch(
                Dispatchers.IO,
                block = { UpdateWrongProfileInfoSuspend(
                    viewModel,
                    profiles,
                    updatedUser,
                    reasons,
                    user,
                    forced
                )() }
            )
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
