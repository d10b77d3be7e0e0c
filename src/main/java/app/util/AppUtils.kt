/*
 * Static helpers on a companion object: Calendar-based date arithmetic and formatting in the
 * default time zone and locale, Giphy media lookups, an ExoPlayer disk cache held in shared
 * companion fields, geometry bounds, argument and null checks, and a kotlinx.serialization
 * missing-field reporter. Most helpers keep no state between calls. The exception is
 * initVideoCache, which fills cache and cacheFactory once; both stay null until it runs. The
 * instance methods wrap ZXing Aztec encoding, a microsecond clock and a sorted-set constructor,
 * reachable through defaultInstance.
 */
package app.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.firebase.model.Caller
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.RenditionType
import com.google.android.exoplayer2.database.ExoDatabaseProvider
import com.google.android.exoplayer2.upstream.DataSource
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.upstream.cache.CacheDataSource
import com.google.android.exoplayer2.upstream.cache.LeastRecentlyUsedCacheEvictor
import com.google.android.exoplayer2.upstream.cache.SimpleCache
import com.google.android.exoplayer2.util.Util
import app.giphy.rendition.ImageFormat
import kotlinx.serialization.descriptors.SerialDescriptor
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.aztec.AztecWriter
import com.google.zxing.common.BitMatrix
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.EnumMap
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.TimeUnit
import kotlin.math.max
import kotlin.math.min
import kotlinx.serialization.MissingFieldException

open class AppUtils {

    companion object {

        @JvmField
        var sharedInstance: AppUtils? = null

        /**
         * Set by initVideoCache and null until then; once it is non-null, later initVideoCache
         * calls return without doing anything.
         */
        @JvmField
        var cache: SimpleCache? = null

        /**
         * Reads through the shared cache and falls back to the default upstream source on a miss;
         * initVideoCache assigns it with cache.
         */
        @JvmField
        var cacheFactory: CacheDataSource.Factory? = null

        /**
         * Created eagerly, so callers can reach the instance methods without constructing their
         * own AppUtils.
         */
        @JvmField
        val defaultInstance = AppUtils()

        /**
         * Counts a partial month as a whole one. An equal or later finish day adds 1, an earlier
         * one adds 0, and -1 applies only when finishDay + monthLength - beginDay is not positive.
         * Example: begin day 15 of month 0 and finish day 15 of month 2 gives 2 + 1 = 3, while
         * finish day 10 gives 2 + 0 = 2.
         */
        @JvmStatic
        fun monthsBetween(date1: Long, date2: Long): String {
            val beginCalendar = Calendar.getInstance()
            beginCalendar.time = Date(date1)
            val finishCalendar = Calendar.getInstance()
            finishCalendar.time = Date(date2)

            val monthAdjustment = if (finishCalendar.get(Calendar.DAY_OF_MONTH) - beginCalendar.get(Calendar.DAY_OF_MONTH) < 0) {
                val finishLastDay = finishCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (finishCalendar.get(Calendar.DAY_OF_MONTH) + finishLastDay - beginCalendar.get(Calendar.DAY_OF_MONTH) > 0) 0 else -1

            } else 1

            val months = finishCalendar.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH) + monthAdjustment

            val years = finishCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR)

            return ((12 * years) + months).toString()

        }

        /**
         * Calendar.add carries into larger fields and clamps the day, so adding one month to day
         * 31 lands on the last day of a 30-day month. A negative value subtracts.
         */
        @JvmStatic
        fun addCalendarField(value: Int, date: Long, field: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.time = Date(date)
            calendar.add(field, value)
            return calendar.timeInMillis
        }

        /**
         * Starts from the year difference, measured against the current time, and subtracts one
         * when this year's anniversary has not yet been reached. Day-of-year values shift by one
         * after day 59 in leap years, so one side is corrected when exactly one of the two years
         * is leap. Example: a start on day 60 of a leap year (the 29th of February) becomes 59
         * when the current year is not leap.
         */
        @JvmStatic
        fun ageInYears(it: Calendar): Int {
            val endDate = Calendar.getInstance()

            val startDate = it
            val startYear = startDate.get(Calendar.YEAR)
            val endYear = endDate.get(Calendar.YEAR)
            var age = endYear - startYear
            // Gregorian rule: divisible by 400, or divisible by 4 but not by 100.
            val yearIsLeap = if (startYear % 400 == 0) true else if (startYear % 4 == 0) startYear % 100 != 0 else false
            val isLeap = if (endYear % 400 == 0) true else if (endYear % 4 == 0) endYear % 100 != 0 else false
            if (if (isLeap) {
                    if (yearIsLeap) {
                        endDate.get(Calendar.DAY_OF_YEAR) < startDate.get(Calendar.DAY_OF_YEAR)
                    } else {
                        endDate.get(Calendar.DAY_OF_YEAR) - (if (startDate.get(Calendar.DAY_OF_YEAR) > 59) 1 else 0) < startDate.get(Calendar.DAY_OF_YEAR)
                    }
                } else {
                    endDate.get(Calendar.DAY_OF_YEAR) < startDate.get(Calendar.DAY_OF_YEAR) - (if (yearIsLeap && startDate.get(Calendar.DAY_OF_YEAR) > 59) 1 else 0)
                }
            ) {
                age--
            }
            return age
        }

        /**
         * Strictly more than 300000 ms. A createdAt in the future gives a negative difference and
         * returns false.
         */
        @JvmStatic
        fun isOlderThanFiveMinutes(createdAt: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val difference = currentTime - createdAt
            return difference > TimeUnit.MINUTES.toMillis(5)
        }

        /**
         * Maps each rendition constant to the matching field of media.images, and the result may
         * be null. The when has no else branch, so it must name every RenditionType constant to
         * compile.
         */
        @JvmStatic
        fun getRendition(media: Media, imageType: RenditionType): Image? {
            return when (imageType) {
                RenditionType.original -> media.images.original
                RenditionType.downsized -> media.images.downsized
                RenditionType.downsizedMedium -> media.images.downsizedMedium
                RenditionType.downsizedLarge -> media.images.downsizedLarge
                RenditionType.fixedWidth -> media.images.fixedWidth
                RenditionType.fixedWidthSmall -> media.images.fixedWidthSmall
                RenditionType.fixedWidthDownsampled -> media.images.fixedWidthDownsampled
                RenditionType.fixedWidthStill -> media.images.fixedWidthStill
                RenditionType.looping -> media.images.looping
                RenditionType.fixedHeight -> media.images.fixedHeight
                RenditionType.originalStill -> media.images.originalStill
                RenditionType.preview -> media.images.preview
                RenditionType.fixedHeightStill -> media.images.fixedHeightStill
                RenditionType.fixedHeightDownsampled -> media.images.fixedHeightDownsampled
                RenditionType.fixedHeightSmall -> media.images.fixedHeightSmall
                RenditionType.fixedHeightSmallStill -> media.images.fixedHeightSmallStill
                RenditionType.fixedWidthSmallStill -> media.images.fixedWidthSmallStill
                RenditionType.downsizedSmall -> media.images.downsizedSmall
                RenditionType.downsizedStill -> media.images.downsizedStill
            }
        }

        /**
         * The guard matters because ExoPlayer lets only one SimpleCache use a directory at a time,
         * and a second instance on the same folder fails. The evictor drops least recently used
         * content once the total passes bytesToCache.
         */
        @JvmStatic
        fun initVideoCache(context: Context, bytesToCache: Long) {
            if (cache != null) {
                return
            }
            val cacheDir = File(context.filesDir, "video-cache")
            val evictor = LeastRecentlyUsedCacheEvictor(bytesToCache)
            val simpleCache = SimpleCache(cacheDir, evictor, ExoDatabaseProvider(context))
            cache = simpleCache
            val factory = CacheDataSource.Factory()
            factory.setCache(simpleCache)
            val upstreamFactory: DataSource.Factory = DefaultDataSourceFactory(context, Util.getUserAgent(context, "GiphySDK"))
            factory.setUpstreamDataSourceFactory(upstreamFactory)
            cacheFactory = factory
            factory.createDataSource()
        }

        /**
         * Yields null when the dictionary or the key is absent. Otherwise the value counts as true
         * only if it reads "true" ignoring case, and anything else is false.
         */
        @JvmStatic
        fun Media.isEmoji(): Boolean? {
            return userDictionary?.get("iek")?.toBoolean()
        }

        @JvmStatic
        fun Media.isTrending(): Boolean? {
            return userDictionary?.get("itk")?.toBoolean()
        }


        /**
         * Both calendars use the default time zone, so two instants on the same UTC day can still
         * compare as different days.
         */
        @JvmStatic
        fun isSameDay(dateMillis1: Long, dateMillis2: Long): Boolean {
            val calendar = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar.timeInMillis = dateMillis1
            calendar2.timeInMillis = dateMillis2
            return calendar[Calendar.YEAR] == calendar2[Calendar.YEAR] && calendar[Calendar.MONTH] == calendar2[Calendar.MONTH] && calendar[Calendar.DAY_OF_MONTH] == calendar2[Calendar.DAY_OF_MONTH]
        }

        @JvmStatic
        fun isSameYear(dateMillis1: Long, dateMillis2: Long): Boolean {
            val calendar = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar.timeInMillis = dateMillis1
            calendar2.timeInMillis = dateMillis2

            return calendar[Calendar.YEAR] == calendar2[Calendar.YEAR]
        }

        /**
         * Accumulates values without a list for the single case. With a null container the value
         * itself is returned. An ArrayList container is mutated and returned. Any other container
         * is wrapped with the value in a new list. Example: null then "a" gives "a", then "b"
         * gives [a, b], then "c" adds to that same list. A lone value that is itself an ArrayList
         * is treated as the container next time.
         */
        @JvmStatic
        fun appendValue(container: Any?, value: Any?): Any? = when (container) {
            null -> value
            is ArrayList<*> -> {
                @Suppress("UNCHECKED_CAST")
                (container as ArrayList<Any?>).add(value)
                container
            }
            else -> ArrayList<Any?>(4).apply {
                add(container)
                add(value)
            }
        }

        /**
         * Throws a [MissingFieldException] naming every required element whose bit is absent in [seenVars].
         */
        @JvmStatic
        fun throwMissingFields(seenVars: Int, requiredMask: Int, descriptor: SerialDescriptor): Nothing {
            val missingFields = ArrayList<String>()
            // Bits required but not seen. Example: seenVars 0b101 and requiredMask 0b111 leave
            // 0b010, which reports element index 1. Only indices 0 to 31 can be reported.
            var missingBits = seenVars.inv() and requiredMask
            for (i in 0 until 32) {
                if (missingBits and 1 != 0) {
                    missingFields.add(descriptor.getElementName(i))
                }
                // An unsigned shift feeds in zeros, so a set sign bit cannot be carried along
                // again.
                missingBits = missingBits ushr 1
            }
            throw MissingFieldException(missingFields, descriptor.serialName)
        }

        /**
         * Returns the same instance when no ASCII capital occurs, copying only after the first one
         * is found. Adding 32 maps 'A' (65) to 'a' (97). Non-ASCII letters are left unchanged
         * whatever the locale.
         */
        @JvmStatic
        fun String.toLowerAscii(): String {
            var i = 0
            val len = length
            while (i < len) {
                if (this[i] in 'A'..'Z') {
                    val chars = toCharArray()
                    for (j in i until len) {
                        val c = chars[j]
                        if (c in 'A'..'Z') {
                            chars[j] = (c + 32)
                        }
                    }
                    return String(chars)
                }
                ++i
            }
            return this
        }

        @JvmStatic
        fun boundsOf(points: FloatArray): RectF {
            // Starts inverted at the infinities so the first point sets every edge.
            val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            // Reads interleaved x,y pairs; an odd trailing value is ignored.
            for (i in 1 until points.size step 2) {

                val x = roundTenth(points[i - 1])
                val y = roundTenth(points[i])
                bounds.left = if (x < bounds.left) x else bounds.left
                bounds.top = if (y < bounds.top) y else bounds.top
                bounds.right = if (x > bounds.right) x else bounds.right
                bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
            }
            // Sort swaps edges that are still inverted. With no pairs the result is therefore
            // (-inf, -inf, +inf, +inf) rather than an empty rectangle.
            bounds.sort()
            return bounds
        }

        /**
         * Math.round on a float rounds halves upward, so 0.25 becomes 0.3 and -0.25 becomes -0.2.
         */
        private fun roundTenth(value: Float): Float {
            return Math.round(value * 10f) / 10f
        }

        /**
         * Corners run top-left, top-right, bottom-right, bottom-left as interleaved x,y pairs, the
         * layout boundsOf reads.
         */
        @JvmStatic
        fun cornersOf(rect: RectF): FloatArray = floatArrayOf(
            rect.left, rect.top,
            rect.right, rect.top,
            rect.right, rect.bottom,
            rect.left, rect.bottom
        )

        /**
         * The literal 'Z' in the pattern is matched as text and not as an offset. The time is
         * therefore read in the default time zone, and a parse failure yields the current time.
         */
        @JvmStatic
        fun String.parseIsoDate() = try {
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormatter.parse(this) ?: Date()
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }

        /**
         * A null or empty URL gives null instead of a parsed Uri.
         */
        @JvmStatic
        fun Image.getImageUri(imageFormat: ImageFormat): Uri? {
            return when (imageFormat) {
                ImageFormat.WEBP -> if (webPUrl.isNullOrEmpty()) null else Uri.parse(webPUrl)
                ImageFormat.MP4 -> if (mp4Url.isNullOrEmpty()) null else Uri.parse(mp4Url)
                ImageFormat.GIF -> if (gifUrl.isNullOrEmpty()) null else Uri.parse(gifUrl)
            }
        }

        /**
         * Calculates bounding rectangle from the polygon provided
         * @return [Rect] from edge points that form this polygon
         */
        @JvmStatic
        fun List<Point>.boundingRect(): Rect {
            var leftX = Int.MAX_VALUE
            var topY = Int.MAX_VALUE
            var rightX = Int.MIN_VALUE
            var bottomY = Int.MIN_VALUE

            // An empty list leaves the inverted Rect(MAX, MAX, MIN, MIN). Right and bottom are the
            // extreme coordinates themselves, so width() is maxX - minX.
            for (point in this) {
                leftX = min(leftX, point.x)
                rightX = max(rightX, point.x)
                topY = min(topY, point.y)
                bottomY = max(bottomY, point.y)
            }

            return Rect(leftX, topY, rightX, bottomY)
        }


        @JvmStatic
        fun ConversationModel.toCallModel(isIncoming: Boolean): CallModel {
            val caller = Caller(this.name, pictureUrl, this.userId, this.hasBadge1, this.badge2)
            // Throws NullPointerException when the conversation has no id. The userId fills both
            // the caller's id and callerId.
            val channelName: String = this.id!!
            val callerId: String = this.userId
            return CallModel(caller, channelName, isIncoming, null, false, callerId, null)
        }


        /**
         * Throws at the first null with its position, so (a, null, b) reports "at index 1". No
         * arguments passes.
         */
        @JvmStatic
        public fun checkNoNulls(vararg objects: Any?) {
            for (i in objects.indices) {
                if (objects[i] == null) NullPointerException("at index $i").run<NullPointerException, Unit> { throw this }
            }
        }

        /**
         * The key is checked first, so when both are null the key is reported.
         */
        @JvmStatic
        public fun checkEntryNotNull(key: Any?, value: Any?) {
            when {
                key == null -> NullPointerException("null key in entry: null=$value").run { throw this }
                value == null -> NullPointerException("null value in entry: $key=null").run { throw this }
            }
        }

        @JvmStatic
        public fun checkNonNegative(value: Int, name: String) = require(value >= 0) { "$name cannot be negative but was: $value" }

        @JvmStatic
        public fun checkNextCalled(canRemove: Boolean) = check(canRemove) { "no calls to next() since the last call to remove()" }

        /**
         * Expects day-month-year split on dashes. A month part of 3 becomes Calendar index 2,
         * March, because Calendar months start at 0. Too few parts or a non-numeric part is caught
         * and yields null. Fields not set keep the current time of day, and overflowing days roll
         * into the next month.
         */
        @JvmStatic
        fun parseBirthday(birthday: String): Date? {
            var date: Date? = null
            val calendar = Calendar.getInstance()
            try {
                val dateArr = birthday.split("-")
                val day = dateArr[0].toInt()
                val month = dateArr[1].toInt() - 1
                calendar.set(dateArr[2].toInt(), month, day)
                date = calendar.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date
        }

        @JvmStatic
        fun Calendar.formatDashDate(): String {
            val simpleDateFormat = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
            return try {
                simpleDateFormat.format(Date(timeInMillis))
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        @JvmStatic
        fun Calendar.formatSlashDate(): String {
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            return try {
                simpleDateFormat.format(Date(timeInMillis))
            } catch (e: ParseException) {
                e.printStackTrace()
                ""
            }
        }

        /**
         * A null receiver gives an empty string. Days 11 to 13 fall to "th" because only 1, 21 and
         * 31, 2 and 22, and 3 and 23 are listed. The suffix is quoted so the formatter treats its
         * letters as text, and day 22 gives "22nd" followed by the month name in the default
         * locale.
         */
        @JvmStatic
        fun Calendar?.formatOrdinalDate(): String {
            var finalDate = ""
            if (this != null) {
                val day = get(Calendar.DAY_OF_MONTH)
                val suffix = when (day) {
                    1, 21, 31 -> "st"
                    2, 22 -> "nd"
                    3, 23 -> "rd"
                    else -> "th"
                }
                val pattern = "d'$suffix' MMMM yyyy"
                val simpleDateFormat = SimpleDateFormat(pattern, Locale.getDefault())
                try {
                    finalDate = simpleDateFormat.format(Date(this.timeInMillis))
                } catch (e: ParseException) {
                    e.printStackTrace()
                }
            }
            return finalDate
        }

    }

    /**
     * Delegates to ZXing's AztecWriter, which rejects any format other than AZTEC. The hints may
     * be null.
     */
    fun encodeAztec(
        contents: String,
        barcodeFormat: BarcodeFormat,
        width: Int,
        height: Int,
        hints: EnumMap<EncodeHintType, *>?
    ): BitMatrix = AztecWriter().encode(contents, barcodeFormat, width, height, hints)

    /**
     * Derived from the millisecond wall clock, so the last three digits are always zero and the
     * value can jump if the clock is changed.
     */
    fun currentMicros(): Long {
        return System.currentTimeMillis() * 1000L
    }

    /**
     * Uses natural ordering, so added elements must be mutually Comparable or TreeSet throws
     * ClassCastException. Callers must cast the Any result.
     */
    fun newSortedSet(): Any = TreeSet<Any>()

}
