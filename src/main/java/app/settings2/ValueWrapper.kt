/*
 * Pairs a value with an Int type. For type 2, toString casts the value to String? and wraps it in
 * angle brackets.
 */
package app.settings2

import com.galleren.android.home.fragments.UserProfileFragment

class ValueWrapper (val value: Any?, val type: Int) {
    constructor(fragment: UserProfileFragment) : this(fragment, 0)

    override fun toString(): String {
        return when(type) {
            2 -> "<${value as String?}>"
            else -> super.toString()
        }
    }
}
