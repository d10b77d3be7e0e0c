/*
 * Runs for each picked birthday. It enables the submit button only when the date, formatted with
 * dashes, differs from the stored birthDate string. A missing stored date always counts as
 * changed. It then shows the ordinal date followed by the age in years, for example "<date> - N
 * years old". Both binding!! reads require the fragment's view to exist.
 */
package settings.profile.fields

import app.util.AppUtils
import app.util2.buildSpannedText
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.adjust_profile_info.ChangeBirthdayFragment
import java.util.Calendar

class BirthdayPreviewUpdater(private val fragment: ChangeBirthdayFragment): (Calendar) -> Unit {
    override fun invoke(calendar: Calendar) {
        fragment.apply {
            val userBirthday: String? = viewModel.user.value?.birthDate
            val pickerBirthday: String = with(AppUtils) { calendar.formatDashDate() }

            val hasChanged = userBirthday != pickerBirthday
            binding!!.submitButton.isEnabled = hasChanged

            val formattedDate = with(AppUtils) { calendar.formatOrdinalDate() }
            val age = AppUtils.ageInYears(calendar).toString()
            val start = "$formattedDate - "
            val end = getString(R.string.x_years_old, age)

            val textView = binding!!.valueView
            val buildSpan = buildSpannedText(start, end, "", R.color.textDefault, requireContext(), R.font.poppins_regular)
            textView.text = buildSpan
        }
    }
}
