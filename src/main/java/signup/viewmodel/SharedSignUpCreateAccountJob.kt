/*
 * Creates the user account as a coroutine flow and routes what comes out of it. The flow's block
 * builds a CreateUserProfileFlow from the sign-up request and credentials. An exception thrown
 * upstream goes to SharedSignUpCreateAccountErrorHandler. Each emitted result is handed on the
 * main thread to SharedSignUpCreateAccountResultHandler.
 */
package signup.viewmodel

import android.os.Handler
import android.os.Looper
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.exceptions.UserDeletedExistException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import auth.AuthMethod
import app.signup.CommunitySignUpRequest
import app.user.coroutines.CreateUserProfileFlow
import api.response.ApiResult
import unnamed.ToastUtils

internal class SharedSignUpCreateAccountJob(
    private val viewModel: SharedSignUpViewModel,
    private val userModel: CommunitySignUpRequest,
    private val email: String,
    private val password: String,
    private val communityChooseType: String,
    private val inviteCode: String?
) {

    /**
     * Downstream end of the pipeline. Because it sits after catch, an exception thrown here or in
     * the result handler is not caught by that operator and propagates out of run().
     */
    class SharedSignUpCreateAccountCollector(
        private val viewModel: SharedSignUpViewModel,
        private val inviteCode: String?
    ) : FlowCollector<ApiResult<Any>?> {
        override suspend fun emit(result: ApiResult<Any>?) {
            // Results are handled on the main thread.
            withContext(Dispatchers.Main) {
                SharedSignUpCreateAccountResultHandler(result, viewModel, inviteCode).handle()
            }
        }
    }

    class SharedSignUpCreateAccountErrorHandler(private val viewModel: SharedSignUpViewModel) {
        fun handle(error: Throwable) {
            error.printStackTrace()
            // A UserDeletedExistException wipes the account's stored data through duaAccount. Any
            // other error only shows the generic error toast. handle() does not switch dispatchers
            // itself, so the toast call is given a Handler bound to the main looper.
            if (error is UserDeletedExistException) {
                viewModel.duaAccount.deleteAllData()
            } else {
                ToastUtils.showToast(
                    0,
                    1,
                    DuaApplication.instance.getString(R.string.an_error_occurred),
                    Handler(Looper.getMainLooper())
                )
            }
        }
    }

    suspend fun run() {
        flow<ApiResult<Any>> {
            CreateUserProfileFlow(
                viewModel.userRepository,
                userModel,
                viewModel.authMethod ?: AuthMethod.FACEBOOK,
                email,
                password,
                communityChooseType
            )
        }
            .catch {
                SharedSignUpCreateAccountErrorHandler(viewModel).handle(it)
            }
            .collect(SharedSignUpCreateAccountCollector(viewModel, inviteCode))
    }
}
