/*
 * Verifies a store purchase with the purchases service and reports through a flow: Loading, then
 * Success with the body on a successful response. On failure nothing more is emitted and an
 * exception reaches the collector: a 400 whose error type marks the payment as already consumed
 * raises a dedicated exception, and any other failure raises one whose message is the status code.
 */
package app.user.coroutines

import api.response.ApiResult
import app.data.models.PlayStorePurchaseBody
import app.data.models.PurchaseErrorCode
import com.galleren.android.exceptions.PaymentAlreadyConsumedException
import com.galleren.android.home.models.PaymentVerifyErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class VerifyConsumableLambda(
    private val repository: UserRepository,
    private val request: PlayStorePurchaseBody
) {

    suspend operator fun invoke(flow: FlowCollector<ApiResult<*>>) {
        fun exception(e: Exception) {
            e.printStackTrace()
            throw e
        }
        flow.emit(ApiResult.Loading)

        try {
            val response = repository.purchasesService.verifyConsumable("love", request)

            if (response.isSuccessful) {
                val body = response.body()!!
                flow.emit(ApiResult.Success(body, false))
                // Returning here keeps the failure handling below from running after a success.
                return
            }


            // A 400 with any other error type falls through to the status-code exception below.
            when (response.code()) {
                400 -> {
                    val gson = Gson()
                    val errorBody = gson.fromJson(
                        response.errorBody()?.string(),
                        PaymentVerifyErrorBody::class.java
                    )

                    when (errorBody.type) {
                        PurchaseErrorCode.PAYMENT_ALREADY_CONSUMED.value -> {
                            throw PaymentAlreadyConsumedException()
                        }
                    }
                }
            }

            throw Exception(response.code().toString())

        } catch (e: Exception) {
            exception(e)
        }
    }
}
