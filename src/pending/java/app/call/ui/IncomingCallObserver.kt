package app.call.ui

import api.response.ApiOutcome
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.fragments.IncomingCallFragment

class IncomingCallObserver(
    val fragment: IncomingCallFragment
) : Function1<ApiOutcome<*>, Unit> {

    override fun invoke(outcome: ApiOutcome<*>) {
        when {
            // Only success acts: the service connection is cleared first, then the activity
            // finishes with a true result.
            outcome is ApiOutcome.Success<*> -> {
                fragment.callStateViewModel.value.clearServiceConnection()
                (fragment.requireActivity() as CallActivity).finishWithResult(true)
            }
            // Error and loading outcomes leave the screen unchanged.
            outcome is ApiOutcome.Error<*> -> {}
            outcome is ApiOutcome.Loading<*> -> {}
            else -> {}
        }
    }
}
