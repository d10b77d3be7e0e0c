/*
 * Routes Instagram media errors: a token refresh failure posts null to the view model's refresh
 * event, and anything else is only printed.
 */
package profile.editprofile.viewmodel

import com.galleren.android.exceptions.InstagramTokenRefreshException

class InstagramMediaErrorHandler(private val viewModel: ShareEditProfileViewModel) {

    fun handle(error: Throwable) {
        when (error) {
            is InstagramTokenRefreshException -> viewModel.refreshRequestEvent.postValue(null)
            else -> error.printStackTrace()
        }
    }
}
