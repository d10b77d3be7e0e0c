/*
 * Logs any error it receives through Timber at error level.
 */
package profile.editprofile.viewmodel

import timber.log.Timber

class CounterSyncErrorHandler {

    fun handle(error: Throwable) {
        Timber.Forest.e(error)
    }
}
