/*
 * Creates a user profile as a flow step: it emits Loading, sends the sign-up request to the user
 * service, and on success clears two stored preference strings before emitting the response body.
 * A 403 reply is thrown as UserDeletedExistException, and any other failure is also thrown, so
 * collectors must catch exceptions rather than wait for an error value.
 */
package app.user.coroutines

import com.galleren.android.R
import api.response.ApiResult
import auth.AuthMethod
import app.signup.CommunitySignUpRequest
import com.galleren.android.exceptions.UserDeletedExistException
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

/**
 * Coroutine to create a user profile
 * @param userModel [CommunitySignUpRequest]
 * Emits [ApiResult]
 */
suspend fun FlowCollector<ApiResult<Any>>.CreateUserProfileFlow(repository: UserRepository, userModel: CommunitySignUpRequest, profileDetails: AuthMethod, email: String, password: String, country: String) {
    emit(ApiResult.Loading)
    try {
        val response = repository.userService.createUserProfile(userModel)
        if (response.isSuccessful) {
            // Both preference values are cleared only after the server accepts the profile, so a
            // failed call leaves them as they were.
            repository.duaSharedPrefs.setStringPref(R.string.pref_key_create_user_profile_flow_text, "", false)
            repository.duaSharedPrefs.setStringPref(R.string.pref_key_home_source_key, "", false)
            return emit(ApiResult.Success(response.body()!!, false))
        }

        if (response.code() == 403) {
            throw UserDeletedExistException()
        }

        throw Exception("Error")

    } catch (error: Exception) {
        error.printStackTrace()
        throw error
    }
}
