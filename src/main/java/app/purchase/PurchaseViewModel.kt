package app.purchase

import analytics2.TrackingEvent
import android.app.Activity
import analytics2.logCustomEventWithParams
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.livedata.SingleLiveEvent
import user.UserRepository
import app.util2.mapPackageToPaymentType
import com.galleren.android.home.models.GooglePlayPackage
import notification2.NotificationStrings

class PurchaseViewModel
internal constructor(
    locationsRepository: NotificationStrings,
    userRepository: UserRepository
) : ViewModel() {

    val purchaseEvents = SingleLiveEvent<GooglePlayPackage>()
    val selectedProduct = SingleLiveEvent<String>()

    //For countdown
    var finished = false
    // Shown before the first tick arrives.
    val countdownSeconds = MutableLiveData("3")
    val timerFinished = MutableLiveData<Boolean>()
    var countdownTimer: PurchaseCountdownTimer? = null

    fun purchaseProduct(item: String) {
        selectedProduct.value = item
        // Event name follows the product's payment type, e.g. "Get_<type>_Initiate".
        val purchaseEvent = "Get_${mapPackageToPaymentType(item)}_Initiate"
        // Event parameter name derived from the product id
        val productName = item.substringAfter("com.galleren.android".substringBeforeLast(".") + ".").replace(".", "_")
        // The same derived name is logged twice: as a parameter key with value 1 and as the
        // product id value.
        logCustomEventWithParams(
            purchaseEvent,
            mutableMapOf(productName to 1L, TrackingEvent.PRODUCT_ID.value to productName)
        )
    }

    /**
     * Buys the package chosen on the premium screen through the same path as a product picked by
     * id; with no package chosen, nothing happens.
     */
    fun purchaseSelectedPackage(activity: Activity) {
        purchaseEvents.value?.let { purchaseProduct(it.productId) }
    }

}
