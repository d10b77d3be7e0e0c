package app.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.SystemClock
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
import com.google.android.gms.internal.mlkit_vision_text.zzf
import app.giphy.rendition.MediaType2
import format.SerialFormat
import strategies.SerialStrategy
import app.types.SerializedValue
import encoding.ValueEncoder
import polymorphic.PolymorphicBase
import descriptors.SerialDescriptor
import clocks.TimeProvider
import textparsing.RadixChecker
import textparsing.StringUtils2
import coroutine.ActiveState
import coroutine.CompletedState
import coroutine.ExecutorDispatcher
import coroutine.ReusableStates
import coroutine.WaiterResult
import symbols.Symbol
import results.ExceptionHelper
import results.Result
import results.UIntValue
import results.ULongValue
import dispatch.CancellableWaiter
import dispatch.ThreadContexts
import modules.ModuleSet
import components.ComponentProvider
import components.ComponentRegistry
import continuation.Continuation2
import barcode.BarcodeFormat
import barcode.BarcodeWriter
import barcode.EncodeHintType
import plugin.Plugin
import datamatrix.EncodeContext
import datamatrix.Encoder
import aztec.EncodingState
import aztec.HighLevelEncoder
import aztec.SimpleToken
import aztec.StateComparator
import aztec.Token2
import bitutils.BitArray
import bitutils.BitMatrix
import bitutils.CharacterSetEci
import notification.bitmap.AztecEncoder
import unnamed.AnalyticsTracker
import streams.ByteArrayPoolHolder
import streams.BytePoolHolder
import streams.CharPoolHolder
import streams.InputStreamBuffer
import streams.OutputStreamBuffer
import streams.ProtoCodec
import timing.ClockUnit
import flowcontext.ThreadContextCoroutine
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Arrays
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.EnumMap
import java.util.LinkedList
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.Executor
import java.util.concurrent.TimeUnit
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.j0_2
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.a_2
import kotlinx.coroutines.internal.UndeliveredElementException
import kotlinx.serialization.MissingFieldException

open class AppUtils : BarcodeWriter, Encoder, TimeProvider, ComponentProvider, Plugin {

    companion object {

        @JvmField
        var sharedInstance: AppUtils? = null

        @JvmField
        var cache: SimpleCache? = null

        @JvmField
        var cacheFactory: CacheDataSource.Factory? = null

        @JvmField
        val removedTask = Symbol("REMOVED_TASK", 2)

        @JvmField
        val closedEmpty = Symbol("CLOSED_EMPTY", 2)

        @JvmField
        val defaultInstance = AppUtils()

        /**
         * Claims a reusable waiter from [waiter] when it is a [CancellableWaiter], otherwise creates a new one.
         */
        @JvmStatic
        fun <T> takeWaiter(waiter: Continuation2<T>): WaiterResult<T> {
            // Any other continuation cannot be reused, so a fresh result in mode 1 is returned.
            if (waiter !is CancellableWaiter<*>) {
                return WaiterResult(1, waiter)
            }
            var reused: WaiterResult<T>?
            while (true) {
                val updater = CancellableWaiter.reusableStateUpdater
                val state = updater.get(waiter)
                val claimed = ReusableStates.reusableClaimed
                // With no cached result, the waiter is marked claimed and a fresh result in mode 2
                // is created below.
                if (state == null) {
                    updater.set(waiter, claimed)
                    reused = null
                    break
                }
                if (state is WaiterResult<*>) {
                    var swapped: Boolean
                    // compare-and-set loop that gives up once the state was changed by someone else
                    while (true) {
                        // If the state changed since it was read, this attempt gives up and the
                        // outer loop rereads it.
                        if (updater.compareAndSet(waiter, state, claimed)) {
                            swapped = true
                            break
                        }
                        if (updater.get(waiter) !== state) {
                            swapped = false
                            break
                        }
                    }
                    if (swapped) {
                        @Suppress("UNCHECKED_CAST")
                        reused = state as WaiterResult<T>
                        break
                    }
                    continue
                }
                // A claimed marker or a stored Throwable keeps the loop spinning until the state
                // changes. Any other value breaks the state invariant.
                if (state !== claimed && state !is Throwable) {
                    throw IllegalStateException("Inconsistent state $state")
                }
            }
            if (reused != null) {
                val stateUpdater = WaiterResult.stateUpdater
                val currentState = stateUpdater.get(reused)
                // A reused result that completed with a cancel cause is detached and replaced by a
                // new one, not reset.
                if (currentState is CompletedState && currentState.cancelCause != null) {
                    reused.detachChild()
                } else {
                    // Decision and state are reset before reuse, so the result behaves like a new
                    // one.
                    WaiterResult.decisionUpdater.set(reused, 536870911)
                    stateUpdater.set(reused, ActiveState.instance)
                    return reused
                }
            }
            return WaiterResult(2, waiter)
        }

        @JvmStatic
        fun monthsBetween(date1: Long, date2: Long): String {
            val beginCalendar = Calendar.getInstance()
            beginCalendar.time = Date(date1)
            val finishCalendar = Calendar.getInstance()
            finishCalendar.time = Date(date2)

            // The day-of-month difference adds 1 month when the finish day is not earlier.
            // Otherwise it adds 0, or -1 when finish day + month length - begin day is not
            // positive. Day 10 of month 0 to day 15 of month 2 in the same year gives 2 + 1 = "3".
            val monthAdjustment = if (finishCalendar.get(Calendar.DAY_OF_MONTH) - beginCalendar.get(Calendar.DAY_OF_MONTH) < 0) {
                val finishLastDay = finishCalendar.getActualMaximum(Calendar.DAY_OF_MONTH)
                if (finishCalendar.get(Calendar.DAY_OF_MONTH) + finishLastDay - beginCalendar.get(Calendar.DAY_OF_MONTH) > 0) 0 else -1

            } else 1

            val months = finishCalendar.get(Calendar.MONTH) - beginCalendar.get(Calendar.MONTH) + monthAdjustment

            val years = finishCalendar.get(Calendar.YEAR) - beginCalendar.get(Calendar.YEAR)

            return ((12 * years) + months).toString()

        }

        @JvmStatic
        fun addCalendarField(value: Int, date: Long, field: Int): Long {
            val calendar = Calendar.getInstance()
            calendar.time = Date(date)
            calendar.add(field, value)
            return calendar.timeInMillis
        }

        @JvmStatic
        fun ageInYears(it: Calendar): Int {
            val endDate = Calendar.getInstance()

            val startDate = it
            val startYear = startDate.get(Calendar.YEAR)
            val endYear = endDate.get(Calendar.YEAR)
            var age = endYear - startYear
            // This is the Gregorian leap rule: divisible by 400, or divisible by 4 but not by 100.
            val yearIsLeap = if (startYear % 400 == 0) true else if (startYear % 4 == 0) startYear % 100 != 0 else false
            val isLeap = if (endYear % 400 == 0) true else if (endYear % 4 == 0) endYear % 100 != 0 else false
            if (if (isLeap) {
                    if (yearIsLeap) {
                        endDate.get(Calendar.DAY_OF_YEAR) < startDate.get(Calendar.DAY_OF_YEAR)
                    } else {
                        endDate.get(Calendar.DAY_OF_YEAR) - 1 < startDate.get(Calendar.DAY_OF_YEAR)
                    }
                } else {
                    // Day-of-year comparisons shift by one when only one of the two years is a
                    // leap year. Starting on day 61 (1 March) of a leap year and ending on day 60
                    // (1 March) of a non-leap year gives 60 < 60, which is false, so the birthday
                    // counts as reached.
                    endDate.get(Calendar.DAY_OF_YEAR) < startDate.get(Calendar.DAY_OF_YEAR) - 1
                }
            ) {
                age--
            }
            return age
        }

        @JvmStatic
        fun isOlderThanFiveMinutes(createdAt: Long): Boolean {
            val currentTime = System.currentTimeMillis()
            val difference = currentTime - createdAt
            // The check is strict, so exactly five minutes is not older, and a createdAt in the
            // future is never older.
            return difference > TimeUnit.MINUTES.toMillis(5)
        }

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
                RenditionType.fixedWidthSmallStill -> media.images.fixedWidthSmall
                RenditionType.downsizedSmall -> media.images.downsizedSmall
                RenditionType.downsizedStill -> media.images.downsizedStill
            }
        }

        @JvmStatic
        fun initVideoCache(context: Context, bytesToCache: Long) {
            // Only the first call builds the cache, and a later bytesToCache is ignored. Entries
            // live under filesDir/video-cache and are evicted least-recently-used beyond
            // bytesToCache.
            if (cache != null) {
                return
            }
            val cacheDir = File(context.filesDir, "video-cache")
            val evictor = LeastRecentlyUsedCacheEvictor(bytesToCache)
            val simpleCache = SimpleCache(cacheDir, evictor, ExoDatabaseProvider(context))
            cache = simpleCache
            val factory = CacheDataSource.Factory()
            factory.a = simpleCache
            val upstreamFactory: DataSource.Factory = DefaultDataSourceFactory(context, Util.u(context, "GiphySDK"))
            factory.d = upstreamFactory
            cacheFactory = factory
            factory.a(upstreamFactory.createDataSource(), 0, 0)
        }

        @JvmStatic
        fun Media.isEmoji(): Boolean? {
            // This is null when there is no dictionary or no key, and true only for "true" in any
            // letter case.
            return userDictionary?.get("iek")?.toBoolean()
        }

        @JvmStatic
        fun Media.isTrending(): Boolean? {
            return userDictionary?.get("itk")?.toBoolean()
        }


        @JvmStatic
        fun isSameDay(dateMillis1: Long, dateMillis2: Long): Boolean {
            val calendar = Calendar.getInstance()
            val calendar2 = Calendar.getInstance()
            calendar.timeInMillis = dateMillis1
            calendar2.timeInMillis = dateMillis2
            // The dates are compared in the device's default time zone, so the same instant pair
            // can differ between devices.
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

        @JvmStatic
        fun appendValue(container: Any?, value: Any?): Any? = when (container) {
            // A null container means nothing is stored yet, so the value itself is returned
            // without a list.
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
            // Bit i stands for element i. For seenVars 0b101 and required 0b111, only element 1 is
            // reported. Only the first 32 elements can be checked.
            var missingBits = seenVars.inv() and requiredMask
            for (i in 0 until 32) {
                if (missingBits and 1 != 0) {
                    missingFields.add(descriptor.elementName(i))
                }
                missingBits = missingBits ushr 1
            }
            throw MissingFieldException(missingFields, descriptor.serialName())
        }

        @JvmStatic
        fun throwFailure(value: Any?) {
            if (value is Result.Failure) {
                throw value.exception
            }
        }

        @JvmStatic
        fun String.toLowerAscii(): String {
            var i = 0
            val len = length
            while (i < len) {
                // The original string is returned when no ASCII capital exists, and copying starts
                // only from the first one. Adding 32 turns 'A' (65) into 'a' (97), and non-ASCII
                // letters are left as they are.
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

        /**
         * Parses a decimal unsigned 32-bit value, returning null on malformed input or overflow.
         */
        @JvmStatic
        fun String.parseUInt(): UIntValue? {
            RadixChecker.check(10)
            val length = this.length
            if (length == 0) {
                return null
            }
            val firstChar = this[0]
            var start: Int
            // A leading character below '0' must be '+' followed by at least one digit, so "-1",
            // "+" and "" all give null. Character.digit also accepts non-ASCII decimal digits.
            if (firstChar < '0') {
                start = 1
                if (length == 1 || firstChar != '+') {
                    return null
                }
            } else {
                start = 0
            }
            var result = 0
            var limitBeforeMul = 119304647
            while (start < length) {
                val digit = Character.digit(this[start].code, 10)
                if (digit < 0) {
                    return null
                }
                // Flipping the sign bit makes signed comparison order values as unsigned.
                val unsignedResult = result xor Int.MIN_VALUE
                if (Integer.compare(unsignedResult, limitBeforeMul xor Int.MIN_VALUE) > 0) {
                    // The first limit is only a fast bound and is widened once, to 4294967295 / 10
                    // = 429496729. Exceeding it after widening means the result would overflow.
                    if (limitBeforeMul != 119304647) {
                        return null
                    }
                    limitBeforeMul = ((-1L and 0xffffffffL) / (10L and 0xffffffffL)).toInt()
                    if (Integer.compare(unsignedResult, limitBeforeMul xor Int.MIN_VALUE) > 0) {
                        return null
                    }
                }
                val scaled = result * 10
                result = scaled + digit
                // An unsigned sum smaller than its addend means the addition wrapped. So
                // "4294967295" parses, but "4294967296" wraps to 0 and yields null.
                if (Integer.compare(result xor Int.MIN_VALUE, scaled xor Int.MIN_VALUE) < 0) {
                    return null
                }
                start++
            }
            return UIntValue(result)
        }

        /**
         * Parses a decimal unsigned 64-bit value, returning null on malformed input or overflow.
         */
        @JvmStatic
        fun String.parseULong(): ULongValue? {
            RadixChecker.check(10)
            val length = this.length
            if (length != 0) {
                val firstChar = this[0]
                var i: Int
                if (firstChar < '0') {
                    if (length == 1 || firstChar != '+') {
                        return null
                    }
                    i = 1
                } else {
                    i = 0
                }
                val radix = 10L
                var result = 0L
                var limitBeforeMul = 512409557603043100L
                while (true) {
                    if (i >= length) {
                        return ULongValue(result)
                    }
                    val digit = Character.digit(this[i].code, 10)
                    if (digit < 0) {
                        break
                    }
                    val unsignedResult = result xor Long.MIN_VALUE
                    if (java.lang.Long.compare(unsignedResult, limitBeforeMul xor Long.MIN_VALUE) > 0) {
                        if (limitBeforeMul != 512409557603043100L) {
                            break
                        }
                        if (radix < 0L) {
                            limitBeforeMul = if (Long.MAX_VALUE < (radix xor Long.MIN_VALUE)) 0L else 1L
                        } else {
                            // This is an unsigned division of 2^64 - 1 by the radix. For 10 it
                            // gives 1844674407370955160, and the remainder 15 is at least 10, so
                            // the limit becomes 1844674407370955161.
                            val quotient = (Long.MAX_VALUE / radix) shl 1
                            limitBeforeMul = quotient + (if ((-1L - quotient * radix) xor Long.MIN_VALUE >= (radix xor Long.MIN_VALUE)) 1 else 0)
                        }
                        if (java.lang.Long.compare(unsignedResult, limitBeforeMul xor Long.MIN_VALUE) > 0) {
                            break
                        }
                    }
                    val scaled = result * radix
                    // The digit is masked to unsigned before being added to the scaled value.
                    result = (digit.toLong() and 0xffffffffL) + scaled
                    if (java.lang.Long.compare(result xor Long.MIN_VALUE, scaled xor Long.MIN_VALUE) < 0) {
                        break
                    }
                    i++
                }
            }
            return null
        }

        @JvmStatic
        fun boundsOf(points: FloatArray): RectF {
            val bounds = RectF(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY)
            // Values are read as x,y pairs and a trailing odd value is ignored. Coordinates are
            // rounded to tenths, so (1.04, 2.06) becomes (1.0, 2.1).
            for (i in 1 until points.size step 2) {

                val x = roundTenth(points[i - 1])
                val y = roundTenth(points[i])
                bounds.left = if (x < bounds.left) x else bounds.left
                bounds.top = if (y < bounds.top) y else bounds.top
                bounds.right = if (x > bounds.right) x else bounds.right
                bounds.bottom = if (y > bounds.bottom) y else bounds.bottom
            }
            // For an empty array the infinite start values are swapped here, giving a rectangle
            // that spans all of space.
            bounds.sort()
            return bounds
        }

        private fun roundTenth(value: Float): Float {
            return Math.round(value * 10f) / 10f
        }

        /**
         * The corners are top-left, top-right, bottom-right, bottom-left, as four x,y pairs.
         */
        @JvmStatic
        fun cornersOf(rect: RectF): FloatArray = floatArrayOf(
            rect.left, rect.top,
            rect.right, rect.top,
            rect.right, rect.bottom,
            rect.left, rect.bottom
        )

        @JvmStatic
        fun String.parseIsoDate() = try {
            // The 'Z' is a literal, so the time is read in the default zone. Unparseable text
            // yields the current time, not null.
            val dateFormatter = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
            dateFormatter.parse(this) ?: Date()
        } catch (e: ParseException) {
            e.printStackTrace()
            Date()
        }

        @JvmStatic
        fun Image.getImageUri(imageFormat: MediaType2): Uri? {
            return when (imageFormat) {
                MediaType2.WEBP -> if (webPUrl.isNullOrEmpty()) null else Uri.parse(webPUrl)
                MediaType2.MP4 -> if (mp4Url.isNullOrEmpty()) null else Uri.parse(mp4Url)
                MediaType2.GIF -> if (gifUrl.isNullOrEmpty()) null else Uri.parse(gifUrl)
            }
        }

        /**
         * Runs [block] with the thread context of [newContext] installed, restoring it afterwards.
         */
        @JvmStatic
        fun <T, V> withUndispatchedContext(
            newContext: CoroutineContext,
            value: V,
            countOrElement: Any?,
            block: Function2<V, Continuation2<T>, Any?>,
            continuation: Continuation2<T>
        ): Any? {
            // The old context is restored in finally, so it is put back even when block throws or
            // suspends.
            val oldValue = ThreadContexts.update(newContext, countOrElement)
            return try {
                val frame = ThreadContextCoroutine(continuation, newContext)
                block.invoke(value, frame)
            } finally {
                ThreadContexts.restore(newContext, oldValue)
            }
        }

        /**
         * Packs three C40 values from the head of [buffer] into two codewords.
         */
        @JvmStatic
        fun writeNextTriplet(context: EncodeContext, buffer: StringBuilder) {
            val first = buffer[0].code * 1600
            val second = buffer[1].code * 40 + first
            // Here value = 1600*a + 40*b + c + 1, with a maximum of 64000, which fits in two
            // bytes. For the values 14, 15, 16 the result is 23017, written as the two bytes 89
            // and 233. At least three values must be buffered.
            val value = buffer[2].code + second + 1
            val high = (value / 256).toChar()
            val low = (value % 256).toChar()
            context.codewords.append(String(charArrayOf(high, low)))
            buffer.delete(0, 3)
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

            for (point in this) {
                leftX = min(leftX, point.x)
                rightX = max(rightX, point.x)
                topY = min(topY, point.y)
                bottomY = max(bottomY, point.y)
            }

            // An empty list produces an inverted Rect with left and top at Int.MAX_VALUE. Right
            // and bottom are the extreme points themselves.
            return Rect(leftX, topY, rightX, bottomY)
        }


        @JvmStatic
        fun zzf.getCornerPoints(): List<Point> {
            // The angle is taken in degrees. Points are rotated about the top-left corner and
            // truncated toward zero.
            val angleSin = Math.sin(Math.toRadians(g.toDouble()))
            val angleCos = Math.cos(Math.toRadians(g.toDouble()))
            val left = c
            val top = d
            val topLeft = Point(left, top)
            val width = e.toDouble()
            val topRight = Point((width * angleCos + left).toInt(), (width * angleSin + top).toInt())
            val height = f
            val bottomRight = Point((topRight.x - height * angleSin).toInt(), (height * angleCos + topRight.y).toInt())
            // The last corner is derived from the other three, so the result is always a
            // parallelogram.
            val bottomLeft = Point(bottomRight.x - topRight.x + topLeft.x, bottomRight.y - topRight.y + topLeft.y)
            return Arrays.asList(topLeft, topRight, bottomRight, bottomLeft)
        }

        @JvmStatic
        fun ConversationModel.toCallModel(isIncoming: Boolean): CallModel {
            val caller = Caller(this.name, pictureUrl, this.userId, this.isHasBadge, this.isHasBadge2)
            // A null id throws here. The channel name is the conversation id.
            val channelName: String = this.id!!
            val callerId: String = this.userId
            return CallModel(caller, channelName, isIncoming, null, false, callerId, null)
        }


        @JvmStatic
        public fun <T> Function1<T, Unit>.callOnUndelivered(value: T, context: CoroutineContext) {
            // The error is only passed on when the handler threw.
            handleUndelivered(value, null)?.let { a_2.a(context, it) }
        }

        @JvmStatic
        public fun <T> Function1<T, Unit>.handleUndelivered(value: T, undelivered: UndeliveredElementException?): UndeliveredElementException? {
            try {
                invoke(value)
            } catch (e: Throwable) {
                // The first handler failure is wrapped in a new exception. Later failures are
                // added as suppressed to the existing one, unless the failure is that exception's
                // own cause.
                if (undelivered == null || undelivered.cause === e) {
                    return UndeliveredElementException("Exception in undelivered element handler for $value", e)
                } else {
                    ExceptionHelper.addSuppressed(undelivered, e)
                }
            }
            return undelivered
        }

        @JvmStatic
        public fun checkNoNulls(vararg objects: Any?) {
            for (i in objects.indices) {
                if (objects[i] == null) NullPointerException("at index $i").run<NullPointerException, Unit> { throw this }
            }
        }

        @JvmStatic
        public fun checkEntryNotNull(key: Any?, value: Any?) {
            when {
                // The key is checked first, so an entry with both null reports only the key.
                key == null -> NullPointerException("null key in entry: null=$value").run { throw this }
                value == null -> NullPointerException("null value in entry: $key=null").run { throw this }
            }
        }

        @JvmStatic
        public fun checkNonNegative(value: Int, name: String) = require(value >= 0) { "$name cannot be negative but was: $value" }

        @JvmStatic
        public fun checkNextCalled(canRemove: Boolean) = check(canRemove) { "no calls to next() since the last call to remove()" }

        @JvmStatic
        fun parseBirthday(birthday: String): Date? {
            var date: Date? = null
            val calendar = Calendar.getInstance()
            try {
                val dateArr = StringUtils2.split(birthday, arrayOf("-"), 0, 6)
                val day = dateArr[0].toInt()
                // Calendar months are 0-based. Input is day-month-year with '-', so "05-11-1990"
                // gives 5 November. The time of day stays at the current time, and the lenient
                // calendar rolls day 31 of month 02 into March. Any failure returns null.
                val month = dateArr[1].toInt() - 1
                calendar.set(dateArr[2].toInt(), month, day)
                date = calendar.time
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return date
        }

        @JvmStatic
        fun wrapFailure(exception: Throwable): Result.Failure {
            return Result.Failure(exception)
        }


        /**
         * Decodes a value from [stream] with the given [deserializer], returning the read buffer to its pool afterwards.
         */
        @JvmStatic
        fun <T> SerialFormat.decodeFromStream(deserializer: SerialStrategy<T>, stream: InputStream): T {
            val codec = InputStreamBuffer(stream)
            val buffer = codec.reader
            try {
                return ProtoCodec.decode(this, deserializer, codec)
            } finally {
                // The pooled array is released even when decoding fails, so it must not be kept
                // after return.
                BytePoolHolder.pool.release(buffer.byteBuffer.array())
            }
        }


        /**
         * Encodes [value] with the given [serializer] into [stream], returning the write buffers to their pools afterwards.
         */
        @JvmStatic
        fun SerialFormat.encodeToStream(serializer: SerialStrategy<List<*>>, value: List<*>, stream: OutputStream) {
            val codec = OutputStreamBuffer(stream)
            val buffer = codec.byteArray
            try {
                ProtoCodec.encode(this, codec, serializer, value)
            } finally {
                // Flushing happens before the buffers go back to their pools, so buffered bytes
                // are written first, even when encoding failed.
                codec.flush()
                CharPoolHolder.pool.release(codec.charArray)
                ByteArrayPoolHolder.pool.release(buffer)
            }
        }

        /**
         * Looks up the polymorphic serializer for [value]; throws when no subtype is registered for it.
         */
        @JvmStatic
        fun PolymorphicBase<*>.encodePolymorphic(encoder: ValueEncoder, value: Any): SerializedValue<*> {
            val serializer = findSerializerOrNull(encoder, value)
            if (serializer != null) return serializer
            val klass = j0_2.a(value.javaClass)
            val baseClass = baseClass()
            val name = klass.f()
            // This call never returns. The class name falls back to its toString form.
            AnalyticsTracker.throwSubtypeNotRegistered(name ?: klass.toString(), baseClass)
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

        @JvmStatic
        fun Calendar?.formatOrdinalDate(): String {
            var finalDate = ""
            if (this != null) {
                val day = get(Calendar.DAY_OF_MONTH)
                // The English suffixes give 11, 12 and 13 "th". The suffix is quoted into the
                // pattern, and a null receiver gives "".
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

        @JvmStatic
        fun Executor.toDispatcher(): ExecutorDispatcher {
            return ExecutorDispatcher(this)
        }
    }

    /**
     * Flushes the remaining C40 values and switches back to ASCII encoding.
     */
    open fun handleEndOfData(context: EncodeContext, buffer: StringBuilder) {
        val unwritten = buffer.length / 3 * 2
        val rest = buffer.length % 3
        val curCodewordCount = context.codewordCount() + unwritten
        context.updateSymbolInfo(curCodewordCount)
        val available = context.symbolInfo.dataCapacity - curCodewordCount
        // Two leftover values are padded with a 0 to make a full triplet. The ending codeword is
        // then only needed if more input follows.
        if (rest == 2) {
            buffer.append('\u0000')
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        } else if (available == 1 && rest == 1) {
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            if (context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
            // With one value left over and one codeword free, the last character is stepped back
            // and re-encoded in ASCII into that codeword.
            context.pos--
        } else {
            if (rest != 0) {
                throw IllegalStateException("Unexpected case. Please report!")
            }
            while (buffer.length >= 3) {
                writeNextTriplet(context, buffer)
            }
            // With an exact triplet fit, the ending codeword is written only if space remains or
            // input continues.
            if (available > 0 || context.hasMoreCharacters()) {
                context.writeCodeword('\u00fe')
            }
        }
        context.newEncoding = 0
    }

    override fun elapsedMicros(): Long =
        AnalyticsTracker.toDuration(SystemClock.elapsedRealtime(), ClockUnit.MILLISECONDS)

    override fun provideModuleSet(registry: ComponentRegistry): Any =
        ModuleSet(registry.setOf(ModuleSet.Key::class.java))

    override fun encodeAztec(
        contents: String,
        barcodeFormat: BarcodeFormat,
        width: Int,
        height: Int,
        hints: EnumMap<EncodeHintType, *>?
    ): BitMatrix {

        var encoding: Charset? = null
        // Error correction defaults to 33%. A layers value of 0 means the smallest fitting symbol
        // is chosen.
        var eccPercent = 33
        var layers = 0
        if (hints != null) {
            if (hints.containsKey(EncodeHintType.CHARACTER_SET)) {
                encoding = Charset.forName(hints[EncodeHintType.CHARACTER_SET]!!.toString())
            }
            if (hints.containsKey(EncodeHintType.ERROR_CORRECTION)) {
                eccPercent = hints[EncodeHintType.ERROR_CORRECTION]!!.toString().toInt()
            }
            if (hints.containsKey(EncodeHintType.AZTEC_LAYERS)) {
                layers = hints[EncodeHintType.AZTEC_LAYERS]!!.toString().toInt()
            }
        }
        if (barcodeFormat != BarcodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $barcodeFormat")
        }
        // Without a charset hint the text is encoded as ISO-8859-1 and no ECI is written.
        val bytes = contents.toByteArray(encoding ?: StandardCharsets.ISO_8859_1)
        val highLevelEncoder = HighLevelEncoder(bytes, encoding)
        var initialState = EncodingState.initial
        if (encoding != null) {
            val eci = CharacterSetEci.getCharacterSetECI(encoding)
                ?: throw IllegalArgumentException("No ECI code for character set $encoding")
            val eciValue = eci.value
            val token = initialState.shiftAndAppend(4, 0).token
            var eciToken: SimpleToken
            val eciBitCount: Int
            if (eciValue < 0) {
                eciToken = SimpleToken(token, 0, 3)
                eciBitCount = 3
            } else {
                if (eciValue > 999999) {
                    throw IllegalArgumentException("ECI code must be between 0 and 999999")
                }
                val eciDigits = Integer.toString(eciValue).toByteArray(StandardCharsets.ISO_8859_1)
                eciToken = SimpleToken(token, eciDigits.size, 3)
                for (digit in eciDigits) {
                    // Each ECI digit is written as digit + 2 in 4 bits, after a 3-bit digit count.
                    // ECI 26 gives a count of 2, then 4 and 8, which is 11 bits in all, matching
                    // eciBitCount.
                    eciToken = SimpleToken(eciToken, digit - 48 + 2, 4)
                }
                eciBitCount = eciDigits.size * 4 + 3
            }
            initialState = EncodingState(eciToken, initialState.mode, 0, initialState.bitCount + eciBitCount)
        }

        // Walk the input, keeping the cheapest candidate states for each possible mode.
        var states: List<EncodingState> = Collections.singletonList(initialState)
        val text = highLevelEncoder.text
        var index = 0
        while (index < text.size) {
            val nextIndex = index + 1
            val nextChar: Byte = if (nextIndex < text.size) text[nextIndex] else 0
            // Two-character sequences that punctuation mode encodes as a single value
            val pairCode = when (text[index].toInt()) {
                13 -> if (nextChar.toInt() == 10) 2 else 0
                44 -> if (nextChar.toInt() == 32) 4 else 0
                46 -> if (nextChar.toInt() == 32) 3 else 0
                58 -> if (nextChar.toInt() == 32) 5 else 0
                else -> 0
            }
            if (pairCode > 0) {
                val nextStates = LinkedList<EncodingState>()
                for (state in states) {
                    val stateNoBinary = state.endBinaryShift(index)
                    nextStates.add(stateNoBinary.latchAndAppend(4, pairCode))
                    if (state.mode != 4) {
                        nextStates.add(stateNoBinary.shiftAndAppend(4, pairCode))
                    }
                    if (pairCode == 3 || pairCode == 4) {
                        // For pair codes 3 and 4 a route through mode 2 is also tried, writing 16
                        // - pairCode and then 1. For pairCode 4 that is 12 and then 1.
                        nextStates.add(stateNoBinary.latchAndAppend(2, 16 - pairCode).latchAndAppend(2, 1))
                    }
                    if (state.binaryShiftByteCount > 0) {
                        // An open binary shift may simply absorb both bytes of the pair.
                        nextStates.add(state.addBinaryShiftChar(index).addBinaryShiftChar(nextIndex))
                    }
                }
                states = HighLevelEncoder.simplifyStates(nextStates)
                // A pair consumes two input bytes, so index moves here once and again at the end
                // of the loop.
                index = nextIndex
            } else {
                val nextStates = LinkedList<EncodingState>()
                for (state in states) {
                    val ch = text[index].toInt() and 0xff
                    val charMap = HighLevelEncoder.charMap
                    val charInCurrentTable = charMap[state.mode][ch] > 0
                    var stateNoBinary: EncodingState? = null
                    for (mode in 0..4) {
                        val charInMode = charMap[mode][ch]
                        if (charInMode > 0) {
                            val base = stateNoBinary ?: state.endBinaryShift(index)
                            stateNoBinary = base
                            // A latch is added when the character is missing from the current
                            // table, when it keeps the current mode, or when the mode is 2, which
                            // is always tried.
                            if (!charInCurrentTable || mode == state.mode || mode == 2) {
                                nextStates.add(base.latchAndAppend(mode, charInMode))
                            }
                            // A shift is only offered when the character is missing from the
                            // current table and the shift table allows that mode change, meaning a
                            // value of 0 or more.
                            if (!charInCurrentTable && HighLevelEncoder.shiftTable[state.mode][mode] >= 0) {
                                nextStates.add(base.shiftAndAppend(mode, charInMode))
                            }
                        }
                    }
                    // The binary-shift candidate is kept while one is already open or when the
                    // current mode cannot encode the byte at all.
                    if (state.binaryShiftByteCount > 0 || charMap[state.mode][ch] == 0) {
                        nextStates.add(state.addBinaryShiftChar(index))
                    }
                }
                states = HighLevelEncoder.simplifyStates(nextStates)
            }
            index++
        }

        // Tokens are linked from last to first, so they are collected here and replayed in reverse
        // below.
        val minState = Collections.min(states, StateComparator())
        val tokens = ArrayList<Token2>()
        var token: Token2? = minState.endBinaryShift(text.size).token
        while (token != null) {
            tokens.add(token)
            token = token.previous
        }
        val bits = BitArray()
        for (i in tokens.size - 1 downTo 0) {
            tokens[i].appendTo(bits, text)
        }

        val bitCount = bits.size
        // Error-correction bits are eccPercent of the data bits plus 11. For example, 100 data
        // bits at 33% give 33 + 11 = 44, so 144 bits must fit.
        val eccBits = eccPercent * bitCount / 100 + 11
        val totalSizeBits = bitCount + eccBits
        val wordSizes = AztecEncoder.wordSize
        var compact = false
        var layerCount = 0
        var totalBitsInLayer = 0
        var wordSize = 0
        var stuffedBits: BitArray
        if (layers == 0) {
            // Pick the smallest symbol that fits the data and its error correction.
            var candidate: BitArray? = null
            var i = 0
            while (true) {
                // Values 0..3 of i are compact symbols with 1..4 layers, and values 4..32 are full
                // symbols with i layers. A compact single layer holds (16 + 88) * 1 = 104 bits,
                // and a full 4-layer symbol holds (64 + 112) * 4 = 704 bits.
                if (i > 32) {
                    throw IllegalArgumentException("Data too large for an Aztec code")
                }
                compact = i <= 3
                layerCount = if (compact) i + 1 else i
                totalBitsInLayer = (layerCount * 16 + (if (compact) 88 else 112)) * layerCount
                if (totalSizeBits <= totalBitsInLayer) {
                    // Bit stuffing depends on the word size, so bits are only restuffed when the
                    // word size changes from the last candidate.
                    val current = if (candidate == null || wordSize != wordSizes[layerCount]) {
                        wordSize = wordSizes[layerCount]
                        AztecEncoder.stuffBits(wordSize, bits)
                    } else {
                        candidate
                    }
                    candidate = current
                    // Capacity is rounded down to whole words.
                    val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
                    // Compact symbols are also capped at 64 words, because their mode message
                    // stores the word count in 6 bits.
                    if ((!compact || current.size <= wordSize * 64) && current.size + eccBits <= usableBitsInLayers) {
                        stuffedBits = current
                        break
                    }
                }
                i++
            }
        } else {
            // A negative layers value selects a compact symbol and its magnitude is the layer
            // count. The limit is 4 layers for compact symbols and 32 for full ones.
            compact = layers < 0
            layerCount = Math.abs(layers)
            if (layerCount > (if (compact) 4 else 32)) {
                throw IllegalArgumentException(String.format("Illegal value %s for layers", layers))
            }
            totalBitsInLayer = (layerCount * 16 + (if (compact) 88 else 112)) * layerCount
            wordSize = wordSizes[layerCount]
            val usableBitsInLayers = totalBitsInLayer - totalBitsInLayer % wordSize
            stuffedBits = AztecEncoder.stuffBits(wordSize, bits)
            val stuffedSize = stuffedBits.size
            if (eccBits + stuffedSize > usableBitsInLayers) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
            if (compact && stuffedSize > wordSize * 64) {
                throw IllegalArgumentException("Data to large for user specified layer")
            }
        }

        val messageBits = AztecEncoder.generateCheckWords(stuffedBits, totalBitsInLayer, wordSize)
        var messageSizeInWords = stuffedBits.size / wordSize
        val modeMessage = BitArray()
        val modeMessageBits: BitArray
        if (compact) {
            modeMessage.appendBits(layerCount - 1, 2)
            // Layer count and word count are both stored minus one. Compact symbols use 2 + 6 bits
            // checked to 28, and full symbols use 5 + 11 bits checked to 40.
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 6)
            modeMessageBits = AztecEncoder.generateCheckWords(modeMessage, 28, 4)
        } else {
            modeMessage.appendBits(layerCount - 1, 5)
            messageSizeInWords--
            modeMessage.appendBits(messageSizeInWords, 11)
            modeMessageBits = AztecEncoder.generateCheckWords(modeMessage, 40, 4)
        }

        // Map logical positions to matrix positions, skipping the reference grid of full symbols.
        val baseMatrixSize = layerCount * 4 + (if (compact) 11 else 14)
        val alignmentMap = IntArray(baseMatrixSize)
        val matrixSize: Int
        if (compact) {
            for (i in 0 until baseMatrixSize) {
                alignmentMap[i] = i
            }
            matrixSize = baseMatrixSize
        } else {
            val half = baseMatrixSize / 2
            // Full symbols insert one reference-grid line every 15 positions on each side of the
            // centre, so the matrix grows by 2 per 15 half-positions. For 4 layers the base size
            // is 30 and the half is 15, giving 14 / 15 * 2 + 31 = 31. For 5 layers the base is 34
            // and the half is 17, giving 2 + 35 = 37.
            matrixSize = (half - 1) / 15 * 2 + (baseMatrixSize + 1)
            val origCenter = matrixSize / 2
            for (i in 0 until half) {
                // Adding i / 15 skips over every grid line already passed, so data modules never
                // land on the reference grid.
                val newOffset = i / 15 + i
                alignmentMap[half - i - 1] = origCenter - newOffset - 1
                alignmentMap[half + i] = newOffset + origCenter + 1
            }
        }

        val matrix = BitMatrix(matrixSize, matrixSize)
        var rowOffset = 0
        for (i in 0 until layerCount) {
            // Layer 0 is the outermost ring and is two modules thick. Each side shrinks by 4 per
            // layer inwards, and a layer holds rowSize * 8 bits over its four sides. A compact
            // single layer has rowSize 13 and so holds 104 bits, the same figure totalBitsInLayer
            // gives.
            val rowSize = (layerCount - i) * 4 + (if (compact) 9 else 12)
            for (j in 0 until rowSize) {
                val columnOffset = j * 2
                for (k in 0 until 2) {
                    if (messageBits.get(rowOffset + columnOffset + k)) {
                        val layerOffset = i * 2
                        matrix.set(alignmentMap[layerOffset + k], alignmentMap[layerOffset + j])
                    }
                    if (messageBits.get(rowSize * 2 + rowOffset + columnOffset + k)) {
                        val layerOffset = i * 2
                        matrix.set(alignmentMap[layerOffset + j], alignmentMap[baseMatrixSize - 1 - layerOffset - k])
                    }
                    if (messageBits.get(rowSize * 4 + rowOffset + columnOffset + k)) {
                        val layerOffset = baseMatrixSize - 1 - i * 2
                        matrix.set(alignmentMap[layerOffset - k], alignmentMap[layerOffset - j])
                    }
                    if (messageBits.get(rowSize * 6 + rowOffset + columnOffset + k)) {
                        val layerOffset = i * 2
                        matrix.set(alignmentMap[baseMatrixSize - 1 - layerOffset - j], alignmentMap[layerOffset + k])
                    }
                }
            }
            rowOffset += rowSize * 8
        }

        val center = matrixSize / 2
        if (compact) {
            for (i in 0 until 7) {
                val offset = center - 3 + i
                if (modeMessageBits.get(i)) {
                    matrix.set(offset, center - 5)
                }
                if (modeMessageBits.get(i + 7)) {
                    matrix.set(center + 5, offset)
                }
                if (modeMessageBits.get(20 - i)) {
                    matrix.set(offset, center + 5)
                }
                if (modeMessageBits.get(27 - i)) {
                    matrix.set(center - 5, offset)
                }
            }
        } else {
            for (i in 0 until 10) {
                // Adding i / 5 skips the centre grid line in full symbols, so the 10 mode bits per
                // side straddle it.
                val offset = i / 5 + (center - 5 + i)
                if (modeMessageBits.get(i)) {
                    matrix.set(offset, center - 7)
                }
                if (modeMessageBits.get(i + 10)) {
                    matrix.set(center + 7, offset)
                }
                if (modeMessageBits.get(29 - i)) {
                    matrix.set(offset, center + 7)
                }
                if (modeMessageBits.get(39 - i)) {
                    matrix.set(center - 7, offset)
                }
            }
        }

        if (compact) {
            AztecEncoder.drawBullsEye(matrix, center, 5)
        } else {
            AztecEncoder.drawBullsEye(matrix, center, 7)
            var i = 0
            var j = 0
            // Reference-grid lines run every 16 modules out from the centre. Modules are set on
            // every second step, starting on the centre's parity so one dot sits on the centre
            // line.
            while (i < baseMatrixSize / 2 - 1) {
                var k = center and 1
                while (k < matrixSize) {
                    val lower = center - j
                    matrix.set(lower, k)
                    val upper = center + j
                    matrix.set(upper, k)
                    matrix.set(k, lower)
                    matrix.set(k, upper)
                    k += 2
                }
                i += 15
                j += 16
            }
        }

        // Scale the symbol into the requested size, centred.
        val inputWidth = matrix.width
        // The output is never smaller than the symbol, even when a smaller width or height is
        // requested.
        val outputWidth = Math.max(width, inputWidth)
        val inputHeight = matrix.height
        val outputHeight = Math.max(height, inputHeight)
        // Only whole-module scaling is used, and any leftover pixels are split into padding on
        // both sides. A 31-module symbol in 100 pixels gets a multiple of 3 and (100 - 93) / 2 = 3
        // pixels of padding.
        val multiple = Math.min(outputWidth / inputWidth, outputHeight / inputHeight)
        val leftPadding = (outputWidth - inputWidth * multiple) / 2
        var outputY = (outputHeight - inputHeight * multiple) / 2
        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        while (inputY < inputHeight) {
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                if (matrix.get(inputX, inputY)) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                inputX++
                outputX += multiple
            }
            inputY++
            outputY += multiple
        }
        return output
    }

    override fun currentMicros(): Long {
        // Only millisecond resolution is available, scaled to micros.
        return System.currentTimeMillis() * 1000L
    }

    override fun newSortedSet(): Any = TreeSet<Any>()

    override fun encode(context: EncodeContext) {
        val buffer = StringBuilder()
        while (context.hasMoreCharacters()) {
            val c = context.currentChar()
            context.pos++
            var lastCharSize = encodeChar(c, buffer)
            val unwritten = buffer.length / 3 * 2
            val curCodewordCount = context.codewordCount() + unwritten
            context.updateSymbolInfo(curCodewordCount)
            val available = context.symbolInfo.dataCapacity - curCodewordCount
            if (!context.hasMoreCharacters()) {
                // Back off characters that would not fit into the remaining space.
                val removed = StringBuilder()
                // Two leftover values are only kept when exactly two codewords remain. Otherwise
                // the last character is removed and pos is moved back so it is encoded after the
                // switch.
                if (buffer.length % 3 == 2 && available != 2) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.pos--
                    lastCharSize = encodeChar(context.currentChar(), removed)
                    // The symbol size is cleared so it is recomputed for the shorter buffer.
                    context.symbolInfo = null
                }
                // One leftover value is kept only when exactly one codeword remains and the last
                // character took no more than 3 values. Otherwise characters keep being removed.
                while (buffer.length % 3 == 1 && (lastCharSize > 3 || available != 1)) {
                    val length = buffer.length
                    buffer.delete(length - lastCharSize, length)
                    context.pos--
                    lastCharSize = encodeChar(context.currentChar(), removed)
                    context.symbolInfo = null
                }
                break
            }
            // Switching encodation is only considered on triplet boundaries, because a partial
            // triplet cannot be flushed mid-stream.
            if (buffer.length % 3 != 0) {
                continue
            }
            val pos = context.pos
            val mode = encodingMode()
            // Whenever the look-ahead prefers any other mode, the switch goes through ASCII (0).
            if (AnalyticsTracker.lookAheadTest(context.message, pos, mode) != encodingMode()) {
                context.newEncoding = 0
                break
            }
        }
        handleEndOfData(context, buffer)
    }

    /**
     * Appends the C40 values for [c] to [buffer] and returns how many were added.
     */
    open fun encodeChar(c: Char, buffer: StringBuilder): Int {
        if (c == ' ') {
            buffer.append('\u0003')
            return 1
        }
        if (c in '0'..'9') {
            // Digits map to 4..13 and capital letters to 14..39, each as a single value.
            buffer.append((c.code - 48 + 4).toChar())
            return 1
        }
        if (c in 'A'..'Z') {
            buffer.append((c.code - 65 + 14).toChar())
            return 1
        }
        if (c < ' ') {
            buffer.append('\u0000')
            buffer.append(c)
            return 2
        }
        // Earlier checks have already taken digits, so this range covers only '!'..'/', mapped to
        // 0..14. The next branches map ':'..'@' to 15..21 and '['..'_' to 22..26.
        if (c <= '/') {
            buffer.append('\u0001')
            buffer.append((c.code - 33).toChar())
            return 2
        }
        if (c <= '@') {
            buffer.append('\u0001')
            buffer.append((c.code - 58 + 15).toChar())
            return 2
        }
        if (c <= '_') {
            buffer.append('\u0001')
            buffer.append((c.code - 91 + 22).toChar())
            return 2
        }
        if (c <= '\u007f') {
            buffer.append('\u0002')
            buffer.append((c.code - 96).toChar())
            return 2
        }
        // A character above 127 is written as this two-value prefix followed by the encoding of c
        // - 128, and the count includes the prefix. For example, 233 becomes the prefix plus 105,
        // which takes 2 more values, so 4 in total.
        buffer.append("\u0001\u001e")
        return encodeChar((c.code - 128).toChar(), buffer) + 2
    }

    /**
     * encode compares the look-ahead result with this mode to decide when to leave.
     */
    open fun encodingMode(): Int {
        return 1
    }

}
