/*
 * Handles completion of the remote config fetch: on success it sets a shared preference flag to
 * true, and in either case it logs the outcome under the REMOTE_CONFIG tag.
 */
package app.startup

import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import app.log.Logs

/**
 * Listener for the completion of remote config
 * @param application DuaApplication instance
 */
class RemoteConfigCompleteListener(private val application: DuaApplication) :
    OnCompleteListener<Any?> {

    override fun onComplete(task: Task<Any?>) {
        val resultado = if (task.isSuccessful) {
            // Only the success path writes the flag; a failure leaves the stored value unchanged.
            application.duaSharedPrefs.setBooleanPref(
                R.string.firebase_remote_config_status,
                true, false
            )
            "Success"
        } else "failed"

        Logs.broadcaster.tag("REMOTE_CONFIG").debug(resultado)
    }
}
