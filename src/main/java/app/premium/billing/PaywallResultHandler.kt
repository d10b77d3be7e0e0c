/*
 * Handles the result of loading a paywall presentation for the premium screen, received as a
 * callback of presentation and error. The presentation is stored on the activity first, and then
 * its type decides what the screen does. A missing or deactivated presentation closes the
 * activity. A normal or fallback one is rendered into the paywall frame and reported to analytics.
 * A client one hides that frame and starts the in-app premium items navigation graph instead,
 * while the error is only logged.
 */
package app.premium.billing

import android.app.Activity
import android.content.Intent
import android.view.View
import android.widget.FrameLayout
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import app.log.Logs
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.AnalyticsInAppProductType
import com.galleren.android.home.models.GoogleBillingPackageType
import com.galleren.android.home.models.PaymentType
import com.galleren.android.premium_subscription.PremiumActivity
import io.purchasely.ext.PLYPresentation
import io.purchasely.ext.PLYPresentationType
import io.purchasely.models.PLYError
import unnamed.LogHelper
import upsell.items.PremiumItemsAdapter

class PaywallResultHandler(
	private val activity: PremiumActivity,
) : Function2<PLYPresentation?, PLYError?, Unit> {
	override fun invoke(presentation: PLYPresentation?, error: PLYError?): Unit = with(activity) {
		Logs.broadcaster.also { log ->
			log.setTag("Purchasely")
			log.debug("presentation $presentation")
			log.setTag("Purchasely")
			log.info("error $error")
		}

		activity.presentation = presentation

		// A null presentation and a DEACTIVATED one end the same way. RESULT_CANCELED with the
		// is_from_impressions extra is set only when the screen was opened from impressions;
		// otherwise no result is set before finish.
		if (presentation == null) {
			if (fromImpressions) {
				val returnIntent = Intent()
				returnIntent.putExtra("is_from_impressions", true)
				setResult(Activity.RESULT_CANCELED, returnIntent)
			}
			finish()
		} else {
			when (presentation.type) {
				PLYPresentationType.NORMAL, PLYPresentationType.FALLBACK -> {

					presentationView = presentation.buildView(activity)
					if (presentationView == null) {
						Logs.broadcaster.also { log ->
							log.setTag("Purchasely")
							log.debug("Error with view")
						}
					}

					// The built view goes inside paywallFrame, so the layout must declare that id
					// as a FrameLayout for this cast to succeed.
					val mainContent = findViewById<View>(R.id.paywallFrame) as FrameLayout

					mainContent.addView(presentationView)

					val eventSourceValue = intent.getStringExtra("event_source_value")
					val plan = presentation.plans.firstOrNull()
					val planProductId = plan?.storeProductId

					// Only the first plan drives analytics, and ignoreCase is false, so the match
					// is case-sensitive. An id containing the premium type string logs a premium
					// screen view. A missing plan or any other id is reported as a consumable
					// paywall.
					if (planProductId != null && planProductId.contains(
							PaymentType.PREMIUM.type,
							false,
						)
					) {
						LogHelper.pushEvent(
							ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName,
							eventSourceValue.orEmpty(),
							ClevertapEventEnum.GO_PREMIUM_SCREENVIEW,
						)
					} else {
						// Checks run top to bottom and the first match wins, so an id holding both
						// the INSTACHAT and UNDO type strings reports INSTACHAT. No match leaves
						// productType null, which is sent as an empty string.
						val productType = when {
							presentation.plans.firstOrNull()?.storeProductId.orEmpty().contains(
									GoogleBillingPackageType.INSTACHAT.type,
									false,
								) -> AnalyticsInAppProductType.INSTACHAT.type

							presentation.plans.firstOrNull()?.storeProductId.orEmpty().contains(
									GoogleBillingPackageType.UNDO.type,
									false,
								) -> AnalyticsInAppProductType.UNDO.type

							presentation.plans.firstOrNull()?.storeProductId.orEmpty().contains(
									GoogleBillingPackageType.BOOST.type,
									false,
								) -> AnalyticsInAppProductType.BOOST.type

							presentation.plans.firstOrNull()?.storeProductId.orEmpty().contains(
									GoogleBillingPackageType.FLYING.type,
									false,
								) -> AnalyticsInAppProductType.FLIGHT.type

							presentation.plans.firstOrNull()?.storeProductId.orEmpty().contains(
									GoogleBillingPackageType.IMPRESSIONS.type,
									false,
								) -> AnalyticsInAppProductType.IMPRESSION.type

							else -> null
						}

						// The same event source and product type are sent to both ClevertapEvents
						// and the analytics2 logger.
						ClevertapEvents.pushEvent(
							ClevertapEventEnum.CONSUMABLE_PAYWALL,
							mapOf(
								ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to (eventSourceValue ?: ""),
								ClevertapEventPropertyEnum.PRODUCT_TYPE.propertyName to (productType ?: ""),
							),
						)

						logEnumEventWithParams(
							AnalyticsEvent.CONSUMABLE_PAYWALL,
							mapOf(TrackingEvent.EVENT_SOURCE.value to (eventSourceValue ?: ""), TrackingEvent.PRODUCT_TYPE.value to (
								productType ?: ""
							)),
						)
					}
				}

				PLYPresentationType.DEACTIVATED -> {
					if (fromImpressions) {
						val returnIntent = Intent()
						returnIntent.putExtra("is_from_impressions", true)
						setResult(Activity.RESULT_CANCELED, returnIntent)
					}
					finish()
				}

				PLYPresentationType.CLIENT -> {
					findViewById<View>(R.id.paywallFrame).visibility = View.GONE

					val host = supportFragmentManager.findFragmentById(R.id.premium_content) as NavHostFragment?
					val controller = host!!.navController

					val graph = controller.navInflater.inflate(R.navigation.premium_items)
					graph.setStartDestination(R.id.premiumUpsellItemsFragment)

					val serializedStartPosition = intent.getSerializableExtra("viewPagerStartPosition")
					// A missing extra, or one that is not an ItemType, falls back to
					// UNBLURRED_ITEM.
					val startPosition = serializedStartPosition as? PremiumItemsAdapter.ItemType ?: PremiumItemsAdapter.ItemType.UNBLURRED_ITEM

					// The start position reaches the graph's start destination as its arguments
					// bundle, under the same key.
					controller.setGraph(graph, bundleOf("viewPagerStartPosition" to startPosition))
				}

				else -> {}
			}
		}
	}
}
