/*
 * Turns a day-month-year birth date string into a whole age in years, returned as text. It
 * subtracts the birth year from today's year, then takes one year off if today's day of year falls
 * before the birthday's.
 */
package app.util2

import java.util.Calendar
import timber.log.Timber

object AgeCalculator {
    @JvmStatic
    fun calculateAge(birthDate: String?): String {
        if (birthDate == null) {
            return ""
        } else {
            // For "15-03-1990", date becomes "15-03", which gives day "15", month "03" and year
            // "1990". Any part that is not a number makes toInt throw.
            var date = birthDate.substringBeforeLast("-")
            val day = date.substringBeforeLast("-")
            val month = date.substringAfterLast("-")
            val year = birthDate.substringAfterLast("-")
            val dob = Calendar.getInstance()
            dob.set(Calendar.YEAR, year.toInt())
            // Calendar months start at 0, so March (3) is stored as 2.
            dob.set(Calendar.MONTH, month.toInt() - 1)
            dob.set(Calendar.DAY_OF_MONTH, day.toInt())

            val today = Calendar.getInstance()

            // This raw year difference is one too high until the birthday has passed this year.
            var age = today.get(Calendar.YEAR) - dob.get(Calendar.YEAR)

            val log = Timber.Forest
            log.tag("tod22")
            log.e("today day: ${today.get(Calendar.DAY_OF_YEAR)},  birthday day: ${dob.get(Calendar.DAY_OF_YEAR)}")
            // Day-of-year values shift by one after February in leap years, so the comparison is adjusted per year type
            date = (if (dob.get(Calendar.DAY_OF_YEAR).let { dobDay ->
                    today.get(Calendar.DAY_OF_YEAR).let { todayDay ->
                        (dob.get(Calendar.YEAR) % 400 != 0 && (dob.get(Calendar.YEAR) % 4 != 0 || dob.get(Calendar.YEAR) % 100 == 0)).let { dobNotLeapYear ->
                            (today.get(Calendar.YEAR) % 400 != 0 && (today.get(Calendar.YEAR) % 4 != 0 || today.get(Calendar.YEAR) % 100 == 0)).let { todayNotLeapYear ->
                                if (dobNotLeapYear) (if (todayNotLeapYear) todayDay < dobDay else todayDay - (if (dobDay > 59) 1 else 0) < dobDay)
                                else (if (todayNotLeapYear) todayDay < dobDay - (if (dobDay > 59) 1 else 0) else todayDay < dobDay)
                            }
                        }
                    }
                }) {
                // Born 1 March 1990 (day 60, common year), today 29 February 2024 (day 60, leap
                // year): 60 - 1 = 59 < 60, so the age drops from 34 to 33.
                --age
            } else {
                age
            }).toString()
            return date
        }
    }
}
