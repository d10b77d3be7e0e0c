/*
 * Tests AppUtils' birthday parsing and age counting, with dates built relative to today.
 */
package app.util

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppUtilsTest {
    @Test
    fun birthdayIsDayMonthYear() {
        // Day first: "05-11-1990" is 5 November 1990; Calendar months are zero-based.
        val date = Calendar.getInstance().apply { time = AppUtils.parseBirthday("05-11-1990")!! }
        assertEquals(listOf(1990, Calendar.NOVEMBER, 5), listOf(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH)))
        // A slash-separated, year-first string gives null.
        assertNull(AppUtils.parseBirthday("1990/11/05"))
    }

    @Test
    fun ageCountsOnlyReachedBirthdays() {
        // Moves today back by whole years, then by dayShift days. A negative shift means the
        // birthday has already passed, so the age is 18; a positive shift means it has not, so the
        // age is 17.
        fun yearsAgo(years: Int, dayShift: Int) = Calendar.getInstance().apply {
            add(Calendar.YEAR, -years)
            add(Calendar.DAY_OF_YEAR, dayShift)
        }
        assertEquals(18, AppUtils.ageInYears(yearsAgo(18, -3)))
        assertEquals(17, AppUtils.ageInYears(yearsAgo(18, 3)))
        // Born in a year that is not a leap year, with the birthday tomorrow.
        val thisYear = Calendar.getInstance().get(Calendar.YEAR)
        // Takes the first age from 19 to 22 whose birth year is not divisible by 4. If thisYear −
        // 19 divides by 4, the age is 20.
        val years = (19..22).first { (thisYear - it) % 4 != 0 }
        assertEquals(years - 1, AppUtils.ageInYears(yearsAgo(years, 1)))
    }
}
