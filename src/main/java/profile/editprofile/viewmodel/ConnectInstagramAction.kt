/*
 * Connects an Instagram account using an authorization code and reacts to the outcome. perform
 * sends the code through the user repository's connectInstagram flow and hands each emitted result
 * to ConnectInstagramResultCollector, which acts only on ApiResult.Success. An
 * InstagramConnectException shows a long toast built from the error string and the app name. Any
 * other exception is only printed, and in both cases the flow stops.
 */
package profile.editprofile.viewmodel

import android.os.Handler
import android.os.Looper
import android.widget.Toast
import analytics.ClevertapEvents
import api.response.ApiResult
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.InstagramConnectException
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import unnamed.LogHelper
import unnamed.ToastUtils

class ConnectInstagramAction(
    private val viewModel: ShareEditProfileViewModel,
    private val code: String
) {
    suspend fun perform() {
        // The code is passed unchanged. The catch operator only sees upstream errors, so an
        // exception thrown inside the collector is not handled here.
        viewModel.userRepository.connectInstagram(code)
            .catch { ex ->
                if (ex is InstagramConnectException) {
                    // The toast gets a Handler on the main looper, because this catch block can
                    // run on a background coroutine.
                    ToastUtils.showToast(
                        0,
                        Toast.LENGTH_LONG,
                        DuaApplication.instance.applicationContext.getString(
                            R.string.instagram_error_message,
                            DuaApplication.instance.applicationContext.getString(R.string.app_name)
                        ),
                        Handler(Looper.getMainLooper())
                    )
                } else {
                    ex.printStackTrace()
                }
            }
            .collect(ConnectInstagramResultCollector(viewModel))
    }

    class ConnectInstagramResultCollector(
        private val viewModel: ShareEditProfileViewModel
    ) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            if(value is ApiResult.Success) {
                // Results other than Success are ignored. On success, media is requested again
                // before the event is pushed. The premium type is read from the current user at
                // that moment.
                viewModel.getInstagramMedia(true)

                val propertyValue = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
                LogHelper.pushEvent(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName,
                    propertyValue,
                    ClevertapEventEnum.INSTAGRAM_CONNECTED
                )
            }
        }
    }
}
