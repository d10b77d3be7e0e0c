/*
 * Success callback implementing both the Play Core and the Google Play services listener
 * interfaces, forwarding each task result unchanged to function.
 */
package app.home.callbacks

import com.google.android.play.core.tasks.OnSuccessListener

class PlayCoreTaskSuccessListener(private val listenerType: Int, private val function: (Any?) -> Unit) : OnSuccessListener<Any?>, com.google.android.gms.tasks.OnSuccessListener<Any?> {
    override fun onSuccess(result: Any?) {
        this.function(result)
    }
}
