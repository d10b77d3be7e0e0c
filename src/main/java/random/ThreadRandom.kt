/*
 * Gives each thread its own java.util.Random, created on that thread's first draw.
 */
package random

class ThreadRandom : RandomBase() {
    
    override fun getRandom(): java.util.Random = storage.get()
    
    private val storage = RandomStorage()
    
    private class RandomStorage : ThreadLocal<java.util.Random>() {
        override fun initialValue(): java.util.Random = java.util.Random()
    }
}
