package profile.editprofile.viewmodel

import app.log.a_2

class CounterSyncErrorHandler {

    /**
     * Only logs the error. Nothing is retried or shown.
     */
    fun handle(error: Throwable) {
        a_2.a.d(error)
    }
}
