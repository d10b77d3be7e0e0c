/*
 * Shows two cards to choose a gender and saves the chosen value to the current user's profile. It
 * reads SettingsViewModel from the hosting SettingsActivity, using a factory that onAttach takes
 * from the activity's settings component, so onAttach must run before viewModel is first read.
 * onCreateView inflates the binding, shows a dialog on each error event and enables the action
 * button only when the selected entry differs from the user's stored gender. It also preselects a
 * card from that stored gender. The action button launches updateGenderTask in the view model's
 * scope with a map holding only the gender field.
 */
package com.galleren.android.settings.fragments.account_settings.adjust_profile_info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import settings.profile.fields.ManCardCheckListener
import settings.profile.fields.WomanCardCheckListener
import com.galleren.android.R
import androidx.lifecycle.viewModelScope
import app.profile.fields.ProfileField
import app.settings.updateGenderTask
import kotlinx.coroutines.launch
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.galleren.android.settings.fragments.Badge2Status
import app.binding.CardPairBinding
import di.SettingsComponentImpl
import app.util2.DebounceClickListener
import app.util2.Gender
import app.util2.applyAppLocale
import app.util2.BindingAdapters

class ChangeGenderFragment : Fragment() {

    /**
     * Both listeners are replaced with new instances in onCreateView and set to null in
     * onDestroyView.
     */
    private var manCardCheckListener: ManCardCheckListener? = ManCardCheckListener(this)
    private var womanCardCheckListener: WomanCardCheckListener? = WomanCardCheckListener(this)
    /**
     * Non-null only between onCreateView and onDestroyView; the settingsEntryState observer uses
     * !! and depends on viewLifecycleOwner stopping its updates before this is cleared.
     */
    var binding: CardPairBinding? = null

    // Shared with the hosting SettingsActivity
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }

    /**
     * The viewModels factory lambda reads this lazily, so accessing viewModel before onAttach
     * assigns it throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        (requireActivity() as SettingsActivity).let { settingsActivity ->
            viewModelFactory = (settingsActivity.settingsComponent as SettingsComponentImpl).viewModelFactory
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?
    ): View {
        ( CardPairBinding.inflate(inflater).apply {
            binding = this
        }).apply {
            headerText.text = getString(R.string.settings_profile_tell_us_about_gender_description, getString(R.string.app_name))
            BindingAdapters.bindTypefaceSpans(firstText, R.string.change_gender_attention_highlight, R.color.grey_DBDBDB)
            // The positive button finishes the whole activity, while the negative one only
            // dismisses the dialog; the message changes when the user's badge2 equals the APPROVED
            // status.
            viewModel.showErrorEvent.observe( viewLifecycleOwner ){
                AlertDialog.Builder( requireContext(), R.style.AppDialogStyle )
                .setTitle(R.string.dialog_save_report_title)
                .setMessage(
                    if (viewModel.user.value?.badge2 == Badge2Status.APPROVED.status)
                        R.string.dialog_save_report_message_verified
                    else
                        R.string.dialog_save_report_message
                )
                .setPositiveButton( R.string.full_profile_top_profile ) { _, _ ->
                    requireActivity().finish()
                }
                .setNegativeButton( R.string.cancel ) { dialog, _ ->
                    dialog.dismiss()
                }
                .create().show()
            }
            viewModel.settingsEntryState.observe( viewLifecycleOwner ){newState ->
                this@ChangeGenderFragment.binding!!.apply {
                    // For example, with a stored gender of MAN, a state holding MAN disables the
                    // button, a state holding WOMAN enables it, and a null state disables it.
                    actionButton.isEnabled = newState != null && newState.value != viewModel.user.value?.gender
                }
            }
            manCardCheckListener = ManCardCheckListener(this@ChangeGenderFragment)
            womanCardCheckListener = WomanCardCheckListener(this@ChangeGenderFragment)
            firstCard.setOnCheckedChangeListener( manCardCheckListener)
            // A click only ever checks this card and never unchecks it.
            firstCard.setOnClickListener {
                binding?.firstCard?.isChecked = true
            }
            secondCard.setOnCheckedChangeListener( womanCardCheckListener)
            secondCard.setOnClickListener {
                binding?.secondCard?.isChecked = true
            }

            actionButton.setOnClickListener( DebounceClickListener {
                binding?.apply {
                    // The current user gets the new gender, and only the gender is sent.
                    viewModel.user.value?.apply {
                        // If the first card is not checked, the value sent is WOMAN, whatever the
                        // state of the second card.
                        val gender = if (firstCard.isChecked) Gender.MAN.value else Gender.WOMAN.value
                        // this@apply is the current user object from viewModel.user.
                        viewModel.viewModelScope.launch { updateGenderTask(this@apply, gender, viewModel, mapOf(ProfileField.GENDER.value to gender)) }
                    }
                }
            })
            // Any stored value other than MAN selects the second card, and so does a null user;
            // the check listeners are already attached when this selection is made.
            if (viewModel.user.value?.gender == Gender.MAN.value)
                firstCard.isChecked = true
            else{
                secondCard.isChecked = true
            }
            return root
        }
    }

    /**
     * The listeners and the binding are dropped here because they reference the destroyed view's
     * state.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        manCardCheckListener = null
        womanCardCheckListener = null
        binding = null
    }
}
