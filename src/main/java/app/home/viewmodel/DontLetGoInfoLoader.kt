/*
 * Fetches the "don't let go" offer info and caches the response as JSON in non-permanent shared
 * prefs. It also copies two of its fields into Purchasely user attributes. run builds a flow from
 * DontLetGoInfoLambda and sends exceptions raised upstream to DontLetGoErrorHandler, which logs
 * them and ends the flow quietly. Each emitted result goes to DontLetGoCollector, which acts only
 * on Success and ignores every other result.
 */
package app.home.viewmodel

import app.user.coroutines.DontLetGoInfoLambda
import com.galleren.android.R
import com.galleren.android.home.models.DontLetGoOfferAvailableResponseModel
import api.response.ApiResult
import com.google.gson.Gson
import io.purchasely.ext.Purchasely
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import java.util.Date
import app.log.Logs

class DontLetGoInfoLoader(private val viewModel: HomeViewModel) {
    class DontLetGoCollector(private val viewModel: HomeViewModel) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            if (value is ApiResult.Success<*>) {
                // Success data must be a DontLetGoOfferAvailableResponseModel, because this cast
                // throws for any other type.
                val responseModel = value.data as DontLetGoOfferAvailableResponseModel
                val jsonResponse = Gson().toJson(responseModel)

                viewModel.duaSharedPrefs.setStringPref(
                    R.string.dont_let_go_info_json,
                    jsonResponse,
                    isPermanent = false
                )

                val currentSubscription = responseModel.currentSubscription
                val subscriptionEndDate: Date?
                if (currentSubscription != null) {
                    // Date(Long) reads expireTime as milliseconds since the epoch.
                    subscriptionEndDate = Date(currentSubscription!!.expireTime)
                } else {
                    subscriptionEndDate = null
                }

                Purchasely.setUserAttribute(
                    "hasUserAlreadyBoughtDontLetGo",
                    responseModel.hasUserAlreadyBoughtDontLetGo
                )
                // Without a current subscription no end-date call is made, so this code never
                // clears an earlier value.
                subscriptionEndDate?.let {
                    Purchasely.setUserAttribute(
                        "subscriptionEndDate",
                        it
                    )
                }
            }
        }
    }

    class DontLetGoErrorHandler {
        suspend fun handle(exception: Throwable) {
            Logs.tag("HomeViewModelTag")
            Logs.debug(exception.message.toString())
            exception.printStackTrace()
        }
    }

    @OptIn(kotlinx.coroutines.ExperimentalCoroutinesApi::class)
    suspend fun run() {
        Logs.tag("HomeViewModelTag")
        Logs.debug("coroutine launched")
        val dontLetGoInfoLambda = flow(DontLetGoInfoLambda(viewModel.userRepository))

        // catch only sees exceptions from the upstream flow. An exception thrown inside
        // DontLetGoCollector.emit is not handled here and reaches run's caller.
        dontLetGoInfoLambda
            .catch { exception -> DontLetGoErrorHandler().handle(exception) }
            .collect(DontLetGoCollector(viewModel))
    }
}
