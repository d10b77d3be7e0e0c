/*
 * Edits one of two profile sections in a single screen: two inputs for job and education, or one
 * input for the description. The mode comes from the "not_searchable_type" argument, looked up in
 * `types`. The fragment shares `ShareEditProfileViewModel` with its host `EditProfileActivity`.
 * Text watchers copy what the user types into view-model fields, set the primary button state and
 * trigger a percentage recalculation. A loading or refresh event then either navigates on, when
 * nothing differs from the snapshot taken at view creation, or calls `updateProfileFields` and
 * hands the result to a state handler.
 */
package com.galleren.android.profile_new.editprofile.my_information

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType.DESCRIPTION
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType.JOB_EDUCATION
import app.binding.MyInformationSearchBinding
import javax.inject.Inject
import state.ButtonState
import app.util2.applyAppLocale
import app.util2.navigateIfAvailable
import profile.editprofile.viewmodel.ShareEditProfileViewModel
import com.galleren.android.profile_new.FunctionObserver


class MyInformationFragment : Fragment() {
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The view model is scoped to the host activity, so sibling fragments of `EditProfileActivity`
     * see the same instance. It is lazy, so `viewModelFactory` must be assigned (in `onAttach`)
     * before its first read.
     */
    val viewModel: ShareEditProfileViewModel by viewModels(ownerProducer = { activity as EditProfileActivity }) { viewModelFactory }


    /**
     * Non-null only between `onCreateView` and `onDestroyView`; every `binding!!` below relies on
     * running inside that window.
     */
    var binding: MyInformationSearchBinding? = null
    private lateinit var types: Map<String?, MyInformationSearchableType>
    /**
     * Used as the mode key only when the fragment has no arguments bundle at all.
     */
    private var searchableKey: String? = "job_education"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Takes the factory from the activity's component instead of relying on an injector call,
        // so the `@Inject` field is filled here.
        viewModelFactory = (requireActivity() as EditProfileActivity).getEditProfileComponent().viewModelFactory()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If a bundle exists but lacks "not_searchable_type", `getString` yields null and
        // `searchableKey` becomes null. Any key missing from `types`, null included, makes every
        // later `getValue` throw `NoSuchElementException`.
        arguments?.let { bundle ->
            searchableKey = bundle.getString("not_searchable_type")
        }
        // Must be built here, before `onCreateView` and `onResume` call `types.getValue`.
        types = mapOf(
            "job_education" to MyInformationSearchableType.JOB_EDUCATION,
            "description" to MyInformationSearchableType.DESCRIPTION
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = MyInformationSearchBinding.inflate(inflater)
        binding!!.lifecycleOwner = viewLifecycleOwner

        // Passes the chosen mode to the layout's data-binding variable.
        binding!!.type = types.getValue(searchableKey)

        when (types.getValue(searchableKey)) {
            JOB_EDUCATION -> {
                // These four values are snapshots taken once, when the view is created. The save
                // observer below compares the live input text against them.
                val aboutTextHelper = viewModel.aboutText
                val jobTextHelper = viewModel.jobText
                val jobs = viewModel.currentUser.value?.profile?.jobs
                val educations = viewModel.currentUser.value?.profile?.educations
                viewModel.loadingEvent.observe(viewLifecycleOwner){
                    if(it)
                    {

                        val about = binding!!.firstInput.text.toString()
                        // Nothing was edited: skip the update and move on
                        if(aboutTextHelper == about && jobTextHelper == binding!!.secondInput.text.toString() && jobs == aboutTextHelper && educations == jobTextHelper)
                        {
                           // A `lastSyncResult` of null or false leads on to the activities
                           // section. A true value is reset to false, and the back stack is popped
                           // to `profile_fragment`, keeping that destination itself.
                           if(viewModel.lastSyncResult!=true)
                           {
                               findNavController().navigateIfAvailable(R.id.my_information_fragment, bundleOf("my_information_type" to "activities"))
                           }else{

                                viewModel.lastSyncResult = false
                               var activity1 = requireActivity() as EditProfileActivity
                               activity1.navController.popBackStack(R.id.profile_fragment, false)
                           }

                        }else{
                            // jobTx receives the first field (jobs) and educationalTx the second
                            // field (educations), which matches how aboutText and jobText are
                            // filled.
                            viewModel.updateProfileFields(
                                jobTx = binding!!.firstInput.text.toString(), educationalTx = binding!!.secondInput.text.toString())
                                .observe(viewLifecycleOwner, FunctionObserver(JobTitleStateHandler(this, aboutTextHelper ?: "", jobTextHelper ?: "")))
                        }
                    }


                }
                // `setText` fires the text watchers below, so the view-model text fields and
                // button state follow each user update. LiveData delivers only once the view
                // lifecycle is started, after the watchers are attached. `it!!` throws if the user
                // value is null.
                viewModel.currentUser.observe(viewLifecycleOwner) {
                    // The second input is filled before the first. With educations "BSc" and jobs
                    // "Chef", the second watcher sees `firstText` "" and ends at NEUTRAL. The
                    // first watcher then sees "Chef" and "BSc" and ends at SHOWN.
                    binding!!.secondInput.setText(it!!.profile.educations)
                    binding!!.firstInput.setText(it!!.profile.jobs)
                }

                // Both watchers capture these locals, so each can check the other field's last
                // text. A field never changed since view creation still counts as "".
                var firstText = ""
                var secondText = ""
                binding!!.firstInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Several `setPrimaryValue` calls can run in one pass, and the last one
                    // decides the state. Typing "A" while `secondText` is still "" goes SHOWN,
                    // then NEUTRAL.
                    override fun afterTextChanged(editable: Editable?) {
                        firstText = editable.toString()
                        viewModel.aboutText = firstText

                        if(firstText.isNotEmpty())
                        {
                            updateSaveState(JOB_EDUCATION)
                           viewModel.setPrimaryValue(ButtonState.SHOWN)
                        }

                        if(firstText.isEmpty() || secondText.isEmpty())
                        {
                            viewModel.setPrimaryValue(ButtonState.NEUTRAL)
                        }
                        viewModel.recalculateMyInformationPercentage()
                    }
                })

                binding!!.secondInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                    }

                    // Mirrors the first watcher, with the roles of the two fields and the two
                    // locals swapped.
                    override fun afterTextChanged(editable: Editable?) {
                        secondText = editable.toString()
                        viewModel.jobText = secondText
                        if(secondText.isNotEmpty())
                        {
                            updateSaveState(JOB_EDUCATION)

                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                        }

                        if(secondText.isEmpty() || firstText.isEmpty())
                        {
                            viewModel.setPrimaryValue(ButtonState.NEUTRAL)
                        }
                        viewModel.recalculateMyInformationPercentage()
                    }
                })


            }
            DESCRIPTION -> {
                // Snapshot used by the refresh observer. If both the input and the stored
                // description still equal it, no update is sent.
                val educationTextHelper = viewModel.educationText
                val description = viewModel.currentUser.value?.profile?.description
                viewModel.refreshEvent.observe(viewLifecycleOwner) {
                    if (it) {
                        // Nothing was edited: skip the update and move on
                        if( educationTextHelper == binding!!.firstInput.text.toString() && description == educationTextHelper)
                        {
                            findNavController().navigateIfAvailable(R.id.about_me_fragment)
                        }else{
                            // `jobCategory` "description" routes the single input through the same
                            // update call used for job and education.
                            viewModel.updateProfileFields(jobCategory = "description", jobTx = binding!!.firstInput.text.toString()).observe(
                                    viewLifecycleOwner, FunctionObserver(DescriptionStateHandler(this, educationTextHelper ?: "")))
                        }

                    }
                }
                viewModel.currentUser.observe(viewLifecycleOwner) {
                    binding!!.firstInput.setText(it!!.profile.description)
                }
                  binding!!.firstInput.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        count: Int,
                        after: Int,
                    ) {
                    }

                    // This mode reacts in `onTextChanged`, not `afterTextChanged`. The title shows
                    // the current character count, for example "12" for a 12-character
                    // description.
                    override fun onTextChanged(
                        charSequence: CharSequence?,
                        start: Int,
                        before: Int,
                        count: Int,
                    ) {
                        viewModel.educationText = charSequence.toString()
                        binding!!.title.text = charSequence?.length.toString()
                        if (!charSequence.isNullOrEmpty()) {
                            viewModel.setPrimaryValue(ButtonState.SHOWN)
                        }
                        else {
                            viewModel.setPrimaryValue(ButtonState.NEUTRAL)
                        }
                        viewModel.recalculateMyInformationPercentage()
                    }

                    override fun afterTextChanged(editable: Editable?) {}
                })
            }
            else -> {}
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained. Observers registered with
        // `viewLifecycleOwner` have already stopped by now.
        binding = null
    }

    override fun onResume() {
        super.onResume()
        // Header text and button state are reapplied on every resume. The shared view model's
        // button state may have been changed by another screen in the meantime.
        if (types.getValue(searchableKey) == JOB_EDUCATION) {
            (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(R.string.job_title_and_education))
            updateSaveState(types.getValue(searchableKey))
        } else {
            (requireActivity() as EditProfileActivity).setHeaderText(requireContext().getString(
                R.string.description))
            updateSaveState(types.getValue(searchableKey))
        }
    }

    /**
     * Sets SHOWN only when every input of the mode holds text: both inputs for `JOB_EDUCATION`,
     * the single input for `DESCRIPTION`. Otherwise it sets NEUTRAL. For example, "Chef" and ""
     * gives NEUTRAL.
     */
    private fun updateSaveState(type: MyInformationSearchableType) {
        if (type == JOB_EDUCATION) {
            val job = binding!!.firstInput.text.toString()
            val edu = binding!!.secondInput.text.toString()
            if(job.isNotEmpty() && edu.isNotEmpty()) {
                viewModel.setPrimaryValue(ButtonState.SHOWN)
            } else {
                viewModel.setPrimaryValue(ButtonState.NEUTRAL)
            }
        }
        else if (type == DESCRIPTION) {
            if(binding!!.firstInput.text.toString().length > 0) {
                viewModel.setPrimaryValue(ButtonState.SHOWN)
            } else {
                viewModel.setPrimaryValue(ButtonState.NEUTRAL)
            }
        }
    }
}
