/*
 * Lets a user fix the data flagged in WRONG_DATA reasons by editing a user object held in a
 * fragment-scoped UserDisabledViewModel, while the disabled user is read from the activity-scoped
 * DisabledViewModel. onCreateView shows only the flagged inputs and fills them from the edited
 * user. It then wires the gender cards, name watcher and birthday picker so that each change
 * updates the edited user, after which applyDisabledReasons is called again. isValid drives the
 * save button, and markResolvedEvent closes the screen. submitProfile sends the edits from the
 * activity view model's scope.
 */
package com.galleren.android.disabled.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.binding.FragmentWrongDataBinding
import app.call.ui.ViewClickDispatcher
import app.profile.watchers.FemaleCheckedChangeListener
import app.profile.watchers.MaleCheckedChangeListener
import app.profile.watchers.UserTextWatcher
import app.util.AppUtils
import app.util2.DebounceClickListener
import app.util2.Gender
import app.util2.hideFragmentKeyboard
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.disabled.models.DisableUserReason
import com.galleren.android.disabled.models.DisableUserType
import disabled.DisabledViewModel
import disabled.UpdateWrongDataUserSuspend
import disabled.UserDisabledViewModel
import java.util.Calendar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Lets a user disabled for wrong data fix the flagged name, gender or birthday, then submits the
 * fixes for review. Only the fields of the user's WRONG_DATA reasons are shown.
 */
class WrongDataDisabledFragment : Fragment() {

    /**
     * The cast runs at every access and throws unless the host is a DisabledActivity.
     */
    val viewModelFactory: ViewModelProvider.Factory
        get() = (requireActivity() as DisabledActivity).viewModelFactory

    /**
     * Both names stand for the activity's DisabledViewModel, which holds the disabled user.
     */
    val viewModel: DisabledViewModel by viewModels({ activity as DisabledActivity }) { viewModelFactory }
    /**
     * Same class, same owner and same default key as viewModel, so both names resolve to one
     * instance.
     */
    val disabledViewModel: DisabledViewModel by viewModels({ activity as DisabledActivity }) { viewModelFactory }

    /**
     * Holds the edited copy of the user and marks which wrong-data reasons the edits resolve.
     */
    val wrongDataViewModel: UserDisabledViewModel by viewModels()

    var binding: FragmentWrongDataBinding? = null
    /**
     * Kept so onDestroyView can remove the same watcher instance it added.
     */
    var userTextWatcher: UserTextWatcher? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent, so the root's layout params come from the fragment container.
        binding = FragmentWrongDataBinding.inflate(inflater)

        // With no disabled user, the whole block is skipped: inputs keep their layout visibility
        // and text, and no reasons are applied.
        disabledViewModel.user?.let { user ->
            if (wrongDataViewModel.currentUser == null) {
                // Set only while empty; the fragment's view model outlives its view, so a
                // recreated view keeps the edits already made.
                wrongDataViewModel.currentUser = user.deepCopy()
            }
            // Only WRONG_DATA reasons count; for example, reasons [WRONG_DATA/NAME, another
            // category/GENDER] show the name field alone. A null reason list leaves all three
            // flags false.
            val reasons = user.disabledReasons?.filter { it.category == DisableUserType.WRONG_DATA.type }
            val hasNameReason = reasons?.any { it.reason == DisableUserReason.NAME.type } ?: false
            val hasGenderReason = reasons?.any { it.reason == DisableUserReason.GENDER.type } ?: false
            val hasBirthDateReason = reasons?.any { it.reason == DisableUserReason.BIRTHDATE.type } ?: false

            binding!!.nameEditText.visibility = if (hasNameReason) VISIBLE else GONE
            binding!!.manCard.visibility = if (hasGenderReason) VISIBLE else GONE
            binding!!.womanCard.visibility = if (hasGenderReason) VISIBLE else GONE
            binding!!.birthdayPicker.visibility = if (hasBirthDateReason) VISIBLE else GONE

            // The text comes from the edited user, not the original, so a recreated view shows the
            // pending edit.
            binding!!.nameEditText.setText(wrongDataViewModel.currentUser!!.firstName, TextView.BufferType.EDITABLE)
            // A null pendingValue leaves both cards unchecked.
            binding!!.manCard.isChecked = wrongDataViewModel.pendingValue == Gender.MAN
            binding!!.womanCard.isChecked = wrongDataViewModel.pendingValue == Gender.WOMAN
            // Called with the original user, so the view model can tell which flagged reasons the
            // edits resolve.
            wrongDataViewModel.applyDisabledReasons(user)
        }

        binding!!.manCard.setOnCheckedChangeListener(MaleCheckedChangeListener(this))
        binding!!.womanCard.setOnCheckedChangeListener(FemaleCheckedChangeListener(this))
        // A click only ever checks a card, so tapping the checked card does not clear it; the
        // checked-change listeners above react to the change.
        binding!!.manCard.setOnClickListener { binding?.manCard?.isChecked = true }
        binding!!.womanCard.setOnClickListener { binding?.womanCard?.isChecked = true }
        userTextWatcher = UserTextWatcher(this)
        binding!!.nameEditText.addTextChangedListener(userTextWatcher)

        // The picker starts at the last picked date, kept by the view model across view
        // recreation, or at today.
        val calendar = wrongDataViewModel.birthDateEvent.value ?: Calendar.getInstance()
        // The picker's month is 0-based, as Calendar.set expects, so it is passed through
        // unchanged.
        binding!!.birthdayPicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH)) { _, year, month, dayOfMonth ->
            val picked = Calendar.getInstance().apply { set(year, month, dayOfMonth) }
            // The birthday is stored on the edited user as a dash-formatted string, while
            // birthDateEvent keeps the Calendar used for the age.
            wrongDataViewModel.currentUser?.birthDate = with(AppUtils) { picked.formatDashDate() }
            wrongDataViewModel.birthDateEvent.value = picked
            // The reasons are re-evaluated against the original user after every date change.
            wrongDataViewModel.applyDisabledReasons(disabledViewModel.user!!)
        }

        binding!!.expandArrow.setOnClickListener(ViewClickDispatcher(this, 6))
        wrongDataViewModel.isValid.observe(viewLifecycleOwner) {
            // Null counts as invalid, so the button stays disabled until isValid is true.
            binding!!.saveButton.isEnabled = it == true
        }
        viewModel.markResolvedEvent.observe(viewLifecycleOwner) {
            // Pops this screen and hides the keyboard once the view model reports the reasons
            // resolved.
            findNavController().popBackStack()
            hideFragmentKeyboard()
        }
        // DebounceClickListener wraps the dispatcher so that a rapid second tap on save is
        // filtered.
        binding!!.saveButton.setOnClickListener(DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this, 8)))
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The watcher is removed before the binding is dropped.
        binding!!.nameEditText.removeTextChangedListener(userTextWatcher)
        binding = null
    }

    /**
     * Sends the edited name, chosen gender and the age of the picked birthday for the flagged
     * reasons; notifyServer also marks the reasons resolved on the server.
     */
    fun submitProfile(notifyServer: Boolean) {
        // Throws if no edited user was ever set, which happens when the disabled user was null in
        // onCreateView.
        val user = wrongDataViewModel.currentUser!!
        // Null when no date was picked in this view model's lifetime; ageInYears receives the
        // picked Calendar.
        val age = wrongDataViewModel.birthDateEvent.value?.let { AppUtils.ageInYears(it) }
        // Runs in the activity view model's scope, not the fragment's, so the update goes on after
        // this screen is popped; it runs on the IO dispatcher.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            // The gender is passed as pendingValue's value, or null when none was chosen.
            UpdateWrongDataUserSuspend(user, viewModel, wrongDataViewModel.pendingValue?.value, age, notifyServer)()
        }
    }
}
