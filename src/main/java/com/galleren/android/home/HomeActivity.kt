/*
 * Hosts the signed-in screens and builds their dependencies first: onCreate sets homeComponent and
 * viewModelFactory before super.onCreate, so restored fragments find them in onAttach. It then
 * wires the nav host to the bottom navigation and starts billing, the rewarded ad, many view model
 * observers and one-off coroutines. It handles the launching push intent and a screen stored for
 * later, then registers the broadcast receivers that onDestroy unregisters. Links, pushes and
 * broadcasts all end in openScreen, which selects a tab or starts an activity. A main-thread
 * Handler drives the counter refresh, and isInForeground follows onResume and onPause.
 */
package com.galleren.android.home

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.setupWithNavController
import app.binding.MainNavBinding
import app.chat.ui2.FragmentObserver
import app.chat.viewmodel.MatchesTabViewModel
import app.clicks2.WatchAdBottomSheetFragment
import app.data.models.AppDestination
import app.dialog.ActionDialogFragment
import app.dialog.FilterBottomSheetFragment
import app.dialog.SurveyDialogFragment
import app.dialog2.ReasonsDialogFragment
import app.home.callbacks.AppUpdateResultHandler
import app.home.callbacks.StartupBillingSetupListener
import app.home.callbacks.CheckProfileVisitedTask
import app.home.callbacks.CheckRewardGivenTask
import app.home.callbacks.DestinationChangeListener
import app.home.callbacks.EnvelopeObserver
import app.home.callbacks.HomeGlobalLayoutListener
import app.home.callbacks.HomeLiveDataObserver
import app.home.callbacks.HomeNavigationCallbacks
import app.home.callbacks.HomeUriObserverFunction
import app.home.callbacks.OnboardingPlacementCoroutine
import app.home.callbacks.PaymentTypeDialogCoroutine
import app.home.callbacks.PollfishInitFunction
import app.home.callbacks.ScreenObserver
import app.home.callbacks.SetupAccountCredentialsTask
import app.home.callbacks.ShortLinkRequest
import app.home.callbacks.SwitchingObserver
import app.home.callbacks.deleteOfferDataIfNotActive
import app.home.callbacks.displayPurchaselyPaywall
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.InAppPurchaseViewModel
import app.home.viewmodel.NewFcmMessageHandler
import app.home.viewmodel.setUserBadge2StatusOnDb
import app.livedata.observeOnce
import app.model.ActionType
import app.notification.NotificationType
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import app.rewards.BoostRewardDialog
import app.rewards.InstachatRewardFragment
import app.rewards.LikesRewardFragment
import app.rewards.UnblurRewardFragment
import app.startup.CallbackSuccessListener
import app.user.coroutines.DuaAccount
import analytics.EventScreen
import com.android.billingclient.api.BillingClient
import com.applovin.mediation.MaxAd
import com.applovin.mediation.MaxError
import com.applovin.mediation.MaxReward
import com.applovin.mediation.MaxRewardedAdListener
import com.applovin.mediation.ads.MaxRewardedAd
import com.applovin.mediation.nativeAds.MaxNativeAdListener
import com.applovin.mediation.nativeAds.MaxNativeAdLoader
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.AccountModel
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.clevertap.PurchaselyPaywalllModel
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.firebase.model.Badge2ApprovalModel
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.premium_subscription.models.PremiumOfferId
import com.galleren.android.profile_new.ProfileFragment
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.views.TrophyDialog
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.gson.Gson
import com.pollfish.Pollfish
import com.yuyakaido.android.cardstackview.Direction
import db.MiscHelpers
import di.MultibindingComponent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import prefs.DuaSharedPrefs
import upsell.items.PremiumItemsAdapter

/**
 * The main screen after sign-in: a nav host with the cards, liked-you, chat and profile tabs under
 * a bottom navigation. It owns the home component whose view model factory every hosted screen
 * uses, the shared HomeViewModel, the billing client, the ads that the tabs show, and the
 * receivers for deep links, paywall links and pushes that arrive while it is running.
 */
class HomeActivity : AppCompatActivity(), TrophyDialog.TrophyDialogListener,
    WatchAdBottomSheetFragment.WatchAdBottomSheetListener, UserProfileFragment.UserProfileInteract {

    lateinit var homeComponent: MultibindingComponent
    /**
     * Hosted fragments read this in their onAttach, for example MatchesTabFragment.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Taken from the component's provider in onCreate; the users.deleted push calls deleteAllData
     * on it.
     */
    lateinit var duaAccount: DuaAccount
    lateinit var duaSharedPrefs: DuaSharedPrefs

    /**
     * All view models are scoped to this activity, so the hosted fragments and dialogs share them.
     */
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }
    /**
     * The same instance that MatchesTabFragment calls matchesViewModel, since both use this
     * activity's store and the default key.
     */
    val feedViewModel: MatchesTabViewModel by viewModels { viewModelFactory }
    /**
     * Kept as the Lazy itself, so the view model is created at the first .value, which happens in
     * onCreate.
     */
    val adsViewModel: Lazy<InAppPurchaseViewModel> = viewModels { viewModelFactory }

    /**
     * Set in onCreate and nulled in onDestroy; later callers use safe calls.
     */
    var binding: MainNavBinding? = null
    var navController: NavController? = null
    var billingClient: BillingClient? = null
    var appUpdateManager: AppUpdateManager? = null

    /**
     * The liked-you and profile tabs register themselves here while resumed.
     */
    var likedYouFragment: LikedYouFragment? = null
    /**
     * Register themselves while resumed, so either may be null.
     */
    var profileFragment: ProfileFragment? = null

    /**
     * Ads. No ad network answers here, so the loaders never fill these and the screens fall back
     * to their no-ad paths.
     */
    lateinit var rewardedAd: MaxRewardedAd
    /**
     * Created in onCreate and destroyed in onDestroy.
     */
    var nativeAdLoader: MaxNativeAdLoader? = null
    /**
     * The ad kept from the last successful native load; a new load destroys it first.
     */
    var loadedAd: MaxAd? = null
    var nativeAdView2: MaxNativeAdView? = null
    var matchAdLoader: MaxNativeAdLoader? = null

    /**
     * Bound to the main looper, so the refresh runs on the main thread.
     */
    private val refreshHandler = Handler(Looper.getMainLooper())
    /**
     * Checked inside run, so a run that is already executing stops rescheduling once the timer is
     * disabled.
     */
    private var isRefreshTimerEnabled = false
    private val refreshRunnable = object : Runnable {
        override fun run() {
            if (isRefreshTimerEnabled) {
                homeViewModel.refreshUserCounters()
                // The runnable reposts itself: enabled at time 0, it refreshes at 60 s, 120 s and
                // so on until disabled.
                refreshHandler.postDelayed(this, REFRESH_INTERVAL)
            }
        }
    }

    /**
     * "screens_intent_filter": a deep link naming a screen; the screen opens.
     */
    private val screensReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // A missing screen extra is ignored; openScreen ignores names it does not know.
            intent.getStringExtra("screen")?.let { openScreen(it) }
        }
    }

    /**
     * "deep_link_action_filter": a deep link naming an action; a paywall placement opens the
     * paywall.
     */
    private val deepLinkActionReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val action = intent.getStringExtra("action") ?: return
            // Only actions equal to a PremiumTrigger id open the paywall; any other action is
            // ignored.
            PremiumTrigger.values().firstOrNull { it.id == action }?.let {
                launchPremium(eventSource = EventScreen.DEEPLINK, placementId = it.id)
            }
        }
    }

    /**
     * "purchasely_intent_filter" and "purchasely_boost_intent_filter": a paywall placement from a
     * link.
     */
    private val purchaselyReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // When both extras are present, purchasely_paywall wins; with neither, nothing
            // happens.
            val placementId = intent.getStringExtra("purchasely_paywall")
                ?: intent.getStringExtra("purchasely_boost_offer_paywall") ?: return
            displayPurchaselyPaywall(placementId)
        }
    }

    /**
     * "premium_offer": an offer id from a link; it is stored for the paywall, which then opens.
     */
    private val premiumOfferReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val offerId = intent.getStringExtra("premiumOfferId") ?: return
            // The offer is stored, flagged with true, before the paywall opens, so the paywall can
            // read it.
            duaSharedPrefs.setPremiumOfferId(PremiumOfferId(offerId, true))
            launchPremium(eventSource = EventScreen.DEEPLINK, placementId = PremiumTrigger.DONT_LET_GO.id)
        }
    }

    /**
     * Local "UPDATE_DATA" broadcasts from the push service, with "action" and "jsonData" extras.
     */
    private val updateDataReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // Both extras are required; a broadcast missing either is dropped.
            val action = intent.getStringExtra("action") ?: return
            val jsonData = intent.getStringExtra("jsonData") ?: return
            when (action) {
                "chat.newMessage" -> {
                    // Gson throws JsonSyntaxException on malformed jsonData, and that exception is
                    // raised inside onReceive.
                    val data = Gson().fromJson(jsonData, ConversationData::class.java)
                    // The handler runs on the IO dispatcher in HomeViewModel's scope, so it is not
                    // tied to this activity's lifecycle.
                    homeViewModel.viewModelScope.launch(Dispatchers.IO) {
                        NewFcmMessageHandler(homeViewModel, data.conversationMember, data.message)()
                    }
                }
                "users.badge2Updated" -> {
                    val data = Gson().fromJson(jsonData, Badge2ApprovalModel::class.java)
                    homeViewModel.viewModelScope.launch(Dispatchers.IO) { homeViewModel.setUserBadge2StatusOnDb(data.badge2) }
                }
                "counters.counterReset" -> homeViewModel.refreshUserCounters()
                "users.consumableRewardGiven" ->
                    showRewardDialog(Gson().fromJson(jsonData, ConsumableRewardGivenModel::class.java))
                "purchaselyPaywall", "purchaselyBoostOffer" ->
                    displayPurchaselyPaywall(Gson().fromJson(jsonData, PurchaselyPaywalllModel::class.java).placementId)
                "users.deleted" -> duaAccount.deleteAllData()
            }
        }
    }

    private val shareReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The receiver removes itself on the first broadcast it gets, so each share registers
            // it again.
            unregisterReceiver(this)
        }
    }

    /**
     * The component and factory are set before super.onCreate, because fragments restored there
     * read them in onAttach.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Built from the application's service container before super.onCreate; every getter below
        // depends on it.
        homeComponent = MultibindingComponent(DuaApplication.instance.serviceContainer)
        viewModelFactory = homeComponent.viewModelFactory
        duaAccount = homeComponent.component.duaAccount.get()
        duaSharedPrefs = DuaApplication.instance.duaSharedPrefs

        // Fragments restored here may read viewModelFactory, which is why it is set above.
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.home_activity)
        binding!!.lifecycleOwner = this
        // The global layout listener stays on the root's view tree observer for the activity's
        // lifetime.
        binding!!.root.viewTreeObserver.addOnGlobalLayoutListener(HomeGlobalLayoutListener(this))

        // The cast throws unless fragmentContainer holds a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        navController = navHostFragment.navController
        // Tabs are matched to destinations by menu item id, which is how openScreen can switch
        // tabs by setting selectedItemId.
        binding!!.navigation.setupWithNavController(navHostFragment.navController)
        binding!!.navigation.setOnNavigationItemReselectedListener(HomeNavigationCallbacks(this))
        navHostFragment.navController.addOnDestinationChangedListener(DestinationChangeListener(this, 0))

        // HomeNavigationCallbacks serves both as the reselect listener and as the purchase
        // listener.
        billingClient = BillingClient.newBuilder(this)
            .setListener(HomeNavigationCallbacks(this))
            .enablePendingPurchases()
            .build()
        // The connection is set up asynchronously; its result goes to StartupBillingSetupListener.
        billingClient?.startConnection(StartupBillingSetupListener(this))

        appUpdateManager = AppUpdateManagerFactory.create(this)

        // The rewarded ad is requested once here; the listener requests the next one after each
        // hide or display failure.
        rewardedAd = MaxRewardedAd.getInstance(REWARDED_AD_UNIT_ID, this)
        rewardedAd.setListener(rewardedAdListener)
        rewardedAd.loadAd()

        // All observers below use this activity as owner, so they stop at onDestroy.
        homeViewModel.hasNewConversations.observe(this, SwitchingObserver(this, 0))
        homeViewModel.activeConversations.observe(this, ScreenObserver(this, 0))
        homeViewModel.userLikesList.observe(this, FragmentObserver(this, 1))
        homeViewModel.userMatchesList.observe(this, HomeLiveDataObserver(this, 1))
        adsViewModel.value.selectedProductId.observe(this, HomeLiveDataObserver(this, 0))
        // A null refresh value is treated as false.
        homeViewModel.refreshEvent.observe(this) { it: Boolean? -> EnvelopeObserver(this)(it == true) }
        // Each referral id is turned into a short invite link; a successful build goes to
        // HomeUriObserverFunction.
        homeViewModel.referralEvent.observe(this) { referralId ->
            MiscHelpers.buildShortLink(
                MiscHelpers.getDynamicLinks(),
                ShortLinkRequest(this, "https://www.app.example/invite?referralId=$referralId")
            ).addOnSuccessListener(CallbackSuccessListener { HomeUriObserverFunction(this)(it as com.google.firebase.dynamiclinks.ShortDynamicLink) })
        }
        // Each uri event opens the share chooser with the link.
        homeViewModel.uriEvent.observe(this) { shareLink -> shareInviteLink(shareLink) }
        homeViewModel.reviewEvent.observe(this) {
            val surveyDialog = SurveyDialogFragment()
            // The survey dialog reports its dismissal through PollfishDismissListener.
            surveyDialog.listener = PollfishDismissListener()
            surveyDialog.show(supportFragmentManager, "SurveyDialog")
        }
        homeViewModel.openFilterEvent.observe(this) {
            val filterSheet = FilterBottomSheetFragment()
            // The sheet shares this activity's currentUser LiveData rather than a snapshot of it.
            filterSheet.userLiveData = homeViewModel.currentUser
            filterSheet.listener = FilterSelectionListener(this, filterSheet)
            filterSheet.show(supportFragmentManager, "FilterBottomSheetFragment")
        }
        // The event value is used as the paywall placement id.
        homeViewModel.purchasePlanEvent.observe(this) { launchPremium(eventSource = EventScreen.HOME, placementId = it) }
        // A user the backend disabled gets the disabled-account screens over home; they close once re-enabled.
        homeViewModel.currentUser.observe(this) { if (it?.isDisabled == true) startActivity(Intent(this, DisabledActivity::class.java)) }

        // These coroutines start in order on the main dispatcher and are cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { CheckProfileVisitedTask(this@HomeActivity).run() }
        lifecycleScope.launch { CheckRewardGivenTask(this@HomeActivity).run() }
        lifecycleScope.launch { SetupAccountCredentialsTask(this@HomeActivity).run() }
        lifecycleScope.launch { PaymentTypeDialogCoroutine(this@HomeActivity).invokeSuspend() }
        lifecycleScope.launch { deleteOfferDataIfNotActive() }
        // The onboarding placement runs only when the launching intent marks a sign-up.
        if (intent.getBooleanExtra("is_signing_up", false)) {
            lifecycleScope.launch { OnboardingPlacementCoroutine(this@HomeActivity).invokeSuspend() }
        }
        // A tapped push opens this screen with its "action" and "jsonData": a message or match opens its conversation.
        app.notification.PushTapHandler(this)(intent)
        // A screen a link or push named while the app was closed: read once and cleared, opened once the user is loaded.
        duaSharedPrefs.getStringPref(R.string.gcm_last_message_key, false)?.takeIf { it.isNotEmpty() }?.let { screen ->
            duaSharedPrefs.setLastMessage(null)
            // Waits for the first non-null user and then opens the screen; if the activity is
            // destroyed first, the screen is not opened.
            lifecycleScope.launch { homeViewModel.currentUser.asFlow().filterNotNull().first(); openScreen(screen) }
        }

        // RECEIVER_NOT_EXPORTED limits these receivers to broadcasts from this app; onDestroy
        // unregisters the same five.
        registerReceiver(screensReceiver, IntentFilter("screens_intent_filter"), ContextCompat.RECEIVER_NOT_EXPORTED)
        registerReceiver(deepLinkActionReceiver, IntentFilter("deep_link_action_filter"), ContextCompat.RECEIVER_NOT_EXPORTED)
        registerReceiver(purchaselyReceiver, IntentFilter("purchasely_intent_filter").apply {
            addAction("purchasely_boost_intent_filter")
        }, ContextCompat.RECEIVER_NOT_EXPORTED)
        registerReceiver(premiumOfferReceiver, IntentFilter("premium_offer"), ContextCompat.RECEIVER_NOT_EXPORTED)
        // updateDataReceiver is registered with LocalBroadcastManager, so only in-process
        // broadcasts reach it.
        LocalBroadcastManager.getInstance(this).registerReceiver(updateDataReceiver, IntentFilter("UPDATE_DATA"))
    }

    override fun onResume() {
        super.onResume()
        // Set on every resume and cleared on every pause.
        isInForeground = true
        // The update check runs on every resume; its result goes to AppUpdateResultHandler.
        appUpdateManager?.appUpdateInfo?.addOnSuccessListener { AppUpdateResultHandler(this)(it) }
        // Pollfish waits for user data; once present, the user is eligible at once.
        if (!Pollfish.isPollfishPresent()) {
            // Until Pollfish is present, PollfishInitFunction receives each currentUser value.
            homeViewModel.currentUser.observe(this) { PollfishInitFunction(this)(it) }
        } else {
            homeViewModel.isPollfishEligible = true
        }
    }

    override fun onPause() {
        super.onPause()
        // Cleared on pause, so isInForeground stays false while the activity is hidden.
        isInForeground = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the counter refresh chain first, so no runnable touches homeViewModel after
        // destruction.
        setRefreshTimerEnabled(false)
        unregisterReceiver(screensReceiver)
        unregisterReceiver(deepLinkActionReceiver)
        unregisterReceiver(purchaselyReceiver)
        unregisterReceiver(premiumOfferReceiver)
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateDataReceiver)
        // The billing connection is closed and the reference dropped.
        billingClient?.endConnection()
        billingClient = null
        nativeAdLoader?.destroy()
        matchAdLoader?.destroy()
        // The ad objects are destroyed here; nativeAdLoader and matchAdLoader may be null,
        // rewardedAd is never null after onCreate.
        rewardedAd.destroy()
        binding = null
    }

    /**
     * Opens the screen that a link or push names (an AppDestination value): a tab's name selects its
     * bottom-navigation tab, another opens its screen as the app does elsewhere; a name with no
     * screen in the app does nothing.
     */
    fun openScreen(screen: String) {
        // Opens settings with the given page under its start-destination extra.
        val openSettings = { page: String ->
            startActivity(Intent(this, SettingsActivity::class.java).putExtra("SETTINGS_ACTIVITY_START_DESTINATION_INTENT", page))
        }
        // Screens are matched by their value string; a name with no match yields null and falls to
        // the else branch.
        when (AppDestination.values().find { it.value == screen }) {
            // Both matches and instachats select the chat tab.
            AppDestination.MATCHES, AppDestination.INSTACHATS -> binding?.navigation?.selectedItemId = R.id.chatFragment
            AppDestination.LIKED_YOU -> binding?.navigation?.selectedItemId = R.id.likedYouFragment
            AppDestination.PROFILE -> binding?.navigation?.selectedItemId = R.id.profileFragment
            AppDestination.VERIFY_IMAGE -> startActivity(Intent(this, ImageVerificationActivity::class.java)
                .putExtra("user_gender", homeViewModel.currentUser.value?.gender).putExtra("event_source_value", EventScreen.DEEPLINK.value))
            AppDestination.EDIT_PROFILE -> startActivity(Intent(this, EditProfileActivity::class.java))
            // edit profile then scrolls to its Instagram card and clicks it
            AppDestination.INSTAGRAM -> startActivity(Intent(this, EditProfileActivity::class.java).putExtra("CONNECT_INSTAGRAM_INTENT", true))
            AppDestination.CHANGE_LOCATION ->
                startActivity(Intent(this, ChangeLocationActivity::class.java).putExtra("UserModel", homeViewModel.currentUser.value))
            AppDestination.PREMIUM_POPUP -> ReasonsDialogFragment().show(supportFragmentManager, "dialog")
            // as the cards' boost button: the boost dialog while a boost is left, else the boost paywall
            AppDestination.BOOST -> if (homeViewModel.hasBoostAccess()) ActionDialogFragment().show(supportFragmentManager, "BoostDialog")
                else launchPremium(PremiumItemsAdapter.ItemType.BOOST_ITEM, EventScreen.DEEPLINK, PremiumTrigger.DYNAMIC_BOOST.id)
            // as the profile tab's refer button
            AppDestination.INVITE_A_FRIEND, AppDestination.INVITE_FRIEND -> handleSurveyAndInvite()
            // For example, "languages" as an AppDestination value opens settings on its
            // "Languages" page.
            AppDestination.LANGUAGES -> openSettings("Languages")
            AppDestination.NOTIFICATIONS -> openSettings("Notifications")
            AppDestination.APPEARANCE -> openSettings("Appearance")
            AppDestination.COMMUNITY -> openSettings("Community")
            AppDestination.NAME_CHANGE -> openSettings("Name_Change")
            AppDestination.GENDER_CHANGE -> openSettings("Gender_Change")
            AppDestination.BIRTHDAY_CHANGE -> openSettings("Birthday_Change")
            // as edit profile: phone verification while the account has no phone, else e-mail
            AppDestination.PHONE_EMAIL_VERIFICATION -> homeViewModel.userAccountLiveData.observeOnce(this, Observer<AccountModel?> {
                // observeOnce takes a single account value; a null account also leads to phone
                // verification.
                openSettings(if (it?.phone == null) "Phone_Verification" else "Email_Verification")
            })
            else -> {}
        }
    }

    /**
     * Periodically refreshes the user's counters while the home menu is shown.
     */
    fun setRefreshTimerEnabled(enabled: Boolean) {
        // The flag is stored before the queue is touched, so a runnable that runs next sees the
        // new value.
        isRefreshTimerEnabled = enabled
        // Clearing first means repeated enables leave only one pending post instead of parallel
        // chains.
        refreshHandler.removeCallbacks(refreshRunnable)
        if (enabled) {
            refreshHandler.postDelayed(refreshRunnable, REFRESH_INTERVAL)
        }
    }

    /**
     * Keeps screenshots out of the window while private images are shown.
     */
    fun applyFlag(isSecure: Boolean) {
        if (isSecure) {
            // FLAG_SECURE keeps the window out of screenshots and non-secure displays until
            // cleared.
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    fun setHomeVisible(visible: Boolean) {
        // GONE rather than INVISIBLE, so the content can take the navigation's space.
        binding?.navigation?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Enables or disables every bottom-navigation item, as the card guide does.
     */
    fun updateUi(isEnabled: Boolean) {
        // Disabling the items keeps the bar visible but ignores taps on it.
        binding?.navigation?.menu?.forEach { it.isEnabled = isEnabled }
    }

    fun onProfileVisited(userId: String) {
        // Passes the visited profile's id to the view model as an event.
        homeViewModel.setUserIdEvent(userId)
    }

    /**
     * Shows the dialog for a reward given by the backend and forgets the stored reward.
     */
    fun showRewardDialog(consumableRewardGiven: ConsumableRewardGivenModel) {
        // Only four reward types have a dialog; any other shows none.
        val dialog = when (consumableRewardGiven.getDomainRewardType()) {
            ActionType.BOOST -> BoostRewardDialog()
            ActionType.INSTACHAT -> InstachatRewardFragment()
            ActionType.INTERACTION -> LikesRewardFragment()
            ActionType.UNBLUR -> UnblurRewardFragment()
            else -> null
        }
        // Without a dialog, nothing is shown, but the stored reward is still cleared below.
        dialog?.apply {
            arguments = Bundle().apply { putInt("EXTRAS_REWARD_AMOUNT", consumableRewardGiven.rewardAmount) }
        }?.show(supportFragmentManager, "RewardDialog")
        // Cleared on every call, so the same reward does not reappear.
        duaSharedPrefs.setRewardGiven(null)
    }

    /**
     * Offers a Pollfish survey when one is available, otherwise shares an invite link.
     */
    fun handleSurveyAndInvite() {
        // isPollfishEligible becomes true in onResume when Pollfish is already present.
        if (homeViewModel.isPollfishEligible) {
            Pollfish.show()
        } else {
            // The referral goes through referralEvent, whose observer in onCreate builds the short
            // link.
            homeViewModel.getReferral()
        }
    }

    private fun shareInviteLink(shareLink: Uri) {
        val shareIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.share_profile_template, shareLink.toString()))
            type = "text/plain"
        }
        // With no app able to share text, nothing is shown and the share receiver is not
        // registered.
        if (shareIntent.resolveActivity(packageManager) != null) {
            // Registered just before the chooser opens; it removes itself on its first broadcast.
            registerReceiver(shareReceiver, IntentFilter("$packageName.share.SHARE_ACTION"), ContextCompat.RECEIVER_NOT_EXPORTED)
            startActivity(Intent.createChooser(shareIntent, null))
        }
    }

    /**
     * Requests the native ad shown among the cards.
     */
    fun loadNativeAd() {
        // The loader and its listener are created once and reused for later loads.
        if (nativeAdLoader == null) {
            nativeAdLoader = MaxNativeAdLoader(NATIVE_AD_UNIT_ID, this).apply {
                setNativeAdListener(object : MaxNativeAdListener() {
                    override fun onNativeAdLoaded(view: MaxNativeAdView?, ad: MaxAd) {
                        // The previous ad is destroyed before the new one replaces it, so only one
                        // loaded ad is held.
                        loadedAd?.let { destroy(it) }
                        loadedAd = ad
                        nativeAdView2 = view
                    }

                    override fun onNativeAdLoadFailed(adUnitId: String, error: MaxError) {
                        // A failed load clears the kept ad but leaves nativeAdView2 as it was.
                        loadedAd = null
                    }
                })
            }
        }
        nativeAdLoader?.loadAd()
    }

    /**
     * Requests the native ads shown among the conversations, or drops the loader.
     */
    fun loadMatchNativeAds(shouldLoadNativeAds: Boolean) {
        // With ads turned off, the loader is destroyed and dropped, so the next enabled call
        // builds a new one.
        if (!shouldLoadNativeAds) {
            matchAdLoader?.destroy()
            matchAdLoader = null
            return
        }
        if (matchAdLoader == null) {
            // No listener is attached to this loader here.
            matchAdLoader = MaxNativeAdLoader(MATCH_NATIVE_AD_UNIT_ID, this)
        }
        matchAdLoader?.loadAd()
    }

    private val rewardedAdListener = object : MaxRewardedAdListener {
        override fun onAdLoaded(ad: MaxAd) {
            // Signals the view model that a rewarded ad can be shown.
            homeViewModel.rewardedAdLoaded.value = true
        }
        override fun onAdDisplayed(ad: MaxAd) {}
        override fun onAdHidden(ad: MaxAd) {
            // Each hidden ad requests the next one, so there is one ready for the next request.
            rewardedAd.loadAd()
        }
        override fun onAdClicked(ad: MaxAd) {}
        // A failed load is not retried here.
        override fun onAdLoadFailed(adUnitId: String, error: MaxError) {}
        override fun onAdDisplayFailed(ad: MaxAd, error: MaxError) {
            // A failed display also requests a fresh ad.
            rewardedAd.loadAd()
        }
        override fun onUserRewarded(ad: MaxAd, reward: MaxReward) {
            // After a reward, the counters are reloaded from the backend.
            homeViewModel.refreshUserCounters()
        }
    }

    override fun onRewardEarned() {
        // When no ad is ready, the request is ignored.
        if (rewardedAd.isReady) {
            rewardedAd.showAd(this)
        }
    }

    /**
     * A swipe from a profile opened outside the cards goes to the cards screen.
     */
    override fun onSwipe(swipeDirection: Direction, selectedProfile: RecommendedUserModel, isFeaturedProfile: Boolean) {
        // The cast throws unless fragmentContainer holds a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.fragmentContainer) as NavHostFragment
        (navHostFragment.childFragmentManager.primaryNavigationFragment as? HomeFragment)
            ?.onSwipe(swipeDirection, selectedProfile, isFeaturedProfile)
    }

    override fun onDismissed() {
        // Refreshes the counters when the dismissed dialog reports back.
        homeViewModel.refreshUserCounters()
    }

    companion object {
        /**
         * True while the activity is resumed; the push service suppresses some notifications then.
         */
        @JvmStatic
        var isInForeground = false

        /**
         * One minute, in milliseconds, between counter refreshes.
         */
        private const val REFRESH_INTERVAL = 60_000L
        /**
         * The unit id that MaxRewardedAd.getInstance is called with in onCreate.
         */
        private const val REWARDED_AD_UNIT_ID = "YOUR_REWARDED_AD_UNIT_ID"
        /**
         * The unit id for the card native ad loader.
         */
        private const val NATIVE_AD_UNIT_ID = "YOUR_NATIVE_AD_UNIT_ID"
        /**
         * The unit id for the conversation native ad loader.
         */
        private const val MATCH_NATIVE_AD_UNIT_ID = "YOUR_MATCH_NATIVE_AD_UNIT_ID"
    }
}
