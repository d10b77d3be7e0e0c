/*
 * Shows a Purchasely paywall for the placement id passed in the intent and runs Google Play
 * billing for the products it selects. onCreate builds viewModelFactory before any view model is
 * read, then wires three observers. A non-null selectedProduct opens a billing connection with
 * SubscriptionDetailsSetupListener, and handleQueryProductDetailsResult launches the purchase
 * flow. Each messageEvent token opens a connection to consume that purchase. invisibleEvent shows
 * the loading dialog, or finishes with RESULT_OK. onDestroy clears the global interceptor,
 * detaches the paywall view and ends the billing connection.
 */
package com.galleren.android.premium_subscription

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.premium.billing.ConsumeSetupListener
import app.premium.billing.PaywallResultHandler
import app.premium.billing.PremiumPresentationHandler
import app.premium.billing.PurchaseUpdateListener
import app.premium.billing.SubscriptionDetailsSetupListener
import app.chat.viewmodel.LikedYouViewModel
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ProductDetails
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import di.DuaViewModelFactory
import di.HomeScreenComponentImpl
import app.dialogs.LoadingDialog
import app.home.viewmodel.AdPromptViewModel
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.AdPromptViewModelProvider
import io.purchasely.ext.PLYPresentation
import io.purchasely.ext.Purchasely
import io.purchasely.views.presentation.PLYPresentationView
import app.log.Logs
import app.home.di.HomeScreenComponent
import app.purchase.PurchaseViewModel

class PremiumActivity: AppCompatActivity() {

    /**
     * Must be assigned before either viewModels delegate is first read, or that read throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val paywallViewModel: PurchaseViewModel by viewModels { viewModelFactory }

    val purchaseViewModel: HomeViewModel by viewModels { viewModelFactory }

    lateinit var premiumComponent : HomeScreenComponent

    var loadingDialog: LoadingDialog? = null

    var billingClient: BillingClient? = null

    var presentation: PLYPresentation? = null
    var presentationView: PLYPresentationView? = null
    var fromImpressions: Boolean = false

    /**
     * Only when opened from impressions does back return RESULT_NONE plus an extra marking that
     * origin; otherwise the default result stands.
     */
    override fun onBackPressed() {
        if(fromImpressions) {
            val resultIntent = Intent().apply {
                putExtra("is_from_impressions", true)
            }
            setResult(RESULT_NONE, resultIntent)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = HomeScreenComponentImpl((application as DuaApplication).serviceContainer.createComponent().component)
        premiumComponent = component
        // Maps each of the four view model classes to its provider, so the by-viewModels delegates
        // can create PurchaseViewModel and HomeViewModel.
        viewModelFactory = DuaViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
            PurchaseViewModel::class.java, component.purchaseViewModelProvider as Provider<ViewModel>,
            HomeViewModel::class.java, component.homeViewModelProvider as Provider<ViewModel>,
            LikedYouViewModel::class.java, component.likedYouViewModelProvider as Provider<ViewModel>,
            AdPromptViewModel::class.java, AdPromptViewModelProvider.InstanceHolder.INSTANCE as Provider<ViewModel>))

        val strings = component.component.notificationStrings.get()


        // The theme is chosen before super.onCreate and setContentView so the layout inflates with
        // it. Reading purchaseViewModel here first creates it through the factory built above.
        if(HomeViewModel.isSpecialOfferActive() || purchaseViewModel.hasDontLetGoOffer())
            setTheme(R.style.AppTheme_Premium)

        Logs.setTag("VIEWMODEL")
        Logs.debug(premiumComponent.toString())

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium)

        // The !! throws if the starting intent has no placement_id extra.
        val placementId = intent.getStringExtra("placement_id")!!

        val container = findViewById<FrameLayout>(R.id.paywallFrame)

        container.visibility = View.VISIBLE

        // Fetch a Presentation
        Purchasely.fetchPresentationForPlacement(placementId, PaywallResultHandler(this))

        // The interceptor is set on Purchasely globally and keeps a reference to this activity
        // until onDestroy sets it back to null.
        Purchasely.setPaywallActionsInterceptor(PremiumPresentationHandler(this))

        val purchasesUpdatedListener = PurchaseUpdateListener(this)
        // Purchase updates from this client go to PurchaseUpdateListener, and pending purchases
        // are enabled.
        billingClient = BillingClient.newBuilder(this)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases()
            .build()

        loadingDialog = LoadingDialog(this)

        // true shows the loading dialog; false dismisses it, sets RESULT_OK and closes the
        // activity.
        purchaseViewModel.invisibleEvent.observe(this, Observer<Boolean> {
            if(it) loadingDialog?.show()
            else {
                loadingDialog?.dismiss()
                setResult(RESULT_OK, Intent())
                finish()
            }
        })

        // Each emitted string is used as a purchase token, and every emission starts a new
        // connection that hands the consume request to ConsumeSetupListener.
        purchaseViewModel.messageEvent.observe(this, Observer<String> {
            val consumeParams = ConsumeParams.newBuilder().setPurchaseToken(it).build()

            billingClient?.startConnection(ConsumeSetupListener(this, consumeParams))
        })

        // Null emissions are ignored. Each product id starts its own connection, with an empty
        // string as the listener's third argument.
        paywallViewModel.selectedProduct.observe(this, Observer<String> {
            if(it != null) {
                billingClient?.startConnection(SubscriptionDetailsSetupListener(this, it, ""))
            }
        })

        fromImpressions = intent.getBooleanExtra("is_from_impressions", false)
    }

    /**
     * Launches the purchase of the first in-app product found; with no product, nothing is bought.
     */
    fun handleQueryProductDetailsResult(billingResult: BillingResult, productDetailsList: List<ProductDetails>) {
        val productDetails = productDetailsList.firstOrNull() ?: return
        val billingFlowParams = BillingFlowParams.newBuilder()
            .setProductDetailsParamsList(listOf(
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .build()
            ))
            .build()
        // If billingClient is already null, as it is after onDestroy, no purchase flow is
        // launched.
        billingClient?.launchBillingFlow(this, billingFlowParams)
    }

    override fun onDestroy() {
        super.onDestroy()

        // The loaded callback is cleared before the view is removed from paywallFrame and its
        // reference dropped.
        presentationView?.callbackPaywallLoaded = null

        Purchasely.setPaywallActionsInterceptor(null)
        val container = findViewById<FrameLayout>(R.id.paywallFrame)
        container.removeView(presentationView)

        presentationView = null
        presentation = null

        // The client is nulled after its connection ends, so later null-checked billing calls in
        // this activity do nothing.
        billingClient?.endConnection()
        billingClient = null
    }

    companion object{
        /**
         * Has the same value, 0, as Activity.RESULT_CANCELED.
         */
        const val RESULT_NONE = 0
    }
}
