package app.memory

import app.viewsize.Size

/**
 * A yes/no check, in general and for a given size.
 */
interface BooleanPredicate {
    fun isEnabled(): Boolean

    fun accepts(size: Size): Boolean
}
