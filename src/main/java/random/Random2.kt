/*
 * Defines a random source whose base methods all derive from nextBits, so a subclass must supply
 * only that method, while nextInt, ranged nextInt and nextLong may be overridden. The Default
 * companion forwards every call to a platform generator and serializes as a marker whose
 * readResolve returns Default, so deserializing yields the shared instance.
 */
package random

import java.io.Serializable
import platform.PlatformSupport

/**
 * A class for generating random values.
 *
 */
public abstract class Random2 {
    public abstract fun nextBits(bitCount: Int): Int

    public open fun nextInt(): Int = nextBits(32)

    public open fun nextInt(until: Int): Int = nextInt(0, until)

    public open fun nextInt(from: Int, until: Int): Int {
        require(until > from) { "Random range is empty: [$from, $until)." }
        
        val n = until - from
        
        return when {
            // A negative n means the range is wider than Int.MAX_VALUE; Int.MIN_VALUE means
            // exactly 2^31 values, which the power-of-two branch draws as 31 bits. For a power of
            // two, from 10 until 18 gives n 8, 31 minus 28 leading zeros is 3 bits, so 0..7 plus
            // 10 gives 10..17.
            n > 0 || n == Int.MIN_VALUE -> {
                when {
                    (n and -n) == n -> {
                        // n is a power of 2
                        nextBits(31 - Integer.numberOfLeadingZeros(n)) + from
                    }
                    else -> {
                        var v: Int
                        do {
                            // bits is a non-negative 31-bit value, and the loop retries when it
                            // lies in the last incomplete block of n values, detected by bits - v
                            // + (n - 1) overflowing, so every remainder is equally likely.
                            val bits = nextInt().ushr(1)
                            v = bits % n
                        } while (bits - v + (n - 1) < 0)
                        v + from
                    }
                }
            }
            else -> {
                // For a range wider than 2^31, whole ints are drawn until one falls inside, which
                // succeeds more often than not.
                var v: Int
                do {
                    v = nextInt()
                } while (v !in from until until)
                v
            }
        }
    }

    public open fun nextLong(): Long = (nextInt().toLong() shl 32) + nextInt()
    
    public companion object Default : Random2(), Serializable {
        
        private val defaultImpl = PlatformSupport.instance.defaultRandom()
        
        private object SerializedDefaultRandom : Serializable {
            private const val serialVersionUID: Long = 0L
            private fun readResolve(): Any = Default
        }
        
        private fun writeReplace(): Any = SerializedDefaultRandom
        
        public override fun nextBits(bitCount: Int): Int = defaultImpl.nextBits(bitCount)
        public override fun nextInt(): Int = defaultImpl.nextInt()
        public override fun nextInt(until: Int): Int = defaultImpl.nextInt(until)
        public override fun nextInt(from: Int, until: Int): Int = defaultImpl.nextInt(from, until)
        public override fun nextLong(): Long = defaultImpl.nextLong()
    }
}
