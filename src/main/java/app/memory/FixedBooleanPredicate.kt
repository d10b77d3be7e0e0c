/*
 * A predicate that returns the constructor's value from isEnabled and from accepts, whatever size
 * is passed.
 */
package app.memory

import app.viewsize.Size

class FixedBooleanPredicate(val value: Boolean) : BooleanPredicate {
    override fun isEnabled(): Boolean = value

    override fun accepts(size: Size): Boolean = value
}
