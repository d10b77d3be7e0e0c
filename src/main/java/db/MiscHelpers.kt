/*
 * Implements a NetworkMonitor that always reports enabled and treats shutdown as a no-op,
 * alongside static helpers reachable from Java through JvmField and JvmStatic. The precondition
 * checks throw IllegalArgumentException, IllegalStateException or IndexOutOfBoundsException with
 * formatted messages, and the position checks share badPositionMessage for their wording.
 * copyStream pumps bytes until end of stream, and readBytes builds on it to return a whole stream
 * as an array. The Dynamic Links helpers create a parameter builder, pass it to a caller's lambda
 * to fill in, then attach the built result to the link builder, so each must run before
 * buildShortLink's lambda returns.
 */
package db

import app.network.NetworkMonitor
import com.google.android.gms.tasks.Task
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type

class MiscHelpers : NetworkMonitor {

    /**
     * Constant true, so callers checking this monitor never see it disabled.
     */
    override fun isEnabled(): Boolean = true

    override fun shutdown() {}

    companion object {
        /**
         * Two separate objects; since equals is not overridden, they compare unequal by identity.
         */
        @JvmField
        val INSTANCE = MiscHelpers()
        @JvmField
        val FALLBACK_INSTANCE = MiscHelpers()
        @JvmField
        val LOCALES = arrayOf(
            "en",
            "sq",
            "de",
            "tr",
            "pl",
            "ro",
            "bs",
            "sr",
            "it",
            "fr",
            "ar_MA"
        )
        @JvmField
        val COUNTRY_CODES = arrayOf(
            "xk",
            "al",
            "mc",
            "tr",
            "ma"
        )
        @JvmField
        val SOCIAL_NETWORKS = arrayOf("Facebook", "Twitter", "LinkedIn", "Instagram", "Pinterest", "YouTube")

        @JvmStatic
        fun addAndroidParameters(builder: DynamicLink.Builder, packageName: String, init: (DynamicLink.AndroidParameters.Builder) -> Unit) {
            val params = DynamicLink.AndroidParameters.Builder(packageName)
            // Only values set by init go into the link, and only after init returns.
            init.invoke(params)
            builder.setAndroidParameters(params.build())
        }

        @JvmStatic
        fun badPositionMessage(index: Int, size: Int, desc: String?): String = if (index < 0) {
            String.format("%s (%s) must not be negative", *arrayOf<Any?>(desc, Integer.valueOf(index)))
        } else if (size >= 0) {
            String.format("%s (%s) must not be greater than size (%s)", *arrayOf<Any?>(desc, Integer.valueOf(index), Integer.valueOf(size)))
        } else {
            throw IllegalArgumentException("negative size: $size")
        }

        @JvmStatic
        fun checkArgument(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkArgumentMessage(condition: Boolean, str: String?) {
            if (!condition) {
                throw IllegalArgumentException(str)
            }
        }

        @JvmStatic
        fun checkArgumentType(condition: Boolean, str: String?, type: Type?) {
            if (!condition) {
                throw IllegalArgumentException(String.format(str.toString(), type))
            }
        }

        @JvmStatic
        fun checkArgumentSimple(condition: Boolean) {
            if (!condition) {
                throw IllegalArgumentException()
            }
        }

        @JvmStatic
        fun checkElementIndex(index: Int, size: Int) {
            var str: String
            // Valid element indexes run from 0 to size - 1, so index 5 with size 5 ends up with
            // "index (5) must be less than size (5)".
            if (index < 0 || index >= size) {
                if (index < 0) {
                    str = String.format("%s (%s) must not be negative", *arrayOf<Any>("index", Integer.valueOf(index)))
                } else if (size < 0) {
                    throw IllegalArgumentException("negative size: $size")
                } else {
                    str = String.format("%s (%s) must be less than size (%s)", *arrayOf<Any>("index", Integer.valueOf(index), Integer.valueOf(size)))
                }
                throw IndexOutOfBoundsException(str)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Unlike checkElementIndex, index == size passes, since a position may sit just past
            // the last element.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            // An empty range, start == end, passes; so does start == end == size.
            if (start < 0 || end < start || end > size) {
                // Start is blamed first, then end, and only when both lie within 0..size is the
                // order itself reported: start 3, end 2, size 5 gives "end index (2) must not be
                // less than start index (3)".
                val format = if (start < 0 || start > size) {
                    badPositionMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    badPositionMessage(end, size, "end index")
                } else {
                    String.format(
                        "end index (%s) must not be less than start index (%s)",
                        *arrayOf(
                            Integer.valueOf(end),
                            Integer.valueOf(start)
                        )
                    )
                }
                throw IndexOutOfBoundsException(format)
            }
        }

        @JvmStatic
        fun checkState(condition: Boolean, str: String?, arg: Int) {
            if (!condition) {
                // A null template becomes the literal format "null" through toString, so the
                // single argument is then dropped from the message.
                throw IllegalStateException(String.format(str.toString(), *arrayOf(arg)))
            }
        }

        @JvmStatic
        fun checkStateObject(condition: Boolean, str: String?, obj: Any?) {
            if (!condition) {
                throw IllegalStateException(String.format(str.toString(), *arrayOf(obj)))
            }
        }

        /**
         * Neither stream is closed or flushed here; the caller owns both. The count is a Long, so
         * it can exceed Int range.
         */
        @JvmStatic
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var total = 0L
            // read returns -1 only at end of stream, so a zero-byte read keeps the loop going.
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        @JvmStatic
        fun getDynamicLinks(): FirebaseDynamicLinks = FirebaseDynamicLinks.getInstance()

        @JvmStatic
        fun addIosParameters(builder: DynamicLink.Builder, init: (DynamicLink.IosParameters.Builder) -> Unit) {
            val params = DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
            init.invoke(params)
            builder.setIosParameters(params.build())
        }

        @JvmStatic
        fun readBytes(input: InputStream): ByteArray {
            // available() is only an estimate, so it just sizes the initial capacity, never less
            // than 8192; the output stream grows as needed.
            val buffer = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, buffer, 8192)
            return buffer.toByteArray()
        }

        @JvmStatic
        fun buildShortLink(dynamicLinks: FirebaseDynamicLinks, function: (DynamicLink.Builder) -> Unit): Task<ShortDynamicLink> {
            val createDynamicLink = dynamicLinks.createDynamicLink()
            // The callback runs first so it can fill in the parameters the short link is built
            // from; building fails without an API key or a domain prefix.
            function.invoke(createDynamicLink)
            return createDynamicLink.buildShortDynamicLink()
        }

        @JvmStatic
        fun addSocialMetaTagParameters(builder: DynamicLink.Builder, function: (DynamicLink.SocialMetaTagParameters.Builder) -> Unit) {
            // As with the Android and iOS helpers, only values the lambda sets before returning
            // reach the link.
            val params = DynamicLink.SocialMetaTagParameters.Builder()
            function.invoke(params)
            builder.setSocialMetaTagParameters(params.build())
        }
    }
}
