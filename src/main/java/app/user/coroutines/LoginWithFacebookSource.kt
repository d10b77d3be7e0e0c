/*
 * Returns a LiveData builder body that emits Loading, runs the Facebook login with the stored
 * AuthModel, and then emits one outcome. A successful response emits Success with the body. A 403
 * is decoded into ErrorType, and its type is mapped to a specific blacklist exception. Any other
 * failure, and any exception thrown on the way, is emitted as an Error rather than thrown, so
 * observers receive every failure as a value.
 */
package app.user.coroutines

import androidx.lifecycle.LiveDataScope
import api.response.ApiOutcome
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.DevicetIsBlacklistedException
import com.galleren.android.login.models.AuthModel
import com.google.gson.Gson
import user.UserRepository

class LoginWithFacebookSource(
    private val repository: UserRepository,
    private val model: AuthModel
) {
    suspend operator fun invoke(): suspend LiveDataScope<ApiOutcome<Any>>.() -> Unit =
        outer@{
            emit(ApiOutcome.Loading)
            try {
                val response = repository.authService.loginWithFacebook(model)

                if (response.isSuccessful) {
                    // return@outer ends the builder right after emitting, so no later branch runs;
                    // the !! requires a successful login to carry a body.
                    return@outer emit(ApiOutcome.Success(response.body()!!))
                } else {
                    if (response.code() == 403) {
                        // If the error body is missing, Gson returns null and reading type then
                        // throws; the catch below emits that exception as an Error.
                        val errorModel =
                            Gson().fromJson(response.errorBody()?.string(), ErrorType::class.java)

                        when (errorModel.type) {
                            AuthErrorCode.ACCOUNT_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        AccountIsBlacklistedException(null)
                                    )
                                )
                            }
                            AuthErrorCode.ACCOUNT_DEVICE_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        AccounDevicetIsBlacklistedException(
                                            null
                                        )
                                    )
                                )
                            }
                            AuthErrorCode.DEVICE_IS_BLACKLISTED.value -> {
                                return@outer emit(
                                    ApiOutcome.Error(
                                        DevicetIsBlacklistedException()
                                    )
                                )
                            }
                            else -> {
                                // An unrecognized 403 type is reported with the type's text as the
                                // exception message.
                                return@outer emit(
                                    ApiOutcome.Error(Exception(errorModel.type.toString()))
                                )
                            }
                        }
                    } else {
                        // For any failure code other than 403, the message is the raw error body
                        // text, which may be null.
                        val errorJson = response.errorBody()?.string()
                        return@outer emit(ApiOutcome.Error(Exception(errorJson)))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Unlike BoostProfileCollector, this catch emits the exception as an Error instead
                // of letting it propagate.
                return@outer emit(ApiOutcome.Error(e))
            }
        }
}
