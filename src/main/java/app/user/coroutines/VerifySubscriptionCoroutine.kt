/*
 * Sends a Play Store purchase to the purchases service for verification, saves whether the
 * verified user now has a premium type, and emits the response. Collectors see Loading, then
 * Success. Failures become exceptions that are printed and rethrown.
 */
package app.user.coroutines

import api.response.ApiResult
import app.data.models.PlayStorePurchaseBody
import app.data.models.PurchaseErrorCode
import app.data.models.VerifiedPaymentResponse
import com.galleren.android.R
import com.galleren.android.exceptions.PaymentAlreadyConsumedException
import com.galleren.android.exceptions.SubscriptionConflictException
import com.galleren.android.home.models.PaymentVerifyErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun UserRepository.verifySubscription(
    collector: FlowCollector<ApiResult<VerifiedPaymentResponse>>,
    request: PlayStorePurchaseBody
) {
    collector.emit(ApiResult.Loading)
    try {
        val verificationResponse = purchasesService.verifySubscription("love", request)
        if (verificationResponse.isSuccessful) {
            val verifiedUserResponse = verificationResponse.body()!!
            val premiumType = verifiedUserResponse.verified.premiumType
            // The premium flag is saved before Success is emitted, so collectors that read prefs
            // see the new value.
            duaSharedPrefs.setBooleanPref(R.string.app_isPremium, premiumType != null, false)
            collector.emit(ApiResult.Success(verifiedUserResponse, false))
        } else {
            // Only 400 and 409 error bodies are parsed. A 400 with the already-consumed type
            // throws PaymentAlreadyConsumedException, and any other 400 throws an exception whose
            // message is the code.
            if (verificationResponse.code() == 400) {
                val errorString = verificationResponse.errorBody()?.string()
                val errorBody = Gson().fromJson(errorString, PaymentVerifyErrorBody::class.java)
                if (errorBody.type == PurchaseErrorCode.PAYMENT_ALREADY_CONSUMED.value) {
                    throw PaymentAlreadyConsumedException()
                } else {
                    throw Exception(verificationResponse.code().toString())
                }
            } else if (verificationResponse.code() == 409) {
                val errorString = verificationResponse.errorBody()?.string()
                val errorBody = Gson().fromJson(errorString, PaymentVerifyErrorBody::class.java)
                if (errorBody.type == PurchaseErrorCode.SUBSCRIPTION_CONFLICT.value) {
                    // The parsed body is passed to the conflict exception, so handlers can read
                    // its details.
                    throw SubscriptionConflictException(errorBody)
                } else {
                    throw Exception(verificationResponse.code().toString())
                }
            } else {
                // Any other status, for example 500, throws an exception whose message is only the
                // status code, such as "500".
                throw Exception(verificationResponse.code().toString())
            }
        }
    } catch (t: Exception) {
        t.printStackTrace()
        throw t
    }
}
