/*
 * Collects the repository's boost flow into BoostResultCollector; a BoostFailedException is logged
 * and its message toasted, while any other error only prints its stack trace.
 */
package app.home.viewmodel

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import app.log.Logs
import com.galleren.android.application.DuaApplication
import com.galleren.android.home.models.BoostFailedException
import kotlinx.coroutines.flow.catch

internal suspend fun HomeViewModel.activateBoost(){
    userRepository.collectBoost()
        .catch {
            if (it is BoostFailedException) {
                Logs.tag("HomeViewModelTag")
                Logs.debug("activateBoost: ${it.message}")
                // The toast is posted to the main looper because the catch block may run off the
                // main thread.
                Handler(Looper.getMainLooper()).post (
                    Runnable {
                        Toast.makeText(
                            DuaApplication.getInstance(),
                            "${it.message}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                )

                it.printStackTrace()
            } else it.printStackTrace()
        }.collect(BoostResultCollector(this))
}
