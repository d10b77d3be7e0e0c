/*
 * Adds a submit-for-review action to DisabledViewModel that sends the request on Dispatchers.IO
 * and handles each result on the main thread.
 */
package disabled

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.user.coroutines.submitForReview
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch

fun DisabledViewModel.submitForReview(){
    viewModelScope.launch(Dispatchers.IO) {
        userRepository.submitForReview()
        .catch { e -> e.printStackTrace() }
        .collect {
            withContext(Dispatchers.Main) {
                // Only Success is handled, so other results and thrown errors fire no event. A
                // null user skips the local save but still logs and fires submitEvent.
                when(it) {
                    is ApiResult.Success -> {

                        user?.also { user ->
                            user.hasRequestedReview = true
                            userRepository.saveUser(user)
                        }

                        logEnumEvent(AnalyticsEvent.DP_SUBMIT_FOR_REVIEW)

                        submitEvent.value = null
                    }
                }
            }
        }
    }
}
