/*
 * Stateless static helpers for Java callers: a quotient-doubling sum, string and StringBuilder
 * assembly, synchronized and read-only map wrappers, a four-key map fill and an analytics event
 * send. Nothing is shared between calls. Builder-taking methods mutate the caller's builder, and
 * the methods that return a StringBuilder let callers keep appending. The object also implements
 * the billing purchase listener.
 */
package unnamed

import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import androidx.fragment.app.Fragment
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.galleren.android.settings.fragments.premium.PremiumSettingsFragment
import java.util.Collections

object StringHelper : PurchasesUpdatedListener {
            @JvmStatic
            fun headerHeight(dividend: Int, divisor: Int, addend: Int): Int {
        // Integer division truncates before doubling: (7, 2, 5) gives 3 + 3 + 5 = 11, not 7 + 5 =
        // 12; a zero divisor throws ArithmeticException.
        val quotient = dividend / divisor
        return quotient + quotient + addend
    }

                            /**
                             * The fragment is appended through its toString().
                             */
                            @JvmStatic
                            fun concatFragment(text: String, fragment: Fragment, text1: String): String =
                                StringBuilder(text).append(fragment).append(text1).toString()

                            @JvmStatic
                            fun appendObjectAndString(builder: StringBuilder, value: Any?, text: String): String {
                                // A null value is appended as "null".
                                builder.append(value)
                                builder.append(text)
                                return builder.toString()
                            }

                            /**
                             * Returns the builder, not a String, so the caller can append more
                             * before calling toString().
                             */
                            @JvmStatic
                            fun buildStringWithInts(
                                text: String,
                                number: Int,
                                text1: String,
                                number1: Int,
                                text2: String
                            ): StringBuilder =
                                StringBuilder(text).append(number).append(text1).append(number1).append(text2)

                            @JvmStatic
                            fun buildStringMixed(text: String, number: Int, text1: String, text2: String, text3: String): StringBuilder =
                                StringBuilder(text).append(number).append(text1).append(text2).append(text3)

                            /**
                             * The wrapper locks each single call; iterating it still needs a
                             * synchronized block on the returned map.
                             */
                            @JvmStatic
                            fun newSynchronizedMap(): Map<*, *> =
                                Collections.synchronizedMap(HashMap<Any?, Any?>())

                            /**
                             * Copies first, so later changes to map do not show through; writes to
                             * the result throw UnsupportedOperationException.
                             */
                            @JvmStatic
                            fun unmodifiableCopy(map: HashMap<*, *>): Map<*, *> =
                                Collections.unmodifiableMap(HashMap(map))

                            /**
                             * Each number goes to the key that follows it: number with text,
                             * number1 with text1. A repeated key keeps the later value; for
                             * example, if text equals text2, the key ends with number2.
                             */
                            @JvmStatic
                            fun putFourEntries(
                                number: Int,
                                map: HashMap<String, Int>,
                                text: String,
                                number1: Int,
                                text1: String,
                                number2: Int,
                                text2: String,
                                number3: Int,
                                text3: String
                            ) {
                                map.put(text, number)
                                map.put(text1, number1)
                                map.put(text2, number2)
                                map.put(text3, number3)
                            }

                            @JvmStatic
                            fun sendEvent(text: String, text1: String?, event: AnalyticsEvent) {
                                // Wraps the single key and its possibly null value into a
                                // one-entry map.
                                logEnumEventWithParams(event, mapOf(Pair(text, text1)))
                            }

                            /**
                             * Mutates builder in place and returns nothing; the Long is appended
                             * in decimal.
                             */
                            @JvmStatic
                            fun appendLong(builder: StringBuilder, text: String, value: Long, text1: String) {
                                builder.append(text)
                                builder.append(value)
                                builder.append(text1)
                            }

                            @JvmStatic
                            fun appendThree(builder: StringBuilder, text: String, text1: String, text2: String) {
                                builder.append(text)
                                builder.append(text1)
                                builder.append(text2)
                            }

                            @JvmStatic
                            fun appendFour(builder: StringBuilder, text: String, text1: String, text2: String, text3: String) {
                                builder.append(text)
                                builder.append(text1)
                                builder.append(text2)
                                builder.append(text3)
                            }

                            override fun onPurchasesUpdated(result: BillingResult, list: List<Purchase>?) {
        PremiumSettingsFragment.DEFAULT_FLAG
    }
}
