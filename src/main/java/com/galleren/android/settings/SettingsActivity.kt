/*
 * Hosts the settings screens in a navigation graph and reports what changed back to its caller
 * when it finishes. onCreate builds the dependency component and view model factory before
 * anything else. It then inflates the layout, picks the graph's start screen from a string extra
 * on the launching intent, and wires the toolbar to navigation. Last, it observes user, account
 * and event LiveData from the settings and home view models. Between onStart and onStop, a local
 * broadcast receiver on "UPDATE_DATA" maps notification actions to types and parses their JSON
 * payloads. The change flags and the home view model's referral and offer flags become result
 * extras in finish.
 */
package com.galleren.android.settings

import app.user.coroutines.DuaAccount
import analytics.ClevertapEvents
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI
import auth.AuthMethod
import app.home.callbacks.DestinationChangeListener
import app.home.callbacks.ScreenObserver2
import app.clicks2.ClickDispatcher2
import com.galleren.android.R
import com.galleren.android.ads.likedyou.data.models.NotificationRewardModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.boost.models.BoostResultModel
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.clevertap.PremiumIdModel
import com.galleren.android.clevertap.PurchaselyPaywalllModel
import com.galleren.android.firebase.model.Badge2ApprovalModel
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.firebase.model.ConsumableRewardGivenModel
import com.galleren.android.firebase.model.DisableStateChanged
import com.galleren.android.firebase.model.DislikeInstaChatModel
import com.galleren.android.firebase.model.DontLetGoOfferNotificationModel
import com.galleren.android.firebase.model.EndVideoCallModel
import com.galleren.android.firebase.model.LastHourInstachatModel
import com.galleren.android.firebase.model.NewLocalSubscriptionModel
import com.galleren.android.firebase.model.PushBadge2VerificationModel
import com.galleren.android.home.models.ImpressionsRewarded
import com.galleren.android.premium_subscription.models.SpecialOfferDataModel
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.settings.fragments.language.LanguageFragment
import com.google.gson.Gson
import com.pollfish.Pollfish
import app.binding.ToolbarFabBinding
import di.AppComponentImpl
import di.SettingsComponentImpl
import app.dialog.SurveyDialogFragment
import app.dialog.ViewStateObserver
import app.home.viewmodel.HomeViewModel
import model.LanguageItem
import app.model.CallInfo
import app.model.CognitoUserModel
import app.model.ItemFilter
import app.model.LikedYouNotificationEvent
import app.model.LoveRequest
import app.model.MatchListTypeFromBundle
import app.notification.NotificationType
import app.settings.di.SettingsComponent
import app.settings.LanguageChangeObserver
import app.settings.PollfishInitializer
import app.settings.UserCountersCoroutine
import notification2.NotificationStrings
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch

class SettingsActivity : AppCompatActivity(), LanguageFragment.LanguageSelectionListener {

    /**
     * Set in onCreate before super.onCreate. Both viewModels delegates below read it the first
     * time either view model is touched, so any earlier access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Nullable so onDestroy can drop the view tree. Every use goes through !!, so calls such as
     * setToolbarTitle after onDestroy throw a NullPointerException.
     */
    var binding: ToolbarFabBinding? = null
    /**
     * Created lazily on first access and scoped to this activity, so it survives configuration
     * changes. Fragments that ask for activity-scoped view models get this same instance.
     */
    val settingsViewModel: SettingsViewModel by viewModels { viewModelFactory }
    val homeViewModel: HomeViewModel by viewModels { viewModelFactory }

    lateinit var settingsComponent: SettingsComponent
    lateinit var navController: NavController
    /**
     * These three flags are only read in finish. Each true flag adds one boolean extra to the
     * result intent; a false flag adds nothing.
     */
    var nameChanged: Boolean = false
    var ageChanged: Boolean = false
    var genderChanged: Boolean = false
    // Set when the community was changed here.
    var hasChanges: Boolean = false

    /**
     * Both are filled from the app component in onCreate and hold no value before that.
     */
    lateinit var duaAccount: DuaAccount
    lateinit var notificationStrings: NotificationStrings

    // Parses notification payloads delivered through local broadcasts
    private val updateDataReceiver = object : BroadcastReceiver() {
        // LocalBroadcastManager delivers on the main thread, so the LiveData writes below can use
        // value rather than postValue.
        override fun onReceive(context: Context, intent: Intent) {
            val bundle = intent.extras
            if (bundle != null) {
                // Both keys must be present, otherwise the broadcast is ignored. An action string
                // with no matching case falls to NotificationType.NONE. For example,
                // "users.newMatch" becomes MATCH, while "users.typo" becomes NONE.
                if (bundle.containsKey("action") && bundle.containsKey("jsonData")) {

                    val notificationType: NotificationType = when (bundle.getString("action")) {
                        "users.consumableRewardGiven" -> NotificationType.CONSUMABLE_REWARD_GIVEN
                        "users.profileCompletionReminder" -> NotificationType.PROFILE_COMPLETION_REMINDER
                        "premiumPay1Get1Offer" -> NotificationType.PREMIUM_PAY_1_GET_1
                        "users.deleted" -> NotificationType.USER_DELETED
                        "in-app-purchases.showDontLetGoOffer" -> NotificationType.SHOW_DONT_LET_GO_OFFER
                        "users.newLikeReceived" -> NotificationType.NEW_LIKE_RECEIVED
                        "videoCalls.newVideoCall" -> NotificationType.VIDEOCALLS_NEWVIDEOCALL
                        "updateRemoteConfig" -> NotificationType.UPDATE_REMOTE_CONFIG
                        "videoCalls.videoCallAccepted" -> NotificationType.VIDEO_CALL_ACCEPTED
                        "purchaselyPaywall" -> NotificationType.PURCHASELY_PAYWALL
                        "premiumOffer" -> NotificationType.PREMIUM_OFFER
                        "users.rewardMaleUsersWithExtraInteractions" -> NotificationType.EXTRA_SWIPES_REWARDED_MALE
                        "openPremiumPaywall" -> NotificationType.OPEN_PREMIUM_PAYWALL
                        "chat.isLikedMessageStateChanged" -> NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
                        "premiumSpecialOffer" -> NotificationType.PREMIUM_SPECIAL_OFFER
                        "purchaselyBoostOffer" -> NotificationType.PURCHASELY_BOOST_PAYWALL
                        "users.rewardVideos" -> NotificationType.REWARD_VIDEOS
                        "users.push_badge2_verification" -> NotificationType.PUSH_BADGE2_VERIFICATION
                        "users.disabledStateChanged" -> NotificationType.DISABLED_STATE_CHANGED
                        "users.newReferralReward" -> NotificationType.NEW_REFERRAL_REWARD
                        "setupAccountCredentials" -> NotificationType.SETUP_ACCOUNT_CREDENTIALS
                        "users.newGroupedLikes" -> NotificationType.NEW_GROUPED_LIKES
                        "showBoostPaywall" -> NotificationType.SHOW_BOOST_PAYWALL
                        "showInstachatPaywall" -> NotificationType.SHOW_INSTACHAT_PAYWALL
                        "in-app-purchases.newLocalSubscription" -> NotificationType.NEW_LOCAL_SUBSCRIPTION
                        "users.verifyUserAttribute" -> NotificationType.VERIFY_USER_ATTRIBUTE
                        "users.boostFailed" -> NotificationType.BOOST_FAILED
                        "users.instachatLastHour" -> NotificationType.INSTACHAT_LASTHOUR
                        "users.impressionsRewarded" -> NotificationType.IMPRESSIONS_REWARDED
                        "users.dislikeInstachat" -> NotificationType.DISLIKE_INSTACHAT
                        "users.featuredUsersReset" -> NotificationType.FEATURED_USERS_RESET
                        "users.newProfileVisitReceived" -> NotificationType.NEW_PROFILE_VISIT_RECEIVED
                        "counters.counterReset" -> NotificationType.COUNTER_RESET
                        "users.verifyImage" -> NotificationType.VERIFY_YOUR_IMAGE
                        "users.badge2Updated" -> NotificationType.BADGE_2
                        "download-data.userDataRequestProcessed" -> NotificationType.DOWNLOAD_DATA
                        "users.newMatch" -> NotificationType.MATCH
                        "users.unmatched" -> NotificationType.UN_MATCHED
                        "users.boostSuccess" -> NotificationType.BOOST_SUCCESS
                        "videoCalls.endVideoCall" -> NotificationType.END_VIDEO_CALL
                        "chat.newMessage" -> NotificationType.MESSAGE
                        else -> NotificationType.NONE
                    }
                    // Picks the Gson model class for the payload by notification type; MATCH uses
                    // the list type from MatchListTypeFromBundle instead of a class. Types without
                    // a case, NONE included, take the empty else branch. Gson gives null for a
                    // null jsonData string, and it throws JsonSyntaxException on malformed JSON,
                    // which is not caught in this receiver.
                    when (notificationType) {
                        NotificationType.MESSAGE -> { Gson().fromJson(bundle.getString("jsonData"), ConversationData::class.java) }
                        NotificationType.MATCH -> { Gson().fromJson<Any>(bundle.getString("jsonData"),
                            MatchListTypeFromBundle().type) }
                        NotificationType.NEW_LIKE_RECEIVED -> { Gson().fromJson(bundle.getString("jsonData"), LikedYouNotificationEvent::class.java) }
                        NotificationType.UN_MATCHED -> { Gson().fromJson(bundle.getString("jsonData"), LoveRequest::class.java) }
                        NotificationType.COUNTER_RESET -> { Gson().fromJson(bundle.getString("jsonData"), ItemFilter::class.java) }
                        NotificationType.USER_DELETED -> { Gson().fromJson(bundle.getString("jsonData"), CognitoUserModel::class.java) }
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> { Gson().fromJson(bundle.getString("jsonData"), LikeMessageModel::class.java) }
                        NotificationType.DISLIKE_INSTACHAT -> { Gson().fromJson(bundle.getString("jsonData"), DislikeInstaChatModel::class.java) }
                        NotificationType.BADGE_2 -> { Gson().fromJson(bundle.getString("jsonData"), Badge2ApprovalModel::class.java) }
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> { Gson().fromJson(bundle.getString("jsonData"), CallModel::class.java) }
                        NotificationType.END_VIDEO_CALL -> { Gson().fromJson(bundle.getString("jsonData"), EndVideoCallModel::class.java) }
                        NotificationType.VIDEO_CALL_ACCEPTED -> { Gson().fromJson(bundle.getString("jsonData"), CallInfo::class.java) }
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> { Gson().fromJson(bundle.getString("jsonData"), NewLocalSubscriptionModel::class.java) }
                        NotificationType.IMPRESSIONS_REWARDED -> { Gson().fromJson(bundle.getString("jsonData"), ImpressionsRewarded::class.java) }
                        NotificationType.DISABLED_STATE_CHANGED -> { Gson().fromJson(bundle.getString("jsonData"), DisableStateChanged::class.java) }
                        NotificationType.PREMIUM_SPECIAL_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java) }
                        NotificationType.PREMIUM_PAY_1_GET_1 -> { Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java) }
                        NotificationType.BOOST_SUCCESS -> { Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java) }
                        NotificationType.BOOST_FAILED -> { Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java) }
                        NotificationType.PUSH_BADGE2_VERIFICATION -> { Gson().fromJson(bundle.getString("jsonData"), PushBadge2VerificationModel::class.java) }
                        NotificationType.INSTACHAT_LASTHOUR -> { Gson().fromJson(bundle.getString("jsonData"), LastHourInstachatModel::class.java) }
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), DontLetGoOfferNotificationModel::class.java) }
                        NotificationType.PREMIUM_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), PremiumIdModel::class.java) }
                        NotificationType.PURCHASELY_PAYWALL -> { Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java) }
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> { Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java) }
                        NotificationType.REWARD_VIDEOS -> { Gson().fromJson(bundle.getString("jsonData"), NotificationRewardModel::class.java) }
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> { Gson().fromJson(bundle.getString(
                            "jsonData"), ConsumableRewardGivenModel::class.java) }
                        else -> { }
                    }
                    // A user-deleted action is the one type that changes state in this activity.
                    // It sets ghostModeToggleEvent, which onCreate observes with
                    // ViewStateObserver.
                    if (notificationType == NotificationType.USER_DELETED) {
                        settingsViewModel.ghostModeToggleEvent.value = true
                    }
                }
            } else if (intent.getStringExtra("action") != null && intent.getStringExtra("jsonData") != null) {
                // Copies the two string extras into a fresh bundle so the same action mapping and
                // parsing can run on it as in the branch above.
                val bundle = Bundle()
                bundle.putString("action", intent.getStringExtra("action"))
                bundle.putString("jsonData", intent.getStringExtra("jsonData"))

                val notificationType: NotificationType = when (bundle.getString("action")) {
                    "users.consumableRewardGiven" -> NotificationType.CONSUMABLE_REWARD_GIVEN
                    "users.profileCompletionReminder" -> NotificationType.PROFILE_COMPLETION_REMINDER
                    "premiumPay1Get1Offer" -> NotificationType.PREMIUM_PAY_1_GET_1
                    "users.deleted" -> NotificationType.USER_DELETED
                    "in-app-purchases.showDontLetGoOffer" -> NotificationType.SHOW_DONT_LET_GO_OFFER
                    "users.newLikeReceived" -> NotificationType.NEW_LIKE_RECEIVED
                    "videoCalls.newVideoCall" -> NotificationType.VIDEOCALLS_NEWVIDEOCALL
                    "updateRemoteConfig" -> NotificationType.UPDATE_REMOTE_CONFIG
                    "videoCalls.videoCallAccepted" -> NotificationType.VIDEO_CALL_ACCEPTED
                    "purchaselyPaywall" -> NotificationType.PURCHASELY_PAYWALL
                    "premiumOffer" -> NotificationType.PREMIUM_OFFER
                    "users.rewardMaleUsersWithExtraInteractions" -> NotificationType.EXTRA_SWIPES_REWARDED_MALE
                    "openPremiumPaywall" -> NotificationType.OPEN_PREMIUM_PAYWALL
                    "chat.isLikedMessageStateChanged" -> NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED
                    "premiumSpecialOffer" -> NotificationType.PREMIUM_SPECIAL_OFFER
                    "purchaselyBoostOffer" -> NotificationType.PURCHASELY_BOOST_PAYWALL
                    "users.rewardVideos" -> NotificationType.REWARD_VIDEOS
                    "users.push_badge2_verification" -> NotificationType.PUSH_BADGE2_VERIFICATION
                    "users.disabledStateChanged" -> NotificationType.DISABLED_STATE_CHANGED
                    "users.newReferralReward" -> NotificationType.NEW_REFERRAL_REWARD
                    "setupAccountCredentials" -> NotificationType.SETUP_ACCOUNT_CREDENTIALS
                    "users.newGroupedLikes" -> NotificationType.NEW_GROUPED_LIKES
                    "showBoostPaywall" -> NotificationType.SHOW_BOOST_PAYWALL
                    "showInstachatPaywall" -> NotificationType.SHOW_INSTACHAT_PAYWALL
                    "in-app-purchases.newLocalSubscription" -> NotificationType.NEW_LOCAL_SUBSCRIPTION
                    "users.verifyUserAttribute" -> NotificationType.VERIFY_USER_ATTRIBUTE
                    "users.boostFailed" -> NotificationType.BOOST_FAILED
                    "users.instachatLastHour" -> NotificationType.INSTACHAT_LASTHOUR
                    "users.impressionsRewarded" -> NotificationType.IMPRESSIONS_REWARDED
                    "users.dislikeInstachat" -> NotificationType.DISLIKE_INSTACHAT
                    "users.featuredUsersReset" -> NotificationType.FEATURED_USERS_RESET
                    "users.newProfileVisitReceived" -> NotificationType.NEW_PROFILE_VISIT_RECEIVED
                    "counters.counterReset" -> NotificationType.COUNTER_RESET
                    "users.verifyImage" -> NotificationType.VERIFY_YOUR_IMAGE
                    "users.badge2Updated" -> NotificationType.BADGE_2
                    "download-data.userDataRequestProcessed" -> NotificationType.DOWNLOAD_DATA
                    "users.newMatch" -> NotificationType.MATCH
                    "users.unmatched" -> NotificationType.UN_MATCHED
                    "users.boostSuccess" -> NotificationType.BOOST_SUCCESS
                    "videoCalls.endVideoCall" -> NotificationType.END_VIDEO_CALL
                    "chat.newMessage" -> NotificationType.MESSAGE
                    else -> NotificationType.NONE
                }
                when (notificationType) {
                    NotificationType.MESSAGE -> { Gson().fromJson(bundle.getString("jsonData"), ConversationData::class.java) }
                    NotificationType.MATCH -> { Gson().fromJson<Any>(bundle.getString("jsonData"),
                        MatchListTypeFromBundle().type) }
                    NotificationType.NEW_LIKE_RECEIVED -> { Gson().fromJson(bundle.getString("jsonData"), LikedYouNotificationEvent::class.java) }
                    NotificationType.UN_MATCHED -> { Gson().fromJson(bundle.getString("jsonData"), LoveRequest::class.java) }
                    NotificationType.COUNTER_RESET -> { Gson().fromJson(bundle.getString("jsonData"), ItemFilter::class.java) }
                    NotificationType.USER_DELETED -> { Gson().fromJson(bundle.getString("jsonData"), CognitoUserModel::class.java) }
                    NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> { Gson().fromJson(bundle.getString("jsonData"), LikeMessageModel::class.java) }
                    NotificationType.DISLIKE_INSTACHAT -> { Gson().fromJson(bundle.getString("jsonData"), DislikeInstaChatModel::class.java) }
                    NotificationType.BADGE_2 -> { Gson().fromJson(bundle.getString("jsonData"), Badge2ApprovalModel::class.java) }
                    NotificationType.VIDEOCALLS_NEWVIDEOCALL -> { Gson().fromJson(bundle.getString("jsonData"), CallModel::class.java) }
                    NotificationType.END_VIDEO_CALL -> { Gson().fromJson(bundle.getString("jsonData"), EndVideoCallModel::class.java) }
                    NotificationType.VIDEO_CALL_ACCEPTED -> { Gson().fromJson(bundle.getString("jsonData"), CallInfo::class.java) }
                    NotificationType.NEW_LOCAL_SUBSCRIPTION -> { Gson().fromJson(bundle.getString("jsonData"), NewLocalSubscriptionModel::class.java) }
                    NotificationType.IMPRESSIONS_REWARDED -> { Gson().fromJson(bundle.getString("jsonData"), ImpressionsRewarded::class.java) }
                    NotificationType.DISABLED_STATE_CHANGED -> { Gson().fromJson(bundle.getString("jsonData"), DisableStateChanged::class.java) }
                    NotificationType.PREMIUM_SPECIAL_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java) }
                    NotificationType.PREMIUM_PAY_1_GET_1 -> { Gson().fromJson(bundle.getString("jsonData"), SpecialOfferDataModel::class.java) }
                    NotificationType.BOOST_SUCCESS -> { Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java) }
                    NotificationType.BOOST_FAILED -> { Gson().fromJson(bundle.getString("jsonData"), BoostResultModel::class.java) }
                    NotificationType.PUSH_BADGE2_VERIFICATION -> { Gson().fromJson(bundle.getString("jsonData"), PushBadge2VerificationModel::class.java) }
                    NotificationType.INSTACHAT_LASTHOUR -> { Gson().fromJson(bundle.getString("jsonData"), LastHourInstachatModel::class.java) }
                    NotificationType.SHOW_DONT_LET_GO_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), DontLetGoOfferNotificationModel::class.java) }
                    NotificationType.PREMIUM_OFFER -> { Gson().fromJson(bundle.getString("jsonData"), PremiumIdModel::class.java) }
                    NotificationType.PURCHASELY_PAYWALL -> { Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java) }
                    NotificationType.PURCHASELY_BOOST_PAYWALL -> { Gson().fromJson(bundle.getString("jsonData"), PurchaselyPaywalllModel::class.java) }
                    NotificationType.REWARD_VIDEOS -> { Gson().fromJson(bundle.getString("jsonData"), NotificationRewardModel::class.java) }
                    NotificationType.CONSUMABLE_REWARD_GIVEN -> { Gson().fromJson(bundle.getString(
                        "jsonData"), ConsumableRewardGivenModel::class.java) }
                    else -> { }
                }
                if (notificationType == NotificationType.USER_DELETED) {
                    settingsViewModel.ghostModeToggleEvent.value = true
                }
            }
        }
    }

    /**
     * Receives the callback of a share chooser. It unregisters itself first, so it handles a
     * single callback per registration.
     */
    val chooserReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent?) {
            unregisterReceiver(this)
            // EXTRA_CHOSEN_COMPONENT is the target the user picked in the system chooser. If the
            // intent is null or carries no such component, nothing is refreshed. Otherwise
            // refreshEvent becomes true, and the onCreate observer turns that into the envelope
            // dialog once the activity is resumed.
            val chosenComponent: ComponentName? = intent?.getParcelableExtra(Intent.EXTRA_CHOSEN_COMPONENT)

            chosenComponent?.let {
                homeViewModel.refreshEvent.value = true
            }
        }
    }

    /**
     * Built in onCreate and shared with onSupportNavigateUp, so Up presses go through the same
     * configuration and fallback.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The graph start screens an intent can ask for. onCreate maps the intent string to one of
     * these, then maps that to a fragment id. SETTINGS_FRAGMENT is the default for unknown
     * strings.
     */
    enum class StartDestination {
        SETTINGS_FRAGMENT,
        PHONE_VERIFICATION,
        EMAIL_VERIFICATION,
        DOWNLOAD_DATA_NOTIFICATION,
        LANGUAGES,
        NOTIFICATIONS,
        APPEARANCE,
        COMMUNITY_CHANGE,
        NAME_CHANGE,
        GENDER_CHANGE,
        BIRTHDAY_CHANGE
    }

    /**
     * Builds a plain-text ACTION_SEND intent whose text is the invite_message resource formatted
     * with the given URL as a string. The intent names no target app.
     */
    fun buildShareIntent(myUrl: Uri): Intent {
        val sendIntent = Intent().also {
            it.action = Intent.ACTION_SEND
            it.putExtra(Intent.EXTRA_TEXT, resources.getString(R.string.invite_message, myUrl.toString()))
            it.type = "text/plain"
        }
        return sendIntent
    }

    /**
     * Requires a live binding, so it must be called between onCreate and onDestroy.
     */
    fun setToolbarTitle(title: String) {
        binding!!.title.text = title
    }

    /**
     * Does nothing when the item or its language code is null. Otherwise it sets the app-language
     * user property in CleverTap first, then sends the profile update. The update's LiveData
     * result is handled by LanguageChangeObserver for as long as this activity's lifecycle allows.
     */
    override fun onLanguageSelected(languageItem: LanguageItem?) {
        val code = languageItem?.language
        if (code != null) {
            // The profile update sends a single field, "language", carrying the chosen code.
            val params = mapOf("language" to code)
            ClevertapEvents.updateUserProperties(mapOf(ClevertapUserPropertyEnum.APPLANGUAGE.value to code))
            settingsViewModel.userRepository.updateUserProfile(params).observe(this, LanguageChangeObserver(this, code, "", code))
        }
    }

    /**
     * Always returns RESULT_OK, with an intent that carries only the extras whose flags are true.
     * For example, if only genderChanged and isOfferShown are true, the caller gets
     * hasGenderChanged and hasUpgradedToPremium and nothing else. The caller should therefore
     * treat a missing extra as false.
     */
    override fun finish() {
        val intent = Intent()

        if (nameChanged) {
            intent.putExtra("hasNameChanged", true)
        }
        if (ageChanged) {
            intent.putExtra("hasAgeChanged", true)
        }
        if (genderChanged) {
            intent.putExtra("hasGenderChanged", true)
        }

        if (homeViewModel.isReferralChecked) {
            intent.putExtra("hasRestoredPremium", true)
        }

        if (homeViewModel.isOfferShown) {
            intent.putExtra("hasUpgradedToPremium", true)
        }

        // setResult must run before super.finish, or the caller would not receive this intent.
        setResult(Activity.RESULT_OK, intent)
        super.finish()
    }

    /**
     * Only request code 164 with RESULT_OK is handled here; every other result is passed to super
     * and otherwise ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Sends a local "premium_intent" broadcast and reloads the user profile. It then clears
        // cached user data and sets isOfferShown, so a later finish reports hasUpgradedToPremium.
        if (requestCode == 164 && resultCode == Activity.RESULT_OK) {
            val intent = Intent("premium_intent")
            intent.putExtra("broadcast_premium", true)
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            homeViewModel.fetchUserProfile(false)
            homeViewModel.clearCachedUserData()
            homeViewModel.isOfferShown = true
        }
    }

    /**
     * The component and factory are set up before super.onCreate. That way the lazy view model
     * delegates already have a factory if anything reaches for them while super.onCreate restores
     * fragments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Builds the settings component and fills in its dependencies
        settingsComponent = SettingsComponentImpl((application as DuaApplication).appComponent())
        val component = settingsComponent as SettingsComponentImpl
        viewModelFactory = component.viewModelFactory
        val appComponent = component.component
        duaAccount = AppComponentImpl.createDuaAccount(appComponent)
        notificationStrings = appComponent.notificationStrings.get()

        // Everything from here on can assume that viewModelFactory, duaAccount and
        // notificationStrings are set.
        super.onCreate(savedInstanceState)

        // setContentView creates the NavHostFragment declared in the layout, so the
        // findFragmentById lookup below must come after this line.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_settings_new)

        // If the intent has no destination extra, currentSettingsPage keeps whatever value the
        // view model already holds. For example, "Languages" becomes LANGUAGES and later
        // R.id.languageFragment, while an unknown string such as "Privacy" becomes
        // SETTINGS_FRAGMENT.
        intent?.let { nonNullIntent ->
            nonNullIntent.getStringExtra("SETTINGS_ACTIVITY_START_DESTINATION_INTENT")?.let { destinationIntent ->
                settingsViewModel.currentSettingsPage = when (destinationIntent) {
                    "Phone_Verification" -> { StartDestination.PHONE_VERIFICATION }
                    "Email_Verification" -> { StartDestination.EMAIL_VERIFICATION }
                    "Download_Data_Notification" -> { StartDestination.DOWNLOAD_DATA_NOTIFICATION }
                    "Languages" -> { StartDestination.LANGUAGES }
                    "Notifications" -> { StartDestination.NOTIFICATIONS }
                    "Appearance" -> { StartDestination.APPEARANCE }
                    "Community" -> { StartDestination.COMMUNITY_CHANGE }
                    "Name_Change" -> { StartDestination.NAME_CHANGE }
                    "Gender_Change" -> { StartDestination.GENDER_CHANGE }
                    "Birthday_Change" -> { StartDestination.BIRTHDAY_CHANGE }
                    else -> { StartDestination.SETTINGS_FRAGMENT }
                }
            }
        }

        // Each flag must be present and true to fire its event. Setting value now, before any
        // fragment observes, leaves the value stored in the LiveData, so observers that subscribe
        // later still receive it.
        if (intent.hasExtra("is_from_edit_profile") && intent.getBooleanExtra("is_from_edit_profile", false)) {
            settingsViewModel.verificationSentEvent.value = true
        }

        if (intent.hasExtra("is_from_verify_instachat") && intent.getBooleanExtra("is_from_verify_instachat", false)) {
            settingsViewModel.accountDeletedEvent.value = true
        }

        // The toolbar must be the support action bar before setupActionBarWithNavController below,
        // because that call updates the action bar's title and Up arrow.
        setSupportActionBar(binding!!.toolbar)

        val navHostFragment = supportFragmentManager.findFragmentById(R.id.settings_nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController
        // The graph and start destination are set only on first creation. After recreation, the
        // NavHostFragment restores its own graph and back stack, and setting the graph again would
        // reset them to the start screen.
        if (savedInstanceState == null) {
            val navInflater = navController.navInflater
            val graph = navInflater.inflate(R.navigation.settings_navigation)

            // The phone and email start screens also log a verification-button event with the
            // current user value. Other pages map straight to their fragment id.
            val startDest = when (settingsViewModel.currentSettingsPage) {
                StartDestination.PHONE_VERIFICATION -> {
                    ClevertapEvents.pushVerificationButtonClick(homeViewModel.currentUser.value, ClevertapVerificationTypeValues.PHONE.value)
                    R.id.phoneVerificationFragment
                }

                StartDestination.EMAIL_VERIFICATION -> {
                    ClevertapEvents.pushVerificationButtonClick(homeViewModel.currentUser.value, ClevertapVerificationTypeValues.EMAIL.value)
                    R.id.emailVerificationFragment
                }

                StartDestination.DOWNLOAD_DATA_NOTIFICATION -> { R.id.downloadDataNotificationFragment }
                StartDestination.LANGUAGES -> { R.id.languageFragment }
                StartDestination.NOTIFICATIONS -> { R.id.notificationsFragment }
                StartDestination.APPEARANCE -> { R.id.appearanceFragment }
                StartDestination.COMMUNITY_CHANGE -> { R.id.communityFragment }
                StartDestination.NAME_CHANGE -> { R.id.changeNameFragment }
                StartDestination.GENDER_CHANGE -> { R.id.changeGenderFragment }
                StartDestination.BIRTHDAY_CHANGE -> { R.id.changeBirthdayFragment }
                else -> { R.id.settingsFragment }
            }

            // The start destination must be set on the inflated graph before it is assigned to the
            // controller, because assigning the graph navigates to its start destination.
            graph.setStartDestination(startDest)

            // Gives a first value: PHONE only when starting on phone verification, EMAIL for every
            // other page. The account observer below may overwrite it once account data arrives.
            settingsViewModel.settingsState = if (settingsViewModel.currentSettingsPage == StartDestination.PHONE_VERIFICATION) AuthMethod.PHONE else AuthMethod.EMAIL

            navController.graph = graph
        }

        // No top-level destinations are given, so the Up arrow shows on every screen, including
        // the start one. When the back stack cannot be popped, the fallback hands over to the
        // activity's default Up handling.
        appBarConfiguration = AppBarConfiguration.Builder()
           .setFallbackOnNavigateUpListener { super.onSupportNavigateUp() }
           .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)
        // Added after the graph is set, so the listener also receives a call for the current
        // destination.
        navController.addOnDestinationChangedListener(DestinationChangeListener(this, 2))

        binding!!.lifecycleOwner = this
        binding!!.setSettings(settingsViewModel)
        // The floating button starts hidden; its click handler is attached further down.
        binding!!.fab.hide()
        binding!!.toolbar.setNavigationOnClickListener(ClickDispatcher2(this, 18))

        // Each non-null user emission starts UserCountersCoroutine on the IO dispatcher in the
        // view model's scope, so the work outlives configuration changes. It then copies hasBadge1
        // into emailMissing and maps badge2 to a Badge2Status.
        settingsViewModel.user.observe(this, Observer {
            it?.let { user ->
                settingsViewModel.viewModelScope.launch(Dispatchers.IO) { UserCountersCoroutine(null, user, settingsViewModel).run() }
                settingsViewModel.emailMissing = user.hasBadge1
                // Compares badge2 with each status string; any value that matches none of them
                // becomes Badge2Status.NULL.
                settingsViewModel.badgeStatus.value = when (user.badge2) {
                    Badge2Status.APPROVED.status -> Badge2Status.APPROVED
                    Badge2Status.PROCESSING.status -> Badge2Status.PROCESSING
                    Badge2Status.NOT_APPROVED.status -> Badge2Status.NOT_APPROVED
                    Badge2Status.NULL.status -> Badge2Status.NULL
                    else -> Badge2Status.NULL
                }
            }
        })

        settingsViewModel.account.observe(this, Observer {
            // Picks the method to offer from what the account lacks. If phone is missing, the
            // result is PHONE, whether or not email is set. If only email is missing, it is EMAIL.
            // With both present, the current settingsState is left unchanged.
            it?.let { account ->
                if (account.phone == null && account.email == null) {
                    settingsViewModel.settingsState = AuthMethod.PHONE
                } else if (account.phone == null && account.email != null) {
                    settingsViewModel.settingsState = AuthMethod.PHONE
                } else if (account.email == null && account.phone != null) {
                    settingsViewModel.settingsState = AuthMethod.EMAIL
                }
            }
        })

        // The account (phone, e-mail, sign-in method) the observers above and the account screen read
        // is fetched and stored each time settings open.
        settingsViewModel.viewModelScope.launch(Dispatchers.IO) {
            settingsViewModel.userRepository.getUserAccountInfo().catch { it.printStackTrace() }.collect { }
        }

        // The settings view model's visibility, ghost-mode and refresh events are all observed
        // with this activity as lifecycle owner. Their handlers therefore run only while the
        // activity is at least started and are removed on destroy.
        settingsViewModel.visibilityEvent.observe(this, ScreenObserver2(this, 5))

        binding!!.fab.setOnClickListener(androidx.navigation.ScreenClickDispatcher(this, 24))

        settingsViewModel.ghostModeToggleEvent.observe(this, ViewStateObserver(this, 1))

        // Each emission creates and shows a new survey dialog, tagged "SurveyDialog", with a
        // PollfishShowListener attached.
        homeViewModel.reviewEvent.observe(this, Observer {
            val surveyDialogFragment = SurveyDialogFragment()
            surveyDialogFragment.listener = PollfishShowListener()
            surveyDialogFragment.show(supportFragmentManager, "SurveyDialog")
        })

        // Only a true value acts. launchWhenResumed suspends until the activity is resumed, so a
        // refresh raised by the chooser callback shows the envelope dialog once the user is back
        // on this screen.
        homeViewModel.refreshEvent.observe(this, Observer {
            if (it) {
                lifecycleScope.launchWhenResumed { showEnvelopeDialog(this@SettingsActivity) }
            }
        })
    }

    /**
     * The binding is cleared after super.onDestroy, so nothing that runs during teardown sees a
     * null binding.
     */
    override fun onDestroy() {
        super.onDestroy()
        binding = null
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateDataReceiver)
    }

    /**
     * Runs on every resume. While Pollfish is not present, the user LiveData is re-observed so
     * PollfishInitializer gets each user value; once it is present, the home view model is marked
     * eligible instead.
     */
    override fun onResume() {
        super.onResume()
        if (!Pollfish.isPollfishPresent()) {
            val pollfishInitializer = PollfishInitializer(this)
            // Removes every observer this activity has on userLiveData before adding one. This
            // keeps repeated resumes from stacking initializers, but it also drops any other
            // observer this activity placed there.
            homeViewModel.userLiveData.removeObservers(this)
            homeViewModel.userLiveData.observe(this, Observer { pollfishInitializer.invoke(it) })
        } else {
            homeViewModel.isPollfishEligible = true
        }
    }

    /**
     * The receiver is registered only between onStart and onStop, so "UPDATE_DATA" broadcasts sent
     * while the activity is stopped are not seen here.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(updateDataReceiver, IntentFilter("UPDATE_DATA"))
    }

    override fun onStop() {
        // Unregistering before super.onStop stops deliveries before the view models' observers
        // become inactive.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(updateDataReceiver)
        super.onStop()
    }

    /**
     * First tries to pop the navigation back stack. If that fails, the configuration's fallback
     * runs, and super is the last resort.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }
}
