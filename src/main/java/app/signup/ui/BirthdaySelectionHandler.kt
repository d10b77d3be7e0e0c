/*
 * Turns a date picker selection into a day/month/year string, stores it in the birthday fragment's
 * view model and pushes it to the fragment's views.
 */
package app.signup.ui

import com.galleren.android.signup.fragment.BirthdayFragment
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

class BirthdaySelectionHandler(private val fragment: BirthdayFragment) : (Any?) -> Unit {

    override fun invoke(selection: Any?) {
        // The selection must be a Long of epoch milliseconds; null or any other type throws
        // ClassCastException.
        val d = selection as Long
        // Reading the fields in UTC rather than the device zone keeps the day from moving by the
        // zone offset.
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        calendar.time = Date(d)
        // MONTH is zero-based, hence the +1, and nothing is zero-padded, so day 5 with a MONTH of
        // 2 gives "5/3/" followed by the year.
        val date = "${calendar[Calendar.DAY_OF_MONTH]}/${
            calendar[Calendar.MONTH] + 1
        }/${calendar[Calendar.YEAR]}"
        fragment.birthdayViewModel.verificationCode = date
        fragment.displayBirthday(date)
        fragment.updateNextButton(date)
    }
}
