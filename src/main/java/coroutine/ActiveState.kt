/*
 * Singleton not-completed job state whose string form is "Active".
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package coroutine

import kotlinx.coroutines.NotCompleted

object ActiveState : NotCompleted {
    override fun toString() = "Active"
}
