/*
 * Forwards each successful task result unchanged to callback; every type branch, including values
 * outside 0 to 2, makes the same call, so type does not change the outcome.
 */
package app.home.callbacks

import com.google.android.gms.tasks.OnSuccessListener

class TaskSuccessListener(
    private val type: Int,
    private val callback: (Any?) -> Unit,
) : OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        when (type) {
            0 -> {
                callback(result)
            }
            1 -> {
                callback(result)
            }
            2 -> {
                callback(result)
            }
            else -> {
                callback(result)
            }
        }
    }
}
