/*
 * Keeps the latest payment verification error in error. A PaymentAlreadyConsumedException posts
 * the purchase token to the view model's messageEvent; any other error only prints its stack
 * trace.
 */
package app.home.viewmodel

import app.data.models.PlayStorePurchaseBody
import com.galleren.android.exceptions.PaymentAlreadyConsumedException
import kotlinx.coroutines.flow.FlowCollector

internal class VerifyPaymentErrorHandler(private val home: HomeViewModel, private val purchase: PlayStorePurchaseBody) {
    var error: Throwable? = null
    suspend operator fun invoke(collector: FlowCollector<*>, value: Throwable) {
        error = value
        when (value) {
            is PaymentAlreadyConsumedException -> {
                home.messageEvent.postValue(purchase.token)
            }
            else -> {
                value.printStackTrace()
            }
        }
    }
}
