/*
 * Watches an API outcome on the incoming-call screen. Only a success has an effect: it clears the
 * call state's service connection and then finishes the hosting CallActivity with a true result.
 * Error and loading outcomes are ignored.
 */
package app.call.ui

import androidx.lifecycle.Observer
import api.response.ApiOutcome
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.fragments.IncomingCallFragment

class IncomingCallObserver(
    val fragment: IncomingCallFragment
) : Observer<ApiOutcome<*>> {

    override fun onChanged(value: ApiOutcome<*>) {
        val outcome = value
        when {
            outcome is ApiOutcome.Success<*> -> {
                fragment.callStateViewModel.value.clearServiceConnection()
                (fragment.requireActivity() as CallActivity).finishWithResult(true)
            }
            outcome is ApiOutcome.Error -> {}
            outcome == ApiOutcome.Loading -> {}
            else -> {}
        }
    }
}
