/*
 * Shows an in-app purchase paywall as a dialog for one product kind chosen by paymentType,
 * optionally featuring a recommended user's photo and a countdown to a usage counter's reset.
 * onCreateDialog inflates the binding and fills the layout for that kind; onCreateView, which the
 * framework calls afterwards, starts the paywall fetch and registers observers. Loaded plans fill
 * the prices, the saving labels and the activity-wide card cache. The selected product id, held in
 * the activity-scoped payment view model, decides which package is highlighted and what the
 * purchase button buys. The caller must set paymentType, recommendedUser and interactionType
 * before the dialog is created, and onDestroyView cancels the timer, closes the presentation and
 * drops the binding.
 */
package app.dialogs

import com.galleren.android.R
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.incrementEventCount
import analytics.EventScreen
import com.galleren.android.home.models.AnalyticsInAppProductType
import analytics.ClevertapEvents.resolvePremiumType
import analytics.ClevertapEvents.pushEvent
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.Transformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.PaymentType
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.premium_subscription.models.InAppPurchaseItemInfoModel
import app.binding.PaywallDialogBinding
import app.util2.DebounceClickListener
import app.util2.getExpirationTime
import app.util2.toCdnUrl
import app.util2.BindingAdapters
import com.bumptech.glide.Glide
import io.purchasely.ext.PLYPresentation
import io.purchasely.ext.Purchasely
import java.util.Locale
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import jp.wasabeef.glide.transformations.BlurTransformation
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import app.log.Logs
import app.premium.AndroidClientFeature
import app.preferences.PreferenceHelper
import notification2.NotificationStrings
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEvent
import app.home.viewmodel.AdPromptViewModel
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.InAppPurchaseViewModel

class PaywallDialogFragment : DialogFragment() {

    /**
     * Scoped to the host activity through ownerProducer, so the current user, counters, undo
     * counts and card cache are the activity's shared instances. The factory is read lazily, so
     * injection in onAttach must run before the first access.
     */
    val homeViewModel: HomeViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Also activity-scoped: productIdState holds the selected store product id and voidEvent
     * closes this dialog, so the selection is shared with anything else using the activity's
     * instance.
     */
    val paymentViewModel: InAppPurchaseViewModel by viewModels(
        ownerProducer = { requireActivity() },
        factoryProducer = { viewModelFactory }
    )
    /**
     * Scoped to this fragment only; it supplies the loaded plans and performs the purchase, and a
     * new dialog instance gets a fresh one.
     */
    val offersViewModel: AdPromptViewModel by viewModels { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Picks the layout branch, the paywall id and the package counts. It is only read while the
     * dialog and view are created, so setting it later has no effect; null or an unlisted kind
     * keeps the inflated layout and skips the fetch.
     */
    var paymentType: PaymentType? = null

    /**
     * When non-null, the impressions, instachats and undo branches show this user's photo and send
     * the screen-view analytics event; when null they show a generic icon instead.
     */
    var recommendedUser: RecommendedUserModel? = null

    /**
     * Selects the blur and message in the impressions branch and which counter's reset time the
     * countdown follows.
     */
    var interactionType: InteractionType? = null

    /**
     * Inflated in onCreateDialog and cleared in onDestroyView; every access uses !!, so code
     * touching it after the view is destroyed throws.
     */
    var binding: PaywallDialogBinding? = null
    /**
     * Kept so onDestroyView can cancel it; otherwise ticks would keep writing to the old TextView
     * and onFinish could still dismiss the dialog later.
     */
    var countdownTimer: CountDownTimer? = null

    @Inject
    lateinit var duaSharedPrefs: NotificationStrings
    /**
     * Store product ids of the offer plan and the three regular plans, filled when plans load and
     * compared with productIdState to pick the highlighted package. They stay null until then, so
     * package clicks before loading change nothing.
     */
    var singlePlanId: String? = null
    var firstPlanId: String? = null
    var secondPlanId: String? = null
    var thirdPlanId: String? = null

    /**
     * Set while the paywall is fetched, then reported closed and cleared in onDestroyView.
     */
    var presentation: PLYPresentation? = null


    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection must come before any view model access because the lazy delegates read
        // viewModelFactory. Any host other than HomeActivity is cast to ChangeLocationActivity, so
        // a third kind of host fails with ClassCastException.
        if (requireActivity() is HomeActivity) {
            (requireActivity() as HomeActivity).homeComponent.inject(this)
        } else {
            (requireActivity() as ChangeLocationActivity).changeLocationComponent.inject(this)
        }
        Logs.tag("VIEWMODEL")
        // Reading paymentViewModel here creates or fetches the activity-scoped instance right
        // after injection.
        Logs.debug(paymentViewModel.toString())

    }

    /**
     * The framework calls this before onCreateView, so the binding made here is the one
     * onCreateView and the observers use later. Each branch sets which body variant is visible,
     * the icon, the title and message and the three package counts shown on screen.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val builder = AlertDialog.Builder(requireContext())
        binding = PaywallDialogBinding.inflate(layoutInflater)
        // Product kinds outside these six fall into the empty else and keep the inflated layout
        // untouched.
        when (paymentType) {
            PaymentType.IMPRESSIONS -> {
                binding!!.bodyDefault.visibility = View.VISIBLE
                binding!!.secondaryImage.visibility = View.GONE

                if (recommendedUser != null) {
                    // A dislike blurs the photo with radius 3 before the circle crop; a like or
                    // any other interaction gets the crop alone.
                    val transformation: Transformation<Bitmap> = if (interactionType == InteractionType.DISLIKE) {
                        MultiTransformation(BlurTransformation(3), CircleCrop())
                    } else {
                        CircleCrop()
                    }
                    binding!!.likeLine.visibility = View.VISIBLE
                    binding!!.bodyImpressions.visibility = View.VISIBLE
                    binding!!.countDown.visibility = View.VISIBLE

                    // Prefers the thumbnail; when it is null the full picture url must be
                    // non-null, since !! throws otherwise.
                    val userPhoto = recommendedUser?.profile?.thumbnailUrl ?: recommendedUser?.profile?.pictureUrl!!
                    Glide.with(requireContext())
                        .load(userPhoto.toCdnUrl())
                        .transform(transformation)
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding!!.image)

                    if (interactionType == InteractionType.DISLIKE) {
                        binding!!.message.text = getString(R.string.paywall_message_3, recommendedUser?.firstName ?: "")
                    } else {
                        binding!!.message.text = getString(R.string.paywall_message_4, recommendedUser?.firstName ?: "")
                    }
                    // The analytics pair is only sent for like and dislike, so a super like or
                    // null interaction shows the screen without logging it.
                    if ((interactionType == InteractionType.DISLIKE) || (interactionType == InteractionType.LIKE)) {
                        logEnumEvent(AnalyticsEvent.GET_IMPRESSIONS_BUTTONCLICK_CARDS)
                        val premiumType = resolvePremiumType(homeViewModel.currentUser.value)
                        val eventSource = EventScreen.CARDS.value
                        val product = AnalyticsInAppProductType.IMPRESSION.type
                        pushEvent(
                            ClevertapEventEnum.IN_APP_PURCHASE_SCREENVIEW,
                            mapOf(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                                ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to product
                            )
                        )
                    }

                } else {
                    // Without a user the impressions paywall falls back to a generic icon and
                    // title and hides the like line, the impressions body and the countdown.
                    binding!!.image.setImageResource(R.drawable.ic_impressions_icon)
                    binding!!.title.text = getString(R.string.paywall_title_2)
                    binding!!.message.text = getString(R.string.paywall_message_5)
                    binding!!.countDown.visibility = View.GONE
                    binding!!.bodyImpressions.visibility = View.GONE
                    binding!!.likeLine.visibility = View.GONE
                }

                // These counts match firstAmount, secondAmount and thirdAmount in onCreateView,
                // which the saving percentages divide by; changing one side alone makes the shown
                // saving refer to different quantities.
                binding!!.boostWatchOneIcon.text = "100"
                binding!!.boostWatchOne.text = getString(R.string.paywall_boost_watch_one_3)
                binding!!.boostWatchOneValue.text = "300"
                binding!!.boostWatchOneValueText.text = getString(R.string.paywall_boost_watch_one_3)
                binding!!.boostWatchOneValueHuge.text = "500"
                binding!!.BoostCTAValueHuge.text = getString(R.string.paywall_boost_watch_one_3)

                binding!!.getImpressions.text = getString(R.string.paywall_title_2)
            }
            PaymentType.FLYING -> {
                // Only the countdown visibility and the analytics events depend on the user here;
                // the body, icon and texts are the same either way.
                if (recommendedUser != null) {
                    binding!!.countDown.visibility = View.VISIBLE
                    logEnumEvent(AnalyticsEvent.GET_FLIGHTS_FROM_MAP)
                    val premiumType = resolvePremiumType(homeViewModel.currentUser.value)
                    val eventSource = EventScreen.FROM_MAP.value
                    val product = AnalyticsInAppProductType.FLIGHT.type
                    pushEvent(
                        ClevertapEventEnum.IN_APP_PURCHASE_SCREENVIEW,
                        mapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                            ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to product
                        )
                    )
                }

                binding!!.bodyDefault.visibility = View.VISIBLE
                binding!!.bodyNoDiscount.visibility = View.GONE
                binding!!.secondaryImage.visibility = View.GONE

                binding!!.image.setImageResource(R.drawable.ic_flights_icon)
                binding!!.title.text = getString(R.string.paywall_title_3)
                binding!!.message.text = getString(R.string.paywall_message_1)

                binding!!.boostWatchOneIcon.text = "5"
                binding!!.boostWatchOne.text = getString(R.string.paywall_boost_watch_one_2)
                binding!!.boostWatchOneValue.text = "15"
                binding!!.boostWatchOneValueText.text = getString(R.string.paywall_boost_watch_one_2)
                binding!!.boostWatchOneValueHuge.text = "25"
                binding!!.BoostCTAValueHuge.text = getString(R.string.paywall_boost_watch_one_2)

                binding!!.getImpressions.text = getString(R.string.paywall_get_impressions_2)
            }
            PaymentType.INSTACHATS -> {
                if (recommendedUser != null) {
                    // With a user the instachat paywall swaps the default body for the no-discount
                    // variant showing the user's photo.
                    binding!!.bodyNoDiscount.visibility = View.VISIBLE
                    binding!!.bodyDefault.visibility = View.GONE
                    binding!!.imageNoDiscount.setImageResource(R.drawable.ic_instachat_54)

                    val counterNames = homeViewModel.currentUser.value?.counterConfigurationNames
                    // Uses the instachat counter's reset time, or getExpirationTime() when the
                    // user, the counter list or the matching entry is missing. For example a reset
                    // 5 hours away is below now plus 24 hours, so the countdown shows; one 30
                    // hours away hides it.
                    val resetTime: Long = homeViewModel.counterEntities
                        ?.find { it.configurationName == counterNames?.instachatCounterCN }
                        ?.counter?.resetTime ?: getExpirationTime()
                    // The countdown is only shown when the counter resets within the next 24 hours
                    val isTimeLimitReached = resetTime < System.currentTimeMillis() + 86400000
                    binding!!.countDown.visibility = if (isTimeLimitReached) View.VISIBLE else View.GONE

                    val userPhoto = recommendedUser?.profile?.thumbnailUrl ?: recommendedUser?.profile?.pictureUrl!!
                    Glide.with(requireContext())
                        .load(userPhoto.toCdnUrl())
                        .transform(CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding!!.imageUser)

                    logEnumEvent(AnalyticsEvent.GET_INSTACHATS_BUTTONCLICK_CARDS)
                    val premiumType = resolvePremiumType(homeViewModel.currentUser.value)
                    val eventSource = EventScreen.CARDS.value
                    val product = AnalyticsInAppProductType.INSTACHAT.type
                    pushEvent(
                        ClevertapEventEnum.IN_APP_PURCHASE_SCREENVIEW,
                        mapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                            ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to product
                        )
                    )
                } else {
                    binding!!.bodyDefault.visibility = View.VISIBLE
                    binding!!.bodyNoDiscount.visibility = View.GONE
                    binding!!.secondaryImage.visibility = View.GONE
                    binding!!.image.setImageResource(R.drawable.ic_instachat_icon)
                }

                // Set after the if/else, so the user and no-user layouts share the same title and
                // message.
                binding!!.title.text = getString(R.string.paywall_title_4)
                binding!!.message.text = getString(R.string.paywall_message_6)

                binding!!.boostWatchOneIcon.text = "5"
                binding!!.boostWatchOne.text = getString(R.string.paywall_boost_watch_one_4)
                binding!!.boostWatchOneValue.text = "20"
                binding!!.boostWatchOneValueText.text = getString(R.string.paywall_boost_watch_one_4)
                binding!!.boostWatchOneValueHuge.text = "60"
                binding!!.BoostCTAValueHuge.text = getString(R.string.paywall_boost_watch_one_4)

                binding!!.getImpressions.text = getString(R.string.paywall_get_impressions_3)
            }
            PaymentType.UNDO -> {
                if (recommendedUser != null) {
                    // Undo with a user uses its own body variant and main image instead of the
                    // default body.
                    binding!!.bodyUndo.visibility = View.VISIBLE
                    binding!!.bodyDefault.visibility = View.GONE

                    binding!!.mainImage.setImageResource(R.drawable.ic_undo_ic)

                    // Shows the countdown only while undos remain: limit 3 and count 1 gives 2 >
                    // 0, visible, while limit 3 and count 3 hides it. highlightTabCountdown
                    // applies the same test and starts no timer when none remain.
                    BindingAdapters.bindVisibilityFlag(binding!!.countDown, homeViewModel.undoLimit - homeViewModel.undoCount > 0)

                    val userPhoto = recommendedUser?.profile?.thumbnailUrl ?: recommendedUser?.profile?.pictureUrl!!
                    Glide.with(requireContext())
                        .load(userPhoto.toCdnUrl())
                        .transform(CircleCrop())
                        .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                        .into(binding!!.bodyUser)

                    logEnumEvent(AnalyticsEvent.GET_UNDO_BUTTONCLICK_CARDS)
                    val premiumType = resolvePremiumType(homeViewModel.currentUser.value)
                    val eventSource = EventScreen.CARDS.value
                    val product = AnalyticsInAppProductType.UNDO.type
                    pushEvent(
                        ClevertapEventEnum.IN_APP_PURCHASE_SCREENVIEW,
                        mapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                            ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                            ClevertapEventPropertyEnum.IN_APP_PRODUCT.propertyName to product
                        )
                    )
                } else {
                    binding!!.bodyDefault.visibility = View.VISIBLE
                    binding!!.bodyUndo.visibility = View.GONE
                    binding!!.secondaryImage.visibility = View.GONE

                    binding!!.image.setImageResource(R.drawable.ic_undo_new_circle)
                }

                binding!!.title.text = getString(R.string.paywall_title_5)
                binding!!.message.text = getString(R.string.paywall_message_7)

                binding!!.boostWatchOneIcon.text = "5"
                binding!!.boostWatchOne.text = getString(R.string.paywall_boost_watch_one_5)
                binding!!.boostWatchOneValue.text = "15"
                binding!!.boostWatchOneValueText.text = getString(R.string.paywall_boost_watch_one_5)
                binding!!.boostWatchOneValueHuge.text = "25"
                binding!!.BoostCTAValueHuge.text = getString(R.string.paywall_boost_watch_one_5)

                binding!!.getImpressions.text = getString(R.string.paywall_get_impressions_4)
            }
            // Boost always uses the default body; it shows no user content and sends no
            // screen-view event.
            PaymentType.BOOST -> {
                binding!!.bodyDefault.visibility = View.VISIBLE
                binding!!.bodyNoDiscount.visibility = View.GONE
                binding!!.secondaryImage.visibility = View.GONE
                binding!!.image.setImageResource(R.drawable.boost_notification_icon)
                binding!!.title.text = getString(R.string.paywall_title_1)
                binding!!.message.text = getString(R.string.paywall_message_2)
                binding!!.boostWatchOneIcon.text = "1"
                binding!!.boostWatchOne.text = getString(R.string.paywall_boost_watch_one_1)
                binding!!.boostWatchOneValue.text = "5"
                binding!!.boostWatchOneValueText.text = getString(R.string.paywall_boost_watch_one_value_text)
                binding!!.boostWatchOneValueHuge.text = "15"
                binding!!.BoostCTAValueHuge.text = getString(R.string.paywall_boost_watch_one_value_text)

                binding!!.getImpressions.text = getString(R.string.paywall_get_impressions_1)
                // Only this branch forces all caps on the two call-to-action labels.
                binding!!.ctaValueHuge.setAllCaps(true)
                binding!!.CTAsubString.setAllCaps(true)
            }
            // Shows the single offer package instead of the three regular ones; its paywall id
            // comes from the paywall_id argument in onCreateView and its price from offerPlan.
            PaymentType.BOOST_OFFER -> {
                binding!!.package1.visibility = View.GONE
                binding!!.package2.visibility = View.GONE
                binding!!.package3.visibility = View.GONE
                binding!!.packageOffer.visibility = View.VISIBLE
                binding!!.bodyDefault.visibility = View.VISIBLE
                binding!!.bodyNoDiscount.visibility = View.GONE
                binding!!.secondaryImage.visibility = View.GONE

                binding!!.image.setImageResource(R.drawable.boost_notification_icon)
                binding!!.title.text = getString(R.string.paywall_title_1)
                binding!!.message.text = getString(R.string.paywall_message_2)

                binding!!.BoostWatchOneIcon.text = "1"
                binding!!.BoostWatchOne.text = getString(R.string.paywall_boost_watch_one_1)

                binding!!.getImpressions.text = getString(R.string.paywall_get_impressions_1)
            }
            else -> {}
        }

        // Each package click only changes productIdState; its observer then draws the highlight
        // and the purchase button reads the same value.
        binding!!.package1.setOnClickListener(DebounceClickListener {
            firstPlanId?.let { paymentViewModel.productIdState.value = it }
        })
        binding!!.package2.setOnClickListener(DebounceClickListener {
            secondPlanId?.let { paymentViewModel.productIdState.value = it }
        })
        binding!!.package3.setOnClickListener(DebounceClickListener {
            thirdPlanId?.let { paymentViewModel.productIdState.value = it }
        })
        binding!!.packageOffer.setOnClickListener(DebounceClickListener {
            singlePlanId?.let { paymentViewModel.productIdState.value = it }
        })

        builder.setView(binding!!.root)

        val dialog: AlertDialog = builder.create()
        // A transparent window background lets the layout's own rounded shapes show instead of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(0))

        // Starts the countdown for every product kind, including those where the countDown view
        // was hidden above.
        highlightTabCountdown(binding!!.countDown)

        return dialog
    }

    /**
     * Everything here is tied to viewLifecycleOwner, so the observers and the fetch stop when the
     * view is destroyed.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        run {
            // Maps the product kind to the paywall id to fetch; any other kind returns from run,
            // skipping the fetch while still registering the observers below.
            val paywallId: String? = when (paymentType) {
                PaymentType.IMPRESSIONS -> AndroidClientFeature.IMPRESSIONS_ANDROID_CLIENT.id
                PaymentType.FLYING -> AndroidClientFeature.FLIGHT_ANDROID_CLIENT.id
                PaymentType.INSTACHATS -> AndroidClientFeature.INSTACHAT_ANDROID_CLIENT.id
                PaymentType.UNDO -> AndroidClientFeature.UNDO_ANDROID_CLIENT.id
                PaymentType.BOOST -> AndroidClientFeature.BOOST_ANDROID_CLIENT.id
                PaymentType.BOOST_OFFER -> arguments?.getString("paywall_id")
                else -> return@run
            }
            // The fetch starts with the view lifecycle. Failures (a null paywall id included) are only
            // printed and do not crash the dialog.
            viewLifecycleOwner.lifecycleScope.launch(CoroutineExceptionHandler { _, throwable ->
                throwable.printStackTrace()
            }) {
                // fetchPaywall keeps the presentation so that onDestroyView can report it as closed.
                fetchPaywall(paywallId!!, this@PaywallDialogFragment)
            }
        }

        // Maps the selected id to a package index for highlightPackage; an id that matches no
        // known plan leaves the current highlight unchanged.
        paymentViewModel.productIdState.observe(viewLifecycleOwner) { productId ->
            if (productId == singlePlanId) {
                highlightPackage(-1)
            } else if (productId == firstPlanId) {
                highlightPackage(0)
            } else if (productId == secondPlanId) {
                highlightPackage(1)
            } else if (productId == thirdPlanId) {
                highlightPackage(2)
            }
        }

        // Any voidEvent emission closes the dialog, with state loss allowed so it also works after
        // state is saved.
        paymentViewModel.voidEvent.observe(viewLifecycleOwner) {
            dismissAllowingStateLoss()
        }

        // Buys whatever product id is selected at click time, which after loading defaults to the
        // offer plan or the second plan.
        binding!!.getImpressions.setOnClickListener(DebounceClickListener {
            offersViewModel.purchase(requireActivity(), paymentViewModel.productIdState.value)
        })

        // Runs each time plans load. An offer plan takes priority over the regular three, and each
        // loaded plan is also stored in homeViewModel.cardCache keyed by its store product id.
        offersViewModel.plansLoaded.observe(viewLifecycleOwner) {
            if (offersViewModel.offerPlan != null) {
                val offerPlan = offersViewModel.offerPlan!!
                val plan = offerPlan.plan
                binding!!.packageOfferPrice.text = plan.localizedPrice()
                singlePlanId = plan.store_product_id
                // Preselects the offer so the purchase button works without a package click.
                paymentViewModel.productIdState.value = plan.store_product_id!!
                // The cached name keeps only digits, e.g. "300 Impressions" becomes "300".
                homeViewModel.cardCache[plan.store_product_id!!] = InAppPurchaseItemInfoModel(
                    plan.store_product_id!!,
                    plan.amount().toString(),
                    plan.currencyCode()!!,
                    Regex("[^0-9]").replace(plan.name!!, "")
                )
            } else if (offersViewModel.firstPlan != null || offersViewModel.secondPlan != null || offersViewModel.thirdPlan != null) {
                // This branch dereferences all three plans with !!, so it expects every one of
                // them to be loaded.
                val firstPlan = offersViewModel.firstPlan!!
                val secondPlan = offersViewModel.secondPlan!!
                val thirdPlan = offersViewModel.thirdPlan!!

                val firstPly = firstPlan.plan
                binding!!.package1Price.text = firstPly.localizedPrice()
                val secondPly = secondPlan.plan
                binding!!.package2Price.text = secondPly.localizedPrice()
                val thirdPly = thirdPlan.plan
                binding!!.package3Price.text = thirdPly.localizedPrice()

                firstPlanId = firstPly.store_product_id
                secondPlanId = secondPly.store_product_id
                thirdPlanId = thirdPly.store_product_id

                // Item counts of the three packages, used to work out the per-item saving
                val firstAmount: Int
                val secondAmount: Int
                val thirdAmount: Int
                // These counts match the ones written onto the packages in onCreateDialog; kinds
                // without counts get zeros.
                when (paymentType) {
                    PaymentType.IMPRESSIONS -> {
                        firstAmount = 100
                        secondAmount = 300
                        thirdAmount = 500
                    }
                    PaymentType.FLYING -> {
                        firstAmount = 5
                        secondAmount = 15
                        thirdAmount = 25
                    }
                    PaymentType.INSTACHATS -> {
                        firstAmount = 5
                        secondAmount = 20
                        thirdAmount = 60
                    }
                    PaymentType.UNDO -> {
                        firstAmount = 5
                        secondAmount = 15
                        thirdAmount = 25
                    }
                    PaymentType.BOOST -> {
                        firstAmount = 1
                        secondAmount = 5
                        thirdAmount = 15
                    }
                    else -> {
                        firstAmount = 0
                        secondAmount = 0
                        thirdAmount = 0
                    }
                }

                val saveLabel = getString(R.string.paywall_save_label)
                val firstPrice = firstPly.amount()!!
                val secondPrice = secondPly.amount()!!
                val firstCount = firstAmount.toDouble()
                val firstUnitPrice = firstPrice / firstCount
                val hundred = 100.0
                // Saving is the drop in price per item against the first package, truncated by
                // toInt. For example 100 items for 10.00 is 0.10 each and 300 for 24.00 is 0.08
                // each, so (0.10 - 0.08) / 0.10 * 100 gives 20 and the label reads the save label
                // plus " 20%".
                val secondSaving = saveLabel + " " + ((firstUnitPrice - secondPrice / secondAmount) / firstUnitPrice * hundred).toInt() + "%"
                val saveLabel2 = getString(R.string.paywall_save_label)
                val firstPrice2 = firstPly.amount()!!
                val thirdPrice = thirdPly.amount()!!
                val firstUnitPrice2 = firstPrice2 / firstCount
                // Same formula for the third package against the first; 500 items for 35.00 is
                // 0.07 each, so against 0.10 the label shows 30%.
                val thirdSaving = saveLabel2 + " " + ((firstUnitPrice2 - thirdPrice / thirdAmount) / firstUnitPrice2 * hundred).toInt() + "%"

                binding!!.package2Saving.text = secondSaving
                binding!!.package3Saving.text = thirdSaving

                // Preselects the middle package, which the productIdState observer then
                // highlights.
                paymentViewModel.productIdState.value = secondPly.store_product_id!!

                // Caches price, currency and digit-only name for all three plans so other screens
                // can look them up by product id.
                for (paywallPlan in listOf(firstPlan, secondPlan, thirdPlan)) {
                    val productId = paywallPlan.plan.store_product_id!!
                    val ply = paywallPlan.plan
                    homeViewModel.cardCache[productId] = InAppPurchaseItemInfoModel(
                        ply.store_product_id!!,
                        ply.amount().toString(),
                        ply.currencyCode()!!,
                        Regex("[^0-9]").replace(ply.name!!, "")
                    )
                }
            }
        }

        // Counted at most once every 12 hours
        if (PreferenceHelper.getLongPref(duaSharedPrefs, R.string.pref_key_paywall_text) + 43200000 < System.currentTimeMillis()
            || PreferenceHelper.getLongPref(duaSharedPrefs, R.string.pref_key_paywall_text) == 0L
        ) {
            // The preference holds the last time this was counted, with 0 meaning never; last
            // counted 13 hours ago passes the test, 2 hours ago does not. It runs on each view
            // creation, whatever the product kind.
            incrementEventCount(
                TrackingEvent.FIRST_OUTOFIMPRESSIONS_POPUP_IN12H_COUNT.value,
                1L,
                AnalyticsEvent.FIRST_OUT_OF_IMPERSSIONS_POPUP_IN12H
            )
            // Stores now so the next 12 hours are skipped.
            PreferenceHelper.setLongPref(duaSharedPrefs, R.string.pref_key_paywall_text, System.currentTimeMillis())
        }

        return binding!!.root
    }

    /**
     * Cancels the timer so it stops ticking and cannot dismiss later, reports the presentation
     * closed to Purchasely and drops the binding, after which any binding!! access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        countdownTimer?.cancel()
        countdownTimer = null
        presentation?.let { Purchasely.clientPresentationClosed(it) }
        presentation = null
        binding = null
    }

    // -1 is the single offer package, 0..2 the three regular packages
    fun highlightPackage(selectedIndex: Int) {
        val whiteColor = resources.getColorStateList(
            com.galleren.android.R.color.white,
            requireActivity().theme
        )
        val selectedColor = resources.getColorStateList(R.color.highlight, requireActivity().theme)
        val unselectedColor = resources.getColorStateList(R.color.accent, requireActivity().theme)

        // Exactly one package background becomes active, and an index outside -1..2 leaves all
        // four inactive. The middle and last packages also switch their highlight strips, and the
        // two CTA labels take the selected color only for index 1 and 2 respectively.
        binding!!.packageOffer.setBackgroundResource(if (selectedIndex == -1) R.drawable.buy_rounded_rect_active else R.drawable.buy_rounded_rect)
        binding!!.package1.setBackgroundResource(if (selectedIndex == 0) R.drawable.buy_rounded_rect_active else R.drawable.buy_rounded_rect)
        binding!!.package2.setBackgroundResource(if (selectedIndex == 1) R.drawable.buy_rounded_rect_active else R.drawable.buy_rounded_rect)
        binding!!.package3.setBackgroundResource(if (selectedIndex == 2) R.drawable.buy_rounded_rect_active else R.drawable.buy_rounded_rect)
        binding!!.package2Highlight.setBackgroundResource(if (selectedIndex == 1) R.color.highlight else R.color.neutral_light)
        binding!!.package3Highlight.setBackgroundResource(if (selectedIndex == 2) R.color.highlight else R.color.neutral_light)
        binding!!.ctaValueHuge.setTextColor(if (selectedIndex == 1) selectedColor else unselectedColor)
        binding!!.CTAsubString.setTextColor(if (selectedIndex == 2) selectedColor else unselectedColor)
    }

    /**
     * This picks the counter that matches interactionType and counts down to its reset time. When
     * the counter is missing, getExpirationTime() is used. A null or unlisted interaction type uses
     * the boostAvailable counter.
     */
    fun highlightTabCountdown(
        txtCountdownTimer: TextView
    ) {
        // A null user or null counter names make every find below miss, so getExpirationTime() is
        // used.
        val counterNames = homeViewModel.currentUser.value?.counterConfigurationNames

        //Check counters reset time
        val resetTime: Long = when (interactionType) {
            InteractionType.LIKE, InteractionType.DISLIKE -> {
                homeViewModel.counterEntities
                    ?.find { it.configurationName == counterNames?.interactionCounterCN }
                    ?.counter?.resetTime ?: getExpirationTime()
            }
            InteractionType.SUPER_LIKE -> {
                homeViewModel.counterEntities
                    ?.find { it.configurationName == counterNames?.superlikeCounterCN }
                    ?.counter?.resetTime ?: getExpirationTime()
            }
            InteractionType.INSTA_CHAT -> {
                homeViewModel.counterEntities
                    ?.find { it.configurationName == counterNames?.instachatCounterCN }
                    ?.counter?.resetTime ?: getExpirationTime()
            }
            InteractionType.UNDO -> {
                // With no undos left the method returns before creating a timer, so countdownTimer
                // keeps its previous value.
                if (homeViewModel.undoLimit - homeViewModel.undoCount <= 0) {
                    return
                }
                homeViewModel.counterEntities
                    ?.find { it.configurationName == counterNames?.undoCounterCN }
                    ?.counter?.resetTime ?: getExpirationTime()
            }
            else -> {
                homeViewModel.counterEntities
                    ?.find { it.configurationName == counterNames?.boostCounterCN }
                    ?.counter?.resetTime ?: getExpirationTime()
            }
        }

        // Get remaining time
        val timeLeft = resetTime - System.currentTimeMillis()

        // Ticks every second. A reset time already in the past gives a non-positive duration, so
        // the timer finishes at once and onFinish closes the dialog.
        val timer = object : CountDownTimer(timeLeft, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Hours are not wrapped at 24, so 3,723,000 ms shows 01:02:03 and 30 hours shows
                // 30:00:00.
                val hours = TimeUnit.MILLISECONDS.toHours(millisUntilFinished)
                val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60
                txtCountdownTimer.text = String.format(Locale.getDefault(), "%02d:%02d:%02d", hours, minutes, seconds)
            }

            override fun onFinish() {
                // Closes the paywall when the counter resets; state loss is allowed because the
                // timer may fire after state is saved.
                dismissAllowingStateLoss()
            }
        }
        // Stored before starting so onDestroyView can cancel it.
        countdownTimer = timer
        timer.start()
    }

}
