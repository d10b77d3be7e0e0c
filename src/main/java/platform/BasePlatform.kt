package platform

import random.Random2
import random.ThreadRandom

/**
 * The platform's implementations of the pieces that vary by runtime; the base falls back to one
 * java.util.Random per thread.
 */
open class BasePlatform {
    open fun defaultRandom(): Random2 = ThreadRandom()
}
