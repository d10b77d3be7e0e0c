package dates

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Parses the dates of the user model for the analytics profile.
 */
object DateUtils {
    /**
     * The birth date as the app stores it, day-month-year ("05-03-1990"); null when it does not
     * parse.
     */
    fun toDobDate(birthDate: String): Date? = try {
        SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).parse(birthDate)
    } catch (e: ParseException) {
        null
    }

    /**
     * An ISO 8601 UTC time as the backend sends createdAt ("2024-01-31T10:15:30.000Z", with or
     * without the milliseconds); null when it does not parse.
     */
    fun parseDate(date: String): Date? {
        for (pattern in listOf("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "yyyy-MM-dd'T'HH:mm:ss'Z'")) {
            try {
                return SimpleDateFormat(pattern, Locale.US).apply {
                    timeZone = TimeZone.getTimeZone("UTC")
                }.parse(date)
            } catch (e: ParseException) {
            }
        }
        return null
    }
}
