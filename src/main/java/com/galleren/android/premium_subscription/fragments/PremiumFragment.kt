/*
 * Shows the premium paywall: a carousel of premium features built from the user's profile, three
 * subscription packages to choose from, and a countdown before the close button appears. onAttach
 * builds the view-model factory, onCreate reads the launch arguments and intent extras, fixes the
 * three packages and installs the back handler, and onCreateView wires every view and observer.
 * Plan prices come from the offers view model, and updatePlanPrices fills the price labels and
 * dismisses the loading dialog shown at start. The purchase, home and liked-you view models are
 * scoped to PremiumActivity, so their state outlives this fragment's view. The nullable binding is
 * valid only between onCreateView and onDestroyView.
 */
package com.galleren.android.premium_subscription.fragments

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.android.billingclient.api.BillingClient
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.models.GooglePlayPackage
import com.galleren.android.home.models.InteractionType
import com.galleren.android.premium_subscription.PremiumActivity
import com.google.android.material.tabs.TabLayoutMediator
import com.google.common.collect.ImmutableMap
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import home.adapter.HomeCardAdapter
import analytics.ClevertapEvents
import counter.computeResetTime
import app.binding.FragmentPremiumBinding
import di.HomeScreenComponentImpl
import di.DuaViewModelFactory
import app.dialogs.LoadingDialog
import app.chat.viewmodel.LikedYouViewModel
import app.data.models.ModelConfig
import upsell.items.PremiumItemsAdapter
import app.purchase.PurchaseCountdownTimer
import app.purchase.PurchaseViewModel
import app.util2.DebounceClickListener
import app.util2.Gender
import app.util2.RemoteConfigUtils
import app.util2.autoScroll
import app.util2.getStringByName
import app.util2.buildSpannedText
import app.util2.setClickableSpans
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.AdPromptViewModel
import app.home.viewmodel.AdPromptViewModelProvider
import io.purchasely.ext.PLYPresentation
import io.purchasely.ext.PLYPresentationType
import io.purchasely.ext.Purchasely
import java.util.Locale
import javax.inject.Provider
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber

class PremiumFragment : Fragment() {

    companion object {
        const val DEFAULT_POSITION = 0 // Initial page for the viewPager

        // Formats the monthly amount and replaces its number with the localized price
        @JvmStatic
        fun formatPricePerMonth(price: String, months: Int, micros: Double): String {
            // Divides the plan amount in micros back to currency units and then by the month
            // count, with the decimal separator taken from the default locale, e.g. 29_990_000
            // micros over 3 months gives 9.9966, printed as "10.00", or "10,00" in a comma locale.
            val pricePerMonth = String.format(Locale.getDefault(), "%.2f", micros / 1E6f / months)
            return Regex("\\d{1,4}[,.]?(\\d{1,2})?").replace(pricePerMonth, price)
        }
    }

    /**
     * Set in onCreateView and cleared last in onDestroyView, so any binding!! outside that window
     * throws.
     */
    private var binding: FragmentPremiumBinding? = null

    /**
     * Assigned in onAttach; the viewModels delegates below are lazy and read this factory on first
     * access, so none of them may be touched before onAttach assigns it.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the host activity, so the countdown timer and the finished flag survive the
     * fragment's view being recreated.
     */
    val purchaseViewModel: PurchaseViewModel by viewModels({ activity as PremiumActivity }) {
        viewModelFactory
    }
    private val likedYouViewModel: LikedYouViewModel by viewModels({ activity as PremiumActivity }) { viewModelFactory }

    /**
     * Unlike the others, this view model is scoped to the fragment itself, so each fragment
     * instance starts its own plan request.
     */
    private val offersViewModel: AdPromptViewModel by viewModels { viewModelFactory }
    val homeViewModel: HomeViewModel by viewModels({ activity as PremiumActivity }) { viewModelFactory }

    private var viewPagerStartPosition: PremiumItemsAdapter.ItemType =
        PremiumItemsAdapter.ItemType.UNBLURRED_ITEM
    /**
     * -1L is the getLongExtra default when the intent lacks the extra; null only when there is no
     * activity.
     */
    private var videoCallResetTime: Long? = null
    private var videoCallName: String? = null
    lateinit var firstPackage: GooglePlayPackage
    lateinit var secondPackage: GooglePlayPackage
    lateinit var thirdPackage: GooglePlayPackage
    /**
     * Keys are the localized link labels, so the lookups in onCreateView must use the same
     * getString values to find the URLs.
     */
    private lateinit var links: Map<String, String>
    private var billingClient: BillingClient? = null

    /**
     * Kept so that each profile emission can detach the previous mediator before attaching a new
     * one to the same pager.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    /**
     * Replaced on every profile emission; the old job is cancelled first so that only one
     * auto-scroll loop runs.
     */
    private var autoScrollJob: Job? = null

    private var loadingDialog: LoadingDialog? = null

    /**
     * Held so that onDestroyView can report the presentation as closed.
     */
    private var presentation: PLYPresentation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must be PremiumActivity with a HomeScreenComponentImpl component; otherwise
        // these casts throw ClassCastException.
        val premiumComponent = (requireActivity() as PremiumActivity).premiumComponent as HomeScreenComponentImpl
            // Maps each of the four view-model classes to its provider; the factory can build only
            // these classes for this fragment.
            viewModelFactory = DuaViewModelFactory(
                ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(
                    PurchaseViewModel::class.java,
                    premiumComponent.purchaseViewModelProvider as Provider<ViewModel>,
                    HomeViewModel::class.java,
                    premiumComponent.homeViewModelProvider as Provider<ViewModel>,
                    LikedYouViewModel::class.java,
                    premiumComponent.likedYouViewModelProvider as Provider<ViewModel>,
                    AdPromptViewModel::class.java,
                    AdPromptViewModelProvider.InstanceHolder.INSTANCE as Provider<ViewModel>
                )
            )
        // First access to purchaseViewModel, so it is created or fetched here with the factory
        // assigned just above.
        Timber.tag("VIEWMODEL").d(purchaseViewModel.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument, or one of another type, falls back to UNBLURRED_ITEM through the
        // safe cast.
        viewPagerStartPosition = (arguments?.getSerializable("viewPagerStartPosition")) as? PremiumItemsAdapter.ItemType
            ?: PremiumItemsAdapter.ItemType.UNBLURRED_ITEM
        // Read from the host activity's intent, not from the fragment arguments.
        videoCallResetTime = activity?.intent?.getLongExtra("VIDEO_CALL_COUNTER_RESET_TIME", -1L)
        videoCallName = activity?.intent?.getStringExtra("VIDEO_CALL_NAME")
        links = mapOf(
            getString(R.string.terms_of_service) to getStringByName(requireContext(), "terms_and_conditions_link_dua"),
            getString(R.string.privacy_policy) to getStringByName(requireContext(), "privacy_policy_link_dua")
        )
        // Must run before onCreateView, which reads the three lateinit packages.
        initializePackages()

        val callback = object : OnBackPressedCallback(true){
            override fun handleOnBackPressed() {
                // The callback is always enabled, so while purchaseViewModel.finished is false a
                // back press is consumed and does nothing.
                if(purchaseViewModel.finished)
                    activity?.finish()
            }
        }
        // Bound to this fragment's lifecycle, so the callback is removed when the fragment is
        // destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, callback)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater and does not attach the view to the container;
        // the fragment manager attaches the returned root.
        binding = FragmentPremiumBinding.inflate(layoutInflater) // Inflate layout

        // A CLIENT presentation is reported as displayed and its plans are requested; DEACTIVATED
        // is only logged; any other type or a missing presentation finishes the activity, but the
        // rest of this method still runs.
        presentation = (activity as PremiumActivity).presentation
        if (presentation != null) {
            Timber.tag("Purchasely").d("abTestId " + presentation!!.plans)

            if (presentation!!.type == PLYPresentationType.CLIENT) {
                Purchasely.clientPresentationDisplayed(presentation!!)
                // Each plan must have a vendor id, or the !! throws; the loaded plans come back
                // through plansLoaded, observed further down.
                offersViewModel.startPendingRequest(ArrayList(presentation!!.plans.map { plan -> plan.planVendorId!! }))
                Timber.tag("Purchasely").d(presentation!!.plans.toString())
            } else if (presentation!!.type == PLYPresentationType.DEACTIVATED){
                Timber.tag("Purchasely").d("Paywall is deactivated")
            }
            else {
                requireActivity().supportFinishAfterTransition()
            }
        } else {
            requireActivity().finish()
        }

        // Stays up until updatePlanPrices dismisses it or the view is destroyed.
        loadingDialog = LoadingDialog(requireContext() ).apply {
            show()
        }

        // Start the countdown before the close button is shown
        val viewModel = purchaseViewModel
        if (!viewModel.finished) {
            // The two clock reads cancel out, leaving about 3000 ms, less any milliseconds that
            // pass between the reads.
            val millisInFuture = System.currentTimeMillis() + 3000 - System.currentTimeMillis()
            // The timer is stored on the activity-scoped view model, and it is started only while
            // finished is false, so a recreated view does not restart a finished countdown.
            PurchaseCountdownTimer(viewModel, millisInFuture).also { viewModel.countdownTimer = it }.start()
        }

        // The purchase-update listener discards every update it gets.
        billingClient = BillingClient.newBuilder(requireContext()).setListener { _, _ -> }
            .enablePendingPurchases().build()

        // SETUP VIEWS
        binding!!.premiumTitle.text = buildSpannedText(
            getString(R.string.dua_premium_1, getString(R.string.app_name)),
            getString(R.string.dua_premium_2_an),
            "",
            R.color.white,
            requireContext(),
            R.font.premium_title_font
        )

        binding!!.infoTxt.text = getString(R.string.flash_messages_per_day, 3)

        binding!!.closeBtn.setOnClickListener {
            activity?.finishAfterTransition()
        }

        // The debounce wrapper keeps repeated taps from starting several purchase flows.
        binding!!.premiumBtn.setOnClickListener(DebounceClickListener {
            purchaseViewModel.purchaseSelectedPackage(requireActivity())
        })
        val termsOfService = getString(R.string.terms_of_service)
        val privacyPolicy = getString(R.string.privacy_policy)
        val termsUrl = links[termsOfService] ?: ""
        val privacyUrl = links[privacyPolicy] ?: ""
        binding!!.policyText.setClickableSpans(
            termsOfService to View.OnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(termsUrl)))
            },
            privacyPolicy to View.OnClickListener {
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(privacyUrl)))
            }
        )

        // Each profile emission rebuilds the whole feature list, the adapter, the tab mediator,
        // the start page and the auto-scroll job.
        homeViewModel.userProfile.observe(viewLifecycleOwner) { userModel ->
            val fakeButtons = RemoteConfigUtils.isNewPremiumLimitsEnabled()
            val itemList = ArrayList<ModelConfig>()
            // When logged out, the list stays empty; the pager still gets an adapter, and the
            // start page falls back to DEFAULT_POSITION.
            if (DuaApplication.instance.isLoggedIn()) {
                val unblurredItem = if (userModel.gender == Gender.WOMAN.value) {
                    // Shown only when the like count has reached the limit and the liked-you user
                    // has no premium type. It falls back from the stored reset time to
                    // computeResetTime, and then to now plus 43_200_000 ms (12 hours).
                    val likedYouResetTime =
                        if (homeViewModel.likedYouCount >= homeViewModel.likedYouLimit &&
                            likedYouViewModel.userLiveData.value?.premiumType == null
                        ) {
                            likedYouViewModel.counterEntity?.counter?.resetTime
                                ?: if (likedYouViewModel.counterEntity != null) {
                                    computeResetTime(likedYouViewModel.counterEntity!!)
                                } else {
                                    System.currentTimeMillis() + 43200000
                                }
                        } else {
                            null
                        }
                    ModelConfig(
                        R.drawable.ic_likes_woman,
                        R.string.likes_title,
                        R.string.see_who_liked_there_is_description,
                        likedYouResetTime,
                        PremiumItemsAdapter.ItemType.UNBLURRED_ITEM
                    )
                } else {
                    ModelConfig(
                        R.drawable.ic_likes_man,
                        R.string.likes_title,
                        R.string.see_who_liked_there_is_description,
                        optionalType = PremiumItemsAdapter.ItemType.UNBLURRED_ITEM
                    )
                }
                itemList.add(unblurredItem)

                // Men get the get-rid-of-impressions title only while the remote flag is off;
                // women, or men with the flag on, get the unlimited title.
                val impressionsTitle =
                    if (userModel.gender == Gender.MAN.value && !fakeButtons) R.string.get_rid_of_impressions_description else R.string.unlimited_impressions
                itemList.add(
                    ModelConfig(
                        R.drawable.ic_impressions,
                        impressionsTitle,
                        R.string.unlimited_impressions_description_2,
                        counterResetTime(InteractionType.LIKE),
                        PremiumItemsAdapter.ItemType.IMPRESSIONS_ITEM
                    )
                )

                val instachatsTitle =
                    if (userModel.gender == Gender.MAN.value) R.string.p_instachats_per_hour_man else R.string.unlimited_instachats
                itemList.add(
                    ModelConfig(
                        R.drawable.ic_instachats_premium,
                        instachatsTitle,
                        R.string.unlimited_instachats_description,
                        counterResetTime(InteractionType.INSTA_CHAT),
                        PremiumItemsAdapter.ItemType.INSTACHATS_ITEM
                    ).apply {
                        // The title resource has a count placeholder, so for men the text is
                        // formatted with 1 or 5 depending on the flag.
                        if (userModel.gender == Gender.MAN.value) {
                            text = getString(R.string.p_instachats_per_hour_man, if (fakeButtons) 1 else 5)
                        }
                    }
                )

                // The ghost item is added only for women, and the reveal-instachats item further
                // down only for men, so the list length and the page positions differ by gender.
                if (userModel.gender == Gender.WOMAN.value) {
                    itemList.add(
                        ModelConfig(
                            R.drawable.ic_undo_desktop_woman,
                            R.string.free_mistakes,
                            R.string.free_mistakes_description_2,
                            optionalType = PremiumItemsAdapter.ItemType.GHOST_ITEM
                        )
                    )
                }

                itemList.add(
                    ModelConfig(
                        R.drawable.ic_is_flying_whole_week,
                        R.string.boost_tu_profile_3,
                        R.string.free_boost_with_ad_section,
                        optionalType = PremiumItemsAdapter.ItemType.BOOST_ITEM
                    ).apply {
                        // Formats the boost count into the title: 2 with the remote flag on, 1
                        // without.
                        text = getString(R.string.boost_tu_profile_3, if (fakeButtons) 2 else 1)
                    }
                )

                itemList.add(
                    ModelConfig(
                        R.drawable.ic_isflying,
                        R.string.is_flying_title_2,
                        R.string.is_flying_description_3,
                        counterResetTime(InteractionType.IS_FLYING),
                        PremiumItemsAdapter.ItemType.FLIGHTS_ITEM
                    )
                )

                if (userModel.gender == Gender.MAN.value) {
                    itemList.add(
                        ModelConfig(
                            R.drawable.ic_live_for_girls,
                            R.string.live_for_girls_2,
                            R.string.enabled_instachat_premium_description_2,
                            optionalType = PremiumItemsAdapter.ItemType.REVEAL_INSTACHATS
                        )
                    )
                }

                itemList.add(
                    ModelConfig(
                        R.drawable.ic_undo_premium,
                        R.string.undo_title,
                        R.string.undo_description,
                        optionalType = PremiumItemsAdapter.ItemType.UNDO_ITEM
                    )
                )

                // Copied into a local val so that both checks below read the same value.
                val premiumPrivateVideoCallsResetTime = videoCallResetTime
                // Any value other than -1, including null, picks the blurred video-call text with
                // the caller's name; -1, the default when the intent lacks the extra, picks the
                // plain private video-call text.
                val videoCallTitle =
                    if (premiumPrivateVideoCallsResetTime == null || premiumPrivateVideoCallsResetTime != -1L) {
                        R.string.premium_video_call_with_blurred_description_2
                    } else {
                        R.string.private_video_call_description
                    }
                itemList.add(
                    ModelConfig(
                        R.drawable.ic_video_call_desktop,
                        videoCallTitle,
                        R.string.private_video_call,
                        premiumPrivateVideoCallsResetTime,
                        PremiumItemsAdapter.ItemType.VIDEO_CALLS_ITEM
                    ).apply {
                        if (premiumPrivateVideoCallsResetTime == null || premiumPrivateVideoCallsResetTime != -1L) {
                            text = getString(R.string.premium_video_call_with_blurred_description_2, videoCallName)
                        }
                    }
                )

                itemList.add(
                    ModelConfig(
                        R.drawable.ic_privacy_alt,
                        R.string.ad_free_experience,
                        R.string.not_ads,
                        optionalType = PremiumItemsAdapter.ItemType.AD_FREE_ITEM
                    )
                )
            }

            // viewType 1 is passed to HomeCardAdapter along with the same home view model.
            binding!!.pager.adapter = HomeCardAdapter(
                itemList,
                viewType = 1,
                homeViewModel
            )

            // Detaching first keeps two mediators from both syncing the same tab layout and pager;
            // the empty lambda leaves the tabs unlabelled, so they act only as page dots.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(
                binding!!.tabLayout,
                binding!!.pager
            ) { _, _ -> }.also {
                it.attach()
            }

            // Finds the page for the requested item type, e.g. GHOST_ITEM for a man is not in the
            // list, so indexOfFirst gives -1 and the pager opens at 0.
            val itemPosition = itemList.indexOfFirst {
                it.optionalType == viewPagerStartPosition
            }.takeIf { it != -1 } ?: DEFAULT_POSITION

            // false jumps straight to the page without a smooth-scroll animation.
            binding!!.pager.setCurrentItem(
                itemPosition,
                false
            )

            autoScrollJob?.cancel()
            // Runs in the view lifecycle scope, so the loop also stops when the view is destroyed;
            // 5000 ms is the interval between pages.
            autoScrollJob = viewLifecycleOwner.lifecycleScope.launch { autoScroll(binding!!.pager, 5000L) }
        }

        // INITIAL CHECK
        purchaseViewModel.purchaseEvents.value = secondPackage

        // Each package tap both posts the package to purchaseEvents and highlights it directly, so
        // the highlight matches even before the observer runs.
        binding!!.package1.setOnClickListener(DebounceClickListener{
            purchaseViewModel.purchaseEvents.value = firstPackage
            updateSelectedOption(0)
        })

        binding!!.package2.setOnClickListener(DebounceClickListener{
            purchaseViewModel.purchaseEvents.value = secondPackage
            updateSelectedOption(1)
        })

        binding!!.package3.setOnClickListener(DebounceClickListener{
            purchaseViewModel.purchaseEvents.value = thirdPackage
            updateSelectedOption(2)
        })

        // VIEWMODEL
        purchaseViewModel.purchaseEvents.observe(viewLifecycleOwner) { selectedPackage ->
            updateSelectedOption(listOf(firstPackage, secondPackage, thirdPackage).indexOf(selectedPackage))
        }

        // Every countdown tick hides the close button and shows the remaining time in its place.
        purchaseViewModel.countdownSeconds.observe(viewLifecycleOwner){ timerText ->
            binding!!.closeBtn.visibility = View.GONE
            binding!!.closeTimerTxt.visibility = View.VISIBLE
            binding!!.closeTimerTxt.text = timerText
        }

        // Only a true value reveals the close button; false leaves the countdown text shown.
        purchaseViewModel.timerFinished.observe(viewLifecycleOwner){
            if(it){
                binding!!.closeBtn.visibility = View.VISIBLE
                binding!!.closeTimerTxt.visibility = View.GONE
            }
        }

        // INITIAL VISIBILITY
        binding!!.closeBtn.visibility = if (purchaseViewModel.finished) View.VISIBLE else View.GONE
        // This sets the visibility for the first frame; the LiveData observers above get their
        // current values once the view starts, and may then override it.
        binding!!.closeTimerTxt.visibility = if (!purchaseViewModel.finished) View.VISIBLE else View.GONE

        // A missing source extra is reported as an empty string.
        val eventSource = requireActivity().intent.getStringExtra("event_source_value") ?: ""
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.GO_PREMIUM_SCREENVIEW,
            mapOf(
                Pair(ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName, eventSource)
            )
        )

        // Each plansLoaded emission calls with close=true, which dismisses the dialog even when
        // the plans cannot yet be shown; the first call below passes false, so the dialog stays up
        // while waiting.
        offersViewModel.plansLoaded.observe(viewLifecycleOwner){
            updatePlanPrices(true)
        }
        updatePlanPrices(false)

        return binding!!.root
    }

    /**
     * Each step before the last still uses binding or held objects, so binding is cleared last;
     * the billing connection and the presentation are released together with the view.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding!!.pager.adapter = null
        tabLayoutMediator?.detach()
        tabLayoutMediator = null
        loadingDialog?.dismiss()
        loadingDialog = null
        presentation?.let { Purchasely.clientPresentationClosed(it) }
        presentation = null
        billingClient?.endConnection()
        billingClient = null
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the background image once the view exists, using the binding set in onCreateView.
        Glide.with(requireContext()).load(R.drawable.purchase_screen_product_image_50).into(binding!!.backgroundImage)
    }

    // Reset time of the counter for the given interaction, or null while it still has uses left
    private fun counterResetTime(interactionType: InteractionType): Long? {
        // Without a loaded user, the configuration name is null, and the lookup below then matches
        // only a counter whose name is also null.
        val configurationNames = homeViewModel.user.value?.counterConfigurationNames
        val configurationName = when (interactionType) {
            InteractionType.LIKE, InteractionType.DISLIKE -> {
                // When quota is left, each branch returns null at once, so the card shows no reset
                // time.
                if (homeViewModel.hasInteractionQuota()) return null
                configurationNames?.interactionCounterCN
            }
            InteractionType.INSTA_CHAT -> {
                if (homeViewModel.hasChatQuota()) return null
                configurationNames?.instachatCounterCN
            }
            InteractionType.IS_FLYING -> {
                if (homeViewModel.hasRemainingFlights()) return null
                configurationNames?.flyCounterCN
            }
            else -> return null
        }
        // Counters are matched by configuration name, e.g. INSTA_CHAT with no chat quota looks up
        // the counter named instachatCounterCN.
        val counterEntity = homeViewModel.counterEntities?.firstOrNull { it.configurationName == configurationName }
        // Without a known counter the reset time is 12 hours from now
        return counterEntity?.counter?.resetTime
            ?: if (counterEntity != null) computeResetTime(counterEntity) else System.currentTimeMillis() + 43200000
    }

    /**
     * Expects 0, 1 or 2; -1, which indexOf returns for an unknown package, leaves all three
     * unselected with default separators and text colours.
     */
    fun updateSelectedOption(selectedOption: Int) {
        binding!!.package1.setBackgroundResource(
            if (selectedOption == 0) R.drawable.premium_package_selected else R.drawable.premium_package_unselected
        )
        binding!!.package2.setBackgroundResource(
            if (selectedOption == 1) R.drawable.premium_package_selected else R.drawable.premium_package_unselected
        )
        binding!!.package3.setBackgroundResource(
            if (selectedOption != 2) R.drawable.premium_package_unselected else R.drawable.premium_package_selected
        )
        // The separators and labels follow the middle and last packages only; choosing option 0
        // highlights none of them.
        binding!!.viewSeparator1.setBackgroundResource(
            if (selectedOption == 1) R.color.selected_package_color else R.color.separator_color
        )
        binding!!.viewSeparator2.setBackgroundResource(
            if (selectedOption == 2) R.color.selected_package_color else R.color.separator_color
        )
        binding!!.popularTxt.setTextColor(
            if (selectedOption == 1) resources.getColor(R.color.selected_package_color) else resources.getColor(R.color.unselected_text_color)
        )
        binding!!.bestValueTxt.setTextColor(
            if (selectedOption == 2) resources.getColor(R.color.selected_package_color) else resources.getColor(R.color.unselected_text_color)
        )
    }


    /**
     * The slots are fixed to the 1-, 3- and 6-month packages, and only their product ids are
     * logged.
     */
    private fun initializePackages() {
        firstPackage = GooglePlayPackage.PREMIUM_PACKAGE_1_MONTH
        secondPackage = GooglePlayPackage.PREMIUM_PACKAGE_3_MONTHS
        thirdPackage = GooglePlayPackage.PREMIUM_PACKAGE_6_MONTHS

        Timber.tag("Packages").d(
            "${::initializePackages.name}: firstPackage : ${firstPackage.productId}"
        )
        Timber.tag("Packages").d(
            "${::initializePackages.name}: secondPackage : ${secondPackage.productId}"
        )
        Timber.tag("Packages").d(
            "${::initializePackages.name}: thirdPackage : ${thirdPackage.productId}"
        )

    }

    /**
     * close says whether to dismiss the loading dialog when the prices cannot be shown yet.
     */
    private fun updatePlanPrices(close: Boolean) {
        val allPlansLoaded = offersViewModel.firstPlan?.plan != null &&
                offersViewModel.secondPlan?.plan != null &&
                offersViewModel.thirdPlan?.plan != null

        // A plan priced at zero counts as not ready, like a missing plan, so no price is shown.
        val anyPriceZero = offersViewModel.firstPlan?.plan?.amount() == 0.0 ||
                offersViewModel.secondPlan?.plan?.amount() == 0.0 ||
                offersViewModel.thirdPlan?.plan?.amount() == 0.0

        if(!allPlansLoaded || anyPriceZero) {
            if(close) loadingDialog?.dismiss()
            return
        }

        try {
            // If durationInMonths gives null, toString writes "null" into the label; exceptions
            // thrown here are only printed.
            binding!!.package1Months.text = offersViewModel.firstPlan?.plan?.durationInMonths()?.toInt().toString()
            binding!!.package2Months.text = offersViewModel.secondPlan?.plan?.durationInMonths()?.toInt().toString()
            binding!!.package3Months.text = offersViewModel.thirdPlan?.plan?.durationInMonths()?.toInt().toString()
        }
        catch (e: Exception){
            e.printStackTrace()
        }

        // The remote flag is read on every call, so a later call can switch the label layout.
        val showPricePerMonth = FirebaseRemoteConfig.getInstance().getBoolean("show_price_per_month_premium_paywall")

        // The flag decides whether the full price or the monthly price is the main label
        val firstPrice = offersViewModel.firstPlan?.plan?.localizedPrice()!!
        // The amount is scaled to micros only for formatPricePerMonth to scale it back, e.g. 29.99
        // becomes 29_990_000.0.
        val firstMicros = offersViewModel.firstPlan?.plan?.amount()!! * 1_000_000.0
        // These !! calls throw if the plan gives no price, amount or duration, even after the
        // checks above.
        val firstMonths = offersViewModel.firstPlan?.plan?.durationInMonths()?.toInt()!!
        val firstPerMonth = formatPricePerMonth(firstPrice, firstMonths, firstMicros) + "/mo"
        // With the flag on, the full localized price is the main label and the monthly value sits
        // below it; with the flag off, the two swap.
        val firstMain = if (showPricePerMonth) offersViewModel.firstPlan?.plan?.localizedPrice() else firstPerMonth
        val firstSecondary = if (showPricePerMonth) firstPerMonth else offersViewModel.firstPlan?.plan?.localizedPrice()
        binding!!.price1.text = firstMain
        binding!!.billedPrice1.text = firstSecondary

        // Same steps as for the first plan, for the second package's labels.
        val secondPrice = offersViewModel.secondPlan?.plan?.localizedPrice()!!
        val secondMicros = offersViewModel.secondPlan?.plan?.amount()!! * 1_000_000.0
        val secondMonths = offersViewModel.secondPlan?.plan?.durationInMonths()?.toInt()!!
        val secondPerMonth = formatPricePerMonth(secondPrice, secondMonths, secondMicros) + "/mo"
        val secondMain = if (showPricePerMonth) offersViewModel.secondPlan?.plan?.localizedPrice() else secondPerMonth
        val secondSecondary = if (showPricePerMonth) secondPerMonth else offersViewModel.secondPlan?.plan?.localizedPrice()
        binding!!.price2.text = secondMain
        binding!!.billedPrice2.text = secondSecondary

        // Same steps again, for the third package's labels.
        val thirdPrice = offersViewModel.thirdPlan?.plan?.localizedPrice()!!
        val thirdMicros = offersViewModel.thirdPlan?.plan?.amount()!! * 1_000_000.0
        val thirdMonths = offersViewModel.thirdPlan?.plan?.durationInMonths()?.toInt()!!
        val thirdPerMonth = formatPricePerMonth(thirdPrice, thirdMonths, thirdMicros) + "/mo"
        val thirdMain = if (showPricePerMonth) offersViewModel.thirdPlan?.plan?.localizedPrice() else thirdPerMonth
        val thirdSecondary = if (showPricePerMonth) thirdPerMonth else offersViewModel.thirdPlan?.plan?.localizedPrice()
        binding!!.price3.text = thirdMain
        binding!!.billedPrice3.text = thirdSecondary

        // Reached only when all three prices are shown, so the dialog closes here whatever close
        // says.
        loadingDialog?.dismiss()
    }
}
