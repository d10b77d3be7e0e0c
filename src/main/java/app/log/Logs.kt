package app.log

/**
 * Holds the installed log trees and forwards log calls to all of them.
 */
class Logs {

    /**
     * Each tree keeps its own per-thread tag. A tag set on one thread is not seen by log calls
     * from another thread.
     */
    abstract class LogTree {

        /** Tag used by this tree for log calls on the current thread. */
        val currentTag = ThreadLocal<String>()

        abstract fun logException(e: Exception?)

        abstract fun warn(message: String?, vararg args: Any?)

        abstract fun debug(message: String?, vararg args: Any?)

        abstract fun logThrowable(t: Throwable?)

        abstract fun logThrowableMessage(t: Throwable?, message: String?, vararg args: Any?)

        abstract fun error(message: String?, vararg args: Any?)

        abstract fun info(message: String?, vararg args: Any?)

        abstract fun verbose(message: String?, vararg args: Any?)
    }

    /** Forwards every call to all installed trees. */
    companion object BroadcastLogTree : LogTree() {

        /**
         * Volatile so an array assigned on one thread is seen by calls on other threads. Each call
         * reads the field once and loops over that array.
         */
        @Volatile
        var trees = arrayOf<LogTree>()

        override fun logException(e: Exception?) {
            trees.forEach { it.logException(e) }
        }

        override fun warn(message: String?, vararg args: Any?) {
            trees.forEach { it.warn(message, *args) }
        }

        override fun debug(message: String?, vararg args: Any?) {
            trees.forEach { it.debug(message, *args) }
        }

        override fun logThrowable(t: Throwable?) {
            trees.forEach { it.logThrowable(t) }
        }

        override fun logThrowableMessage(t: Throwable?, message: String?, vararg args: Any?) {
            trees.forEach { it.logThrowableMessage(t, message, *args) }
        }

        override fun error(message: String?, vararg args: Any?) {
            trees.forEach { it.error(message, *args) }
        }

        override fun info(message: String?, vararg args: Any?) {
            trees.forEach { it.info(message, *args) }
        }

        override fun verbose(message: String?, vararg args: Any?) {
            trees.forEach { it.verbose(message, *args) }
        }

        /**
         * Sets the tag for the calling thread only, on the trees installed now. Trees added later
         * do not get it.
         */
        fun setTag(tag: String) {
            trees.forEach { it.currentTag.set(tag) }
        }

        // The callers that keep the broadcaster in a variable get this same object.
        val broadcaster: BroadcastLogTree
            get() = this

        // Sets the tag as setTag does and returns the broadcaster for the call that follows.
        fun tag(tag: String): BroadcastLogTree {
            setTag(tag)
            return this
        }
    }
}
