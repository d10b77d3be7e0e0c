package app.time

import java.util.Calendar

/**
 * Wall-clock helpers, in epoch milliseconds.
 */
object TimeUtils {
    fun currentTime(): Long = System.currentTimeMillis()

    fun currentTimeMillis(): Long = System.currentTimeMillis()

    /**
     * Adds [amount] units of the Calendar [field] (for example Calendar.YEAR) to [time].
     */
    fun addToTime(amount: Int, time: Long, field: Int): Long {
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = time
        calendar.add(field, amount)
        return calendar.timeInMillis
    }
}
