/*
 * Sends the profile parameters to the user service and reports to a flow collector: on success it
 * saves the given user model and emits Success(true); on failure it parses the error body and
 * throws for the counter-limit case.
 */
package app.user.coroutines

import api.response.ApiOutcome
import app.profile.support.ProfileErrorCode
import com.galleren.android.base.models.UserModel
import java.net.HttpURLConnection
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

internal class AdjustProfileInfoFlow(private val repository: UserRepository, private val profileParams: Map<String, Any>, private val userModel: UserModel) {

    suspend fun invoke(result: FlowCollector<ApiOutcome<Boolean>>) {

        repository.userService.updateUserProfile(profileParams).run response@{
            if (isSuccessful) {
                repository.saveUser(userModel)
                result.emit(ApiOutcome.Success(true))
            } else {
                repository.parseErrorBody(this.errorBody()).run {
                    // Both checks must hold, so a 400 with another error type, or the limit type
                    // with another status, does not throw here.
                    if (this@response.code() == HttpURLConnection.HTTP_BAD_REQUEST && this.type == ProfileErrorCode.PROFILE_COUNTER_LIMIT_REACHED_EXCEPTION.value) {
                        throw Exception(message)
                    }
                }
            }
        }
    }
}
