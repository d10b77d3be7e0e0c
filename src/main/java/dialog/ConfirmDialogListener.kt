/*
 * Handles the positive click of a confirm dialog. Type 3 saves the birthday picked in
 * ChangeBirthdayFragment and marks the settings activity's age as changed. It then dismisses the
 * dialog and navigates back. Other types do nothing.
 */
package dialog

import android.content.DialogInterface
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.profile.fields.ProfileField
import app.settings.UpdateBirthdayCoroutine
import app.util.AppUtils
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Positive button of a confirm dialog; type 3: ChangeBirthdayFragment saves the picked birthday.
 */
class ConfirmDialogListener(val target: Any, val type: Int) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        when (type) {
            3 -> {
                // Throws ClassCastException if a type-3 listener is given another target.
                val fragment = target as ChangeBirthdayFragment
                (fragment.requireActivity() as SettingsActivity).ageChanged = true
                val viewModel = fragment.viewModel
                // A null picker or user value throws here, after ageChanged was already set and
                // before the update starts.
                val calendar = viewModel.birthdayPickerEvent.value!!
                val birthday = with(AppUtils) { calendar.formatDashDate() }
                val age = AppUtils.ageInYears(calendar)
                val user = viewModel.user.value!!
                val params = mapOf(ProfileField.BIRTHDATE.value to birthday)
                // Runs off the main thread in viewModelScope and is not waited for, so the dialog
                // closes and the fragment pops at once.
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    UpdateBirthdayCoroutine(user, age, birthday, viewModel, params).run()
                }
                di!!.dismiss()
                fragment.findNavController().popBackStack()
            }
        }
    }
}
