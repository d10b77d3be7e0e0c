/*
 * Waits one second, disconnects through the fragment's call view model, then finishes the host
 * CallActivity with a true result; the fragment must still be attached.
 */
package com.galleren.android.calls.fragments

import com.galleren.android.calls.CallActivity
import kotlinx.coroutines.delay

class CallActivityDelayCoroutine(private val fragment: OngoingCallFragment) {
    suspend fun execute() {
        // Short delay before closing the call
        delay(1000)
        fragment.getOngoingCallViewModel().disconnect()
        (fragment.requireActivity() as CallActivity).finishWithResult(true)
    }
}
