package db

import android.net.Uri
import android.support.v4.media.MediaHelper
import android.text.TextUtils
import app.settings2.ValueWrapper
import app.types.Factory
import app.util.AppUtils
import com.google.android.gms.internal.mlkit_vision_text.zzab
import com.google.android.gms.internal.mlkit_vision_text.zzbu
import com.google.android.gms.internal.mlkit_vision_text.zzl
import com.google.android.gms.internal.mlkit_vision_text.zzu
import com.google.android.gms.tasks.Task
import coroutine.ActionCallback
import coroutine.CoroutineLauncher
import coroutine.TaskHandle
import f9.FirebaseProvider
import ie.Flow2
import ie.FirstValueCollector
import ie.FlowCollector
import ie.WrappingCollector
import kotlin.coroutines.coroutineContext
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import mb.Cleaner
import mb.CleanerReference
import mb.CleanerRunnable
import n9.ComponentContext
import n9.ComponentProvider
import nd.DispatcherProvider
import notification.bitmap.AztecEncoder
import o.NetworkMonitor
import r9.AndroidParams
import r9.DynamicLinks
import r9.IosParams
import r9.ShortLinkBuilder
import r9.SocialMetaTagParams
import s9.DynamicLinkBuilder
import sb.Text
import te.FactoryAdapter
import te.NamedWrapper
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type
import java.util.Arrays
import java.util.NoSuchElementException
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentHashMap
import jd.Throwables

class MiscHelpers : Encodable, ComponentProvider, NetworkMonitor, zzu {

    override fun isEnabled(): Boolean = true

    override fun shutdown() {}

    override fun createCleaner(context: ComponentContext): Any {
        val cleaner = Cleaner()
        val queue = cleaner.queue
        val references = cleaner.references
        references.add(CleanerReference(cleaner, queue, references))
        val cleanerRunnable = CleanerRunnable(queue, references)
        val thread = Thread(cleanerRunnable, "MlKitCleaner")
        // Daemon thread, so it never keeps the process alive. Each call starts a new thread.
        thread.setDaemon(true)
        thread.start()
        return cleaner
    }

    override fun createMap(): Any = ConcurrentHashMap<Any, Any>()

    override fun zza(value: Any): Any {
        val value1 = value as zzl
        val cornerPoints = AppUtils.getCornerPoints(value1.d)
        val str = value1.g
        val str2 = value1.i
        val line = Text.Line(
            if (zzab.a(str)) "" else str,
            AppUtils.boundingRect(cornerPoints),
            cornerPoints,
            if (zzab.a(str2)) "und" else str2,
            zzbu.a(Arrays.asList(*value1.c), LanguageTags.DEFAULT)
        )
        return line
    }

    companion object {
        @JvmField
        val INSTANCE = MiscHelpers()
        /**
         * Sentinel compared by identity, so a real value that merely equals it is never mistaken
         * for it.
         */
        @JvmField
        val NULL_MARKER = ValueWrapper("NULL", 2)
        @JvmField
        val DONE_MARKER = ValueWrapper("DONE", 2)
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
        fun createNamedWrapper(name: String?, factory: Factory?): NamedWrapper = NamedWrapper(name, FactoryAdapter(factory))

        @JvmStatic
        fun addAndroidParameters(builder: ShortLinkBuilder, packageName: String?, init: (AndroidParams) -> Unit) {
            val params = AndroidParams(packageName)
            // Only values set by init are copied into the link parameters, and only after init
            // returns.
            init.invoke(params)
            builder.linkParameters.putAll(params.parameters)
        }

        @JvmStatic
        fun badPositionMessage(index: Int, size: Int, desc: String?): String = if (index < 0) {
            AztecEncoder.format("%s (%s) must not be negative", *arrayOf<Any?>(desc, Integer.valueOf(index)))
        } else if (size >= 0) {
            AztecEncoder.format("%s (%s) must not be greater than size (%s)", *arrayOf<Any?>(desc, Integer.valueOf(index), Integer.valueOf(size)))
        } else {
            throw IllegalArgumentException(MediaHelper.concat("negative size: ", size))
        }

        /**
         * Collects [flow] into [collector]. An exception thrown upstream is returned instead of thrown,
         * while exceptions raised downstream or by cancellation are rethrown.
         */
        @JvmStatic
        suspend fun collectCatching(flow: Flow2, collector: FlowCollector): Throwable? {
            val downstreamError = Ref.ObjectRef<Throwable?>()
            val error: Throwable
            try {
                flow.collect(WrappingCollector(collector, downstreamError))
                return null
            } catch (e: Throwable) {
                error = e
            }
            val downstream = downstreamError.element
            // An error that the downstream collector itself threw is rethrown unchanged rather
            // than returned.
            if (!(downstream != null && downstream == error)) {
                var cancelledByError = false
                // A failure that is this job's own cancellation exception is also rethrown, so
                // cancellation is never reported as an upstream error.
                val job = coroutineContext[TaskHandle.Key.INSTANCE]
                if (job != null && job.isCancelled) {
                    val cancellation = job.getCancellationException()
                    cancelledByError = cancellation != null && cancellation == error
                }
                if (!cancelledByError) {
                    // Only a purely upstream failure, with no downstream error recorded, is
                    // returned to the caller.
                    if (downstream == null) {
                        return error
                    }
                    // When both sides failed, the non-cancellation error is thrown and the other
                    // is attached to it as suppressed.
                    if (error is CancellationException) {
                        Throwables.addSuppressed(downstream, error)
                        throw downstream
                    }
                    Throwables.addSuppressed(error, downstream)
                    throw error
                }
            }
            throw error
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
                throw IllegalArgumentException(AztecEncoder.format(str, type))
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
            // Valid element indexes are 0 until size; for example, index 3 fails when size is 3.
            if (index < 0 || index >= size) {
                if (index < 0) {
                    str = AztecEncoder.format("%s (%s) must not be negative", *arrayOf<Any>("index", Integer.valueOf(index)))
                } else if (size < 0) {
                    throw IllegalArgumentException(MediaHelper.concat("negative size: ", size))
                } else {
                    str = AztecEncoder.format("%s (%s) must be less than size (%s)", *arrayOf<Any>("index", Integer.valueOf(index), Integer.valueOf(size)))
                }
                throw IndexOutOfBoundsException(str)
            }
        }

        @JvmStatic
        fun checkPositionIndex(index: Int, size: Int) {
            // Positions may equal size, so index 3 passes when size is 3.
            if (index < 0 || index > size) {
                throw IndexOutOfBoundsException(badPositionMessage(index, size, "index"))
            }
        }

        @JvmStatic
        fun checkPositionIndexes(start: Int, end: Int, size: Int) {
            if (start < 0 || end < start || end > size) {
                // Start is reported before end and end before ordering. For example, with size 10,
                // start 3 and end 2 get the "must not be less than" message.
                val format = if (start < 0 || start > size) {
                    badPositionMessage(start, size, "start index")
                } else if (end < 0 || end > size) {
                    badPositionMessage(end, size, "end index")
                } else {
                    AztecEncoder.format(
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
                throw IllegalStateException(AztecEncoder.format(str, *arrayOf(arg)))
            }
        }

        @JvmStatic
        fun checkStateObject(condition: Boolean, str: String?, obj: Any?) {
            if (!condition) {
                throw IllegalStateException(AztecEncoder.format(str, *arrayOf(obj)))
            }
        }

        @JvmStatic
        fun copyStream(input: InputStream, output: OutputStream, bufferSize: Int): Long {
            // bufferSize must be positive: with an empty buffer read returns 0 and the loop never
            // reaches end of stream.
            val buffer = ByteArray(bufferSize)
            var read = input.read(buffer)
            var total = 0L
            // Loops until read returns -1; the Long total stays correct past Int.MAX_VALUE bytes.
            while (read >= 0) {
                output.write(buffer, 0, read)
                total += read.toLong()
                read = input.read(buffer)
            }
            return total
        }

        /**
         * Returns the first value emitted by [flow], stopping the collection once it arrives.
         */
        @JvmStatic
        suspend fun firstValue(flow: Flow2): Any? {
            val result = Ref.ObjectRef<Any?>()
            // The sentinel tells "nothing emitted" apart from an emitted null, which is a valid
            // first value.
            result.element = NULL_MARKER
            val collector = FirstValueCollector(result)
            try {
                flow.collect(collector)
            } catch (e: AbortFlowException) {
                // Only the abort raised by this collector means the first value arrived; an abort
                // owned by any other collector is propagated.
                if (e.owner !== collector) {
                    throw e
                }
            }
            val value = result.element
            // An empty flow leaves the sentinel in place and is reported as
            // NoSuchElementException.
            if (value === NULL_MARKER) {
                throw NoSuchElementException("Expected at least one element")
            }
            return value
        }

        @JvmStatic
        fun getDynamicLinks(): DynamicLinks = synchronized(DynamicLinks::class.java) {
            DynamicLinks.getInstance(FirebaseProvider.getInstance())
        }

        @JvmStatic
        fun addIosParameters(builder: ShortLinkBuilder, init: (IosParams) -> Unit) {
            val params = IosParams()
            init.invoke(params)
            builder.linkParameters.putAll(params.parameters)
        }

        @JvmStatic
        fun readBytes(input: InputStream): ByteArray {
            // available() is only an estimate, so it sizes the initial buffer but does not cap it.
            // For example, 100 available gives capacity 8192, and 20000 gives 20000.
            val buffer = ByteArrayOutputStream(Math.max(8192, input.available()))
            copyStream(input, buffer, 8192)
            return buffer.toByteArray()
        }

        @JvmStatic
        suspend fun runInterruptibly(function: () -> Any?): Any? {
            val context = DispatcherProvider.INSTANCE
            return CoroutineLauncher.runWith(ActionCallback(function, null), context)
        }

        @JvmStatic
        fun buildShortLink(dynamicLinks: DynamicLinks?, function: (ShortLinkBuilder) -> Unit): Task<*> {
            val dynamicLinks1: DynamicLinks = synchronized(DynamicLinks::class.java) {
                DynamicLinks.getInstance(FirebaseProvider.getInstance())
            }
            val createDynamicLink = dynamicLinks1.createDynamicLink()
            // The callback runs first so it can fill in the parameters validated below.
            function.invoke(createDynamicLink)
            val parameters = createDynamicLink.parameters
            // An API key is mandatory, and so is either a domain prefix or an explicit dynamic
            // link URI.
            if (parameters.getString("apiKey") != null) {
                val builder = createDynamicLink.builder
                val uri = parameters.getParcelable<Uri>("dynamicLink")
                if (TextUtils.isEmpty(parameters.getString("domainUriPrefix")) && uri == null) {
                    throw IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix() or setDynamicLinkDomain().")
                }
                val x = DynamicLinkBuilder.Request(parameters)
                return builder.api.execute(1, x)
            }
            throw IllegalArgumentException("Missing API key. Set with setApiKey().")
        }

        @JvmStatic
        fun addSocialMetaTagParameters(builder: ShortLinkBuilder, function: (SocialMetaTagParams) -> Unit) {
            val params = SocialMetaTagParams()
            function.invoke(params)
            builder.linkParameters.putAll(params.parameters)
        }
    }
}
