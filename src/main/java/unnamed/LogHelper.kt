/*
 * Stateless helpers, exposed to Java as static methods, that join strings, append to caller-owned
 * StringBuilders, write Android and CleverTap verbose logs, push analytics events, post to a
 * Handler and test regexes. No field links them, so each call stands alone. Methods that take a
 * StringBuilder mutate it in place. The object also implements the billing purchase listener.
 */
package unnamed

import android.database.sqlite.SQLiteStatement
import android.os.Handler
import android.util.Log
import analytics.ClevertapEvents
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import org.json.JSONException
import util.ErrorRunnable

object LogHelper : PurchasesUpdatedListener {
                            /**
                             * Int addition wraps on overflow: Int.MAX_VALUE, 1, 0, 0 gives
                             * Int.MIN_VALUE.
                             */
                            @JvmStatic
                            fun sumInts(first: Int, second: Int, third: Int, fourth: Int): Int =
                                first + second + third + fourth

                            /**
                             * Example: ("w=", 3, ",h=", 4) yields "w=3,h=4".
                             */
                            @JvmStatic
                            fun concatWithInts(text: String, number: Int, text1: String, number1: Int): String =
                                StringBuilder(text).append(number).append(text1).append(number1).toString()

                            @JvmStatic
                            fun concatPair(text: String, text1: String): String = text + text1

                            @JvmStatic
                            fun concatFive(text: String, text1: String, text2: String, text3: String, text4: String): String =
                                StringBuilder(text).append(text1).append(text2).append(text3).append(text4).toString()

                            /**
                             * Returns the whole builder content, not just the added part: builder
                             * "a", true, "!" gives "atrue!".
                             */
                            @JvmStatic
                            fun appendBooleanAndString(builder: StringBuilder, flag: Boolean, text: String): String {
                                builder.append(flag)
                                builder.append(text)
                                return builder.toString()
                            }

                            /**
                             * Adds number to builder, copies builder's full text onto builder1,
                             * then returns a fresh builder seeded with text; builder itself is not
                             * cleared.
                             */
                            @JvmStatic
                            fun appendIntAndFlush(builder: StringBuilder, number: Int, builder1: StringBuilder, text: String): StringBuilder {
                                builder.append(number)
                                builder1.append(builder.toString())
                                return StringBuilder(text)
                            }

                            @JvmStatic
                            fun postEvent(first: Int, second: Int, handler: Handler) {
                                // The runnable runs later on the handler's thread, not during this
                                // call.
                                handler.post(ErrorRunnable(first, second))
                            }

                            @JvmStatic
                            fun logAndExecute(text: String, text1: String, statement: SQLiteStatement) {
                                // Logs before executing, so the message appears even if execute
                                // throws.
                                com.clevertap.android.sdk.Logger.v(StringBuilder(text).append(text1).toString())
                                statement.execute()
                            }

                            @JvmStatic
                            fun pushEvent(text: String, text1: String?, cee: ClevertapEventEnum) {
                                // The value may be null, and the map always holds exactly one
                                // entry.
                                ClevertapEvents.pushEvent(cee, mapOf(Pair(text, text1)))
                            }

                            @JvmStatic
                            fun logWarning(text: String, text1: String, tag: String) {
                                // The tag is the last parameter here, not the first as in Log.w.
                                Log.w(tag, StringBuilder(text).append(text1).toString())
                            }

                            @JvmStatic
                            fun appendJsonError(e: JSONException, builder: StringBuilder) {
                                // A null localizedMessage is appended as the text "null".
                                builder.append(e.localizedMessage)
                                com.clevertap.android.sdk.Logger.v(builder.toString())
                            }

                            /**
                             * text is the pattern and must match all of text1: ("a+", "aaa") is
                             * true and ("a+", "aab") is false; an invalid pattern throws.
                             */
                            @JvmStatic
                            fun matchRegex(text: String, text1: String): Boolean =
                                Regex(text).matches(text1)

                            override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        PremiumSettingsFragment.DEFAULT_FLAG
    }
}
