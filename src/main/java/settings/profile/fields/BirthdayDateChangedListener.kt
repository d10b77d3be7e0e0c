/*
 * Pushes every date change from the DatePicker to birthdayPickerEvent as a Calendar. The Calendar
 * starts at the current time, with year, zero-based month and day replaced.
 */
package settings.profile.fields

import android.widget.DatePicker
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment
import java.util.Calendar

class BirthdayDateChangedListener(private val fragment: ChangeBirthdayFragment): DatePicker.OnDateChangedListener {
    override fun onDateChanged(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        fragment.viewModel.birthdayPickerEvent.value = Calendar.getInstance().apply {
            set(year, month, dayOfMonth)
        }
    }
}
