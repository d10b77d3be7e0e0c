/*
 * Adapts a Kotlin callback into an OnSuccessListener, passing each result through.
 */
package app.startup

import com.google.android.gms.tasks.OnSuccessListener

class CallbackSuccessListener(private val callback: (Any?) -> Unit) :
    OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
