/*
 * Both methods go to the calling thread's ThreadLocalRandom, so each thread draws from its own
 * generator. In nextInt, until is exclusive: from 0 until 6 yields 0 to 5.
 */
package platformrandom

import java.util.concurrent.ThreadLocalRandom
import random.RandomBase

/**
 * Random values from the platform's ThreadLocalRandom.
 */
class PlatformRandom : RandomBase() {
    override fun getRandom(): java.util.Random = ThreadLocalRandom.current()

    override fun nextInt(from: Int, until: Int): Int = ThreadLocalRandom.current().nextInt(from, until)
}
