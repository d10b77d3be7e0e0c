/*
 * Wraps a callback as a Play services success listener that passes the task result straight to
 * onSuccess; START, SIGNUP and any other id all behave the same.
 */
package app.signin

import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessListener(private val id: Int, private val onSuccess: (Any?) -> Unit) :
    OnSuccessListener<Any?> {

    override fun onSuccess(task: Any?) {
        when(id) {
            START -> onSuccess.invoke(task)
            SIGNUP -> onSuccess.invoke(task)
            else -> onSuccess.invoke(task)
        }
    }

    companion object {
        const val START = 0
        const val SIGNUP = 1
    }
}
