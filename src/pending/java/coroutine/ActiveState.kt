package coroutine

import coroutine.v1_2

object ActiveState : v1_2 {
    /**
     * Fixed label used when this state is printed.
     */
    override fun toString() = "Active"
}
