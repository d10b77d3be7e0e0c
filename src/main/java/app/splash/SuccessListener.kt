/*
 * Forwards the result of a successful Play Services task to the given callback; whatever
 * moduleIndex is, each when branch passes the result unchanged.
 */
package app.splash

import com.google.android.gms.tasks.OnSuccessListener

class SuccessListener(private val moduleIndex: Int, private val callback: (Any?) -> Unit) : OnSuccessListener<Any?> {
    override fun onSuccess(fetchTaskResult: Any?) {
        when (moduleIndex) {
            0 -> callback(fetchTaskResult)
            1 -> callback(fetchTaskResult)
            2 -> callback(fetchTaskResult)
            else -> callback(fetchTaskResult)
        }
    }
}
