/*
 * Adapts the java.util.Random returned by getRandom to Random2; ranged nextInt keeps the base
 * algorithm.
 */
package random

/**
 * The common part of pseudo-random generators implementations.
 */
public abstract class RandomBase : Random2() {
    
    public abstract fun getRandom(): java.util.Random
    
    /**
     * Keeps the top bitCount bits; the mask is all ones for 1..32 and zero for 0, where ushr 32
     * shifts nothing.
     */
    public final override fun nextBits(bitCount: Int): Int =
        (getRandom().nextInt() ushr (32 - bitCount)) and (-bitCount shr 31)
    
    public final override fun nextInt(): Int = getRandom().nextInt()
    public final override fun nextInt(until: Int): Int = getRandom().nextInt(until)
    public final override fun nextLong(): Long = getRandom().nextLong()
}
