package com.galleren.android.profile_new.editprofile

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import analytics2.AnalyticsEvent
import analytics.AnalyticsEventParam
import analytics2.logEnumEventWithParams
import com.galleren.android.ads.likedyou.data.models.NotificationRewardModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.boost.models.BoostResultModel
import com.galleren.android.chat.model.ConversationData
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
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
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson

import app.binding.ToolbarScreenBinding

import di.AppComponentImpl
import di.ProfileModule

import analytics.ClevertapEvents
import events.EditProfileSource

import app.profile.editprofile.VibrateOnToggle

import helpers.UiHelper

import injection.EditProfileComponent

import app.home.callbacks.DestinationChangeListener
import app.home.callbacks.ScreenObserver

import app.livedata.observeOnce

import app.model.CallInfo
import app.model.CognitoUser2
import app.home.viewmodel.HomeViewModel
import app.model.ItemFilter
import app.model.LikedYouNotificationEvent
import app.model.LoveRequest

import app.notification.NotificationType

import app.photos2.ProfileImageObserver

import state.ButtonState

import app.util2.hideSoftInput
import app.util2.styleActionButton

import profile.editprofile.viewmodel.ShareEditProfileViewModel

class EditProfileActivity : AppCompatActivity() {

    private lateinit var editProfileComponent: EditProfileComponent
    /**
     * The factory is read lazily on first access of viewModel, so viewModelFactory must be
     * assigned before anything touches viewModel, or the lateinit read throws.
     */
    val viewModel by viewModels<ShareEditProfileViewModel> { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var uiHelper: UiHelper

    lateinit var navController: NavController

    private var binding: ToolbarScreenBinding? = null
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * The component is assigned in onCreate; calling this before then throws, because the lateinit
     * field is not yet set.
     */
    fun getEditProfileComponent(): EditProfileComponent {
        return editProfileComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The component and factory are set up before any viewModel access below; the
        // CONNECT_INSTAGRAM_INTENT check is the first such access.
        val coreComponent = (application as DuaApplication).getServiceContainer().editProfileComponentFactory()
        val component = ProfileModule(coreComponent.component)
        editProfileComponent = component
        viewModelFactory = component.viewModelFactory()
        uiHelper = AppComponentImpl.provideUiHelper(component.component)

        // The layout has to be inflated here, before the apply block below reads toolbar, fabNext
        // and fabBack.
        binding = DataBindingUtil.setContentView(this, 2131623967)

        val intent = intent
        // The extra defaults to false, so syncCompleteEvent is cleared only when the caller sets
        // it to true. The clear happens before any observer is attached in this method.
        if (intent != null && intent.getBooleanExtra("CONNECT_INSTAGRAM_INTENT", false)) {
            viewModel.syncCompleteEvent.value = null
        }

        binding!!.apply {
            lifecycleOwner = this@EditProfileActivity
            // setupActionBarWithNavController below works through the support action bar, so the
            // toolbar has to be installed first.
            setSupportActionBar(toolbar)
            navController = Navigation.findNavController(this@EditProfileActivity, 2131429288)
            // With no top-level destinations given, navigateUp can still fail at the graph root.
            // In that case the fallback defers to the activity's default up handling.
            appBarConfiguration =
                AppBarConfiguration.Builder()
                    .setFallbackOnNavigateUpListener { super@EditProfileActivity.onSupportNavigateUp() }
                    .build()
            NavigationUI.setupActionBarWithNavController(
                this@EditProfileActivity,
                navController,
                appBarConfiguration
            )
            navController.addOnDestinationChangedListener(
                DestinationChangeListener(
                    this@EditProfileActivity
                )
            )
            // This runs after NavigationUI setup, so the up arrow is on at every destination,
            // including the start one.
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            lifecycleOwner = this@EditProfileActivity
            // This replaces the navigation click handler that setSupportActionBar installed. A
            // toolbar arrow tap therefore runs onBackPressed rather than onSupportNavigateUp,
            // sharing the same back logic as fabBack.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            fabNext.styleActionButton(2131100143)
            fabBack.styleActionButton(2131099732)

            fabBack.setImageDrawable(
                ContextCompat.getDrawable(
                    this@EditProfileActivity,
                    2131231562
                )
            )
        }

        // The dismiss event is also set from the receiver when a USER_DELETED broadcast arrives.
        viewModel.dismissEvent.observe(this, ProfileImageObserver(this))

        viewModel.currentUser.observeOnce(this, ScreenObserver(this))

        // Nothing happens if the nav controller has no current destination yet. The clicked view
        // is passed through so destinations that hide the keyboard have a view to use.
        binding!!.fabNext?.setOnClickListener { view ->
            navController.currentDestination?.let { destination ->
                updateForDestination(view as? FloatingActionButton, destination.id)
            }
        }
        binding!!.fabBack?.setOnClickListener {
            onBackPressed()
        }

        // The progress bar follows completionPercentage directly, with no clamping here.
        viewModel.completionPercentage.observe(this) { percentage ->
            binding!!.progressBar.setProgress(percentage)
        }

        // DISABLED and HIDDEN leave fabNext as it is. NEUTRAL restyles it and also swaps its icon,
        // which SHOWN then only restyles.
        viewModel.primaryValueEvent.observe(this) { value ->
            when (value) {
                ButtonState.DISABLED -> {

                }
                ButtonState.HIDDEN -> {

                }
                ButtonState.SHOWN -> {
                    binding!!.fabNext.apply {
                        styleActionButton(2131100143)
                    }
                }
                ButtonState.NEUTRAL -> {
                    binding!!.fabNext.apply {
                        styleActionButton(2131099732)
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditProfileActivity,
                                2131231557
                            )
                        )
                    }
                }
            }
        }

        viewModel.secondaryValueEvent.observe(this) { value ->
            when (value) {
                ButtonState.DISABLED -> {
                }
                // INVISIBLE keeps the button's layout space, so neighbouring views do not shift
                // when it hides.
                ButtonState.HIDDEN -> {
                    binding!!.fabBack.apply {
                        visibility = View.INVISIBLE
                    }
                }
                // SHOWN restyles fabBack and puts back the same icon set on it in onCreate.
                ButtonState.SHOWN -> {
                    binding!!.fabBack.apply {
                        styleActionButton(2131099732)
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditProfileActivity,
                                2131231562
                            )
                        )
                    }
                }
                ButtonState.NEUTRAL -> {
                }
            }
        }

        viewModel.choiceLimitEvent.observe(this, VibrateOnToggle(this))

        // When the caller gives no source, the event is attributed to EditProfileSource.PROFILE.
        val source = intent.getStringExtra("edit_profile_source") ?: EditProfileSource.PROFILE.value

        // This reads currentUser once, at creation time, so whatever value it holds at this moment
        // is what both events record.
        val numberPhotos = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
        // Both analytics sinks receive the same two values, keyed by their own parameter names.
        logEnumEventWithParams(
            AnalyticsEvent.EDIT_PROFILE,
            mapOf(
                AnalyticsEventParam.PREMIUM_TYPE.value to numberPhotos,
                AnalyticsEventParam.EDIT_PROFILE_SOURCE.value to source
            )
        )
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.EDIT_PROFILE,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to numberPhotos,
                ClevertapEventPropertyEnum.EDIT_PROFILE_SOURCE.propertyName to source
            )
        )
    }

    /**
     * The nav controller handles up first; only if it cannot move up does the activity's default
     * run.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * This removes the receiver registered in onStart. After binding is nulled, every binding!!
     * access, including setHeaderText, throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        binding = null
    }

    /**
     * At destination 2131428210 the default back behaviour runs. Anywhere else, back does not
     * leave the activity: it marks lastSyncResult, runs the same per-destination step as fabNext
     * without a button (so the keyboard is not hidden), and returns to 2131428210.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == 2131428210) {
            super.onBackPressed()
        } else {
            viewModel.lastSyncResult = true
            navController.currentDestination?.let {
                updateForDestination(null, it.id)
            }
            // The current destination is read again here, after updateForDestination. LiveData
            // setValue notifies active observers synchronously, so this check sees any navigation
            // those observers have already made. From 2131428826 or 2131428097 there is no pop.
            if (navController.currentDestination?.id != 2131428826 && navController.currentDestination?.id != 2131428097) {
                // inclusive = false keeps 2131428210 itself on the stack and removes only what is
                // above it.
                navController.popBackStack(2131428210, false)
            }
        }
    }

    /**
     * Maps the current destination id to a selection reset and an event flag on the shared view
     * model. For 2131428097 and 2131428826 it hides the keyboard instead of resetting a selection,
     * and only when a button is passed. An id not listed here does nothing.
     */
    fun updateForDestination(
        saveFab: FloatingActionButton?,
        @IdRes id: Int
    ) {
        when (id) {
            2131427520 -> {
                viewModel.resetSelection(1)
                viewModel.loadingEvent.value = true
            }
            2131427919 -> {
                viewModel.resetSelection(8)
                viewModel.errorEvent.value = true
            }
            2131428097 -> {
                saveFab?.let {
                    hideSoftInput(it)
                }
                viewModel.openEvent.value = true
            }
            2131428616 -> {
                viewModel.resetSelection(5)
                viewModel.cancelEvent.value = true
            }
            2131428826 -> {
                saveFab?.let {
                    hideSoftInput(it)
                }
                viewModel.retryEvent.value = true
            }
            2131428841 -> {
                viewModel.resetSelection(2)
                viewModel.validationEvent.value = true
            }
            2131428981 -> {
                viewModel.resetSelection(6)
                viewModel.saveEvent.value = true
            }
            2131429436 -> {
                viewModel.resetSelection(3)
                viewModel.closeEvent.value = true
            }
            2131429570 -> {
                viewModel.resetSelection(4)
                viewModel.successEvent.value = true
            }
            2131429749 -> {
                viewModel.resetSelection(7)
                viewModel.refreshEvent.value = true
            }
        }
    }

    /**
     * The receiver listens only for local broadcasts in this process whose action is
     * "UPDATE_DATA". It is registered on every start and removed in onDestroy.
     */
    override fun onStart() {
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("UPDATE_DATA"))
    }

    /**
     * The title is reset on every resume, so text set through setHeaderText lasts only until the
     * next onResume.
     */
    override fun onResume() {
        super.onResume()
        val helloHttp = getString(2132018421)
        binding!!.titleText.text = helloHttp
    }

    // Parses locally broadcast notification payloads; a deleted user triggers the dismiss event.
    private val broadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                // Both "action" and "jsonData" must be present; a broadcast missing either one is
                // ignored.
                if (extras.containsKey("action") && extras.containsKey("jsonData")) {
                    val notificationType = extras.getString("action").checkNotificationType()
                    when (notificationType) {
                        NotificationType.MESSAGE -> Gson().b<ConversationData?>(
                            ConversationData::class.java,
                            extras.getString("jsonData")
                        )
                        // MATCH is read as a list, so it needs the Type token from
                        // MatchListTypeFromBundle: a Class cannot carry the generic element type.
                        // Gson returns null for a null JSON string and throws JsonSyntaxException
                        // on malformed input.
                        NotificationType.MATCH -> Gson().fromJson<List<Any?>?>(
                            extras.getString(
                                "jsonData"
                            ), HomeViewModel.MatchListTypeFromBundle().type
                        )
                        NotificationType.NEW_LIKE_RECEIVED -> Gson().b<LikedYouNotificationEvent?>(
                            LikedYouNotificationEvent::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.UN_MATCHED -> Gson().b<LoveRequest?>(LoveRequest::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.COUNTER_RESET -> Gson().b<ItemFilter?>(ItemFilter::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.USER_DELETED -> Gson().b<CognitoUser2?>(
                            CognitoUser2::class.java,
                            extras.getString("jsonData")
                        )
                        // These types carry no payload handling in this screen; receiving them has
                        // no effect.
                        NotificationType.PROFILE_COMPLETION_REMINDER,
                        NotificationType.VERIFY_USER_ATTRIBUTE,
                        NotificationType.NEW_REFERRAL_REWARD,
                        NotificationType.UPDATE_REMOTE_CONFIG,
                        NotificationType.VERIFY_YOUR_IMAGE,
                        NotificationType.DOWNLOAD_DATA,
                        NotificationType.OPEN_PREMIUM_PAYWALL,
                        NotificationType.NEW_GROUPED_LIKES,
                        NotificationType.SETUP_ACCOUNT_CREDENTIALS,
                        NotificationType.EXTRA_SWIPES_REWARDED_MALE,
                        NotificationType.FEATURED_USERS_RESET,
                        NotificationType.NEW_PROFILE_VISIT_RECEIVED,
                        NotificationType.SHOW_INSTACHAT_PAYWALL,
                        NotificationType.SHOW_BOOST_PAYWALL,
                        NotificationType.NONE -> {
                        }
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> Gson().b<LikeMessageModel?>(
                            LikeMessageModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.DISLIKE_INSTACHAT -> Gson().b<DislikeInstaChatModel?>(
                            DislikeInstaChatModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.BADGE_2 -> Gson().b<Badge2ApprovalModel?>(
                            Badge2ApprovalModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> Gson().b<CallModel?>(
                            CallModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.END_VIDEO_CALL -> Gson().b<EndVideoCallModel?>(
                            EndVideoCallModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.VIDEO_CALL_ACCEPTED -> Gson().b<CallInfo?>(CallInfo::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> Gson().b<NewLocalSubscriptionModel?>(
                            NewLocalSubscriptionModel::class.java, extras.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.IMPRESSIONS_REWARDED -> Gson().b<ImpressionsRewarded?>(
                            ImpressionsRewarded::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.DISABLED_STATE_CHANGED -> Gson().b<DisableStateChanged?>(
                            DisableStateChanged::class.java, extras.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.PREMIUM_SPECIAL_OFFER -> Gson().b<SpecialOfferDataModel?>(
                            SpecialOfferDataModel::class.java, extras.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.PREMIUM_PAY_1_GET_1 -> Gson().b<SpecialOfferDataModel?>(
                            SpecialOfferDataModel::class.java, extras.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.BOOST_SUCCESS -> Gson().b<BoostResultModel?>(
                            BoostResultModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.BOOST_FAILED -> Gson().b<BoostResultModel?>(
                            BoostResultModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.PUSH_BADGE2_VERIFICATION -> Gson().b<PushBadge2VerificationModel?>(
                            PushBadge2VerificationModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.INSTACHAT_LASTHOUR -> Gson().b<LastHourInstachatModel?>(
                            LastHourInstachatModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> Gson().b<DontLetGoOfferNotificationModel?>(
                            DontLetGoOfferNotificationModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.PREMIUM_OFFER -> Gson().b<PremiumIdModel?>(
                            PremiumIdModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.PURCHASELY_PAYWALL -> Gson().b<PurchaselyPaywalllModel?>(
                            PurchaselyPaywalllModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> Gson().b<PurchaselyPaywalllModel?>(
                            PurchaselyPaywalllModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.REWARD_VIDEOS -> Gson().b<NotificationRewardModel?>(
                            NotificationRewardModel::class.java,
                            extras.getString("jsonData")
                        )
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> Gson().b<ConsumableRewardGivenModel?>(
                            ConsumableRewardGivenModel::class.java,
                            extras.getString("jsonData")
                        )
                    }
                    // Only USER_DELETED changes state here. This check runs after the when, so
                    // anything thrown while handling that branch stops the dismiss event from
                    // being set.
                    if (notificationType == NotificationType.USER_DELETED) {
                        viewModel.dismissEvent.value = true
                    }
                }
            } else {
                if (intent.getStringExtra("action") != null && intent.getStringExtra(
                        "jsonData"
                    ) != null
                ) {
                    // The intent extras are copied into a fresh Bundle, so this branch reads the
                    // same two keys the first branch reads from extras.
                    val notificationBundle = Bundle()
                    notificationBundle.apply {
                        putString("action", intent.getStringExtra("action"))
                        putString(
                            "jsonData",
                            intent.getStringExtra("jsonData")
                        )
                    }
                    val notificationType = notificationBundle.getString("action").checkNotificationType()
                    when (notificationType) {
                        NotificationType.MESSAGE -> Gson().b<ConversationData>(
                            ConversationData::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.MATCH -> Gson().fromJson<List<Any?>?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), HomeViewModel.MatchListTypeFromBundle().type
                        )
                        NotificationType.NEW_LIKE_RECEIVED -> Gson().b<LikedYouNotificationEvent>(
                            LikedYouNotificationEvent::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.UN_MATCHED -> Gson().b<LoveRequest>(
                            LoveRequest::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.COUNTER_RESET -> Gson().b<ItemFilter>(
                            ItemFilter::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.USER_DELETED -> Gson().b<CognitoUser2>(
                            CognitoUser2::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.PROFILE_COMPLETION_REMINDER,
                        NotificationType.VERIFY_USER_ATTRIBUTE,
                        NotificationType.NEW_REFERRAL_REWARD,
                        NotificationType.UPDATE_REMOTE_CONFIG,
                        NotificationType.VERIFY_YOUR_IMAGE,
                        NotificationType.DOWNLOAD_DATA,
                        NotificationType.OPEN_PREMIUM_PAYWALL,
                        NotificationType.NEW_GROUPED_LIKES,
                        NotificationType.SETUP_ACCOUNT_CREDENTIALS,
                        NotificationType.EXTRA_SWIPES_REWARDED_MALE,
                        NotificationType.FEATURED_USERS_RESET,
                        NotificationType.NEW_PROFILE_VISIT_RECEIVED,
                        NotificationType.SHOW_INSTACHAT_PAYWALL,
                        NotificationType.SHOW_BOOST_PAYWALL,
                        NotificationType.NONE -> {
                        }
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> Gson().b<LikeMessageModel?>(
                            LikeMessageModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.DISLIKE_INSTACHAT -> Gson().b<DislikeInstaChatModel?>(
                            DislikeInstaChatModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.BADGE_2 -> Gson().b<Badge2ApprovalModel?>(
                            Badge2ApprovalModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> Gson().b<CallModel?>(
                            CallModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.END_VIDEO_CALL -> Gson().b<EndVideoCallModel?>(
                            EndVideoCallModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.VIDEO_CALL_ACCEPTED -> Gson().b<CallInfo?>(
                            CallInfo::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> Gson().b<NewLocalSubscriptionModel?>(
                            NewLocalSubscriptionModel::class.java, notificationBundle.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.IMPRESSIONS_REWARDED -> Gson().b<ImpressionsRewarded?>(
                            ImpressionsRewarded::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.DISABLED_STATE_CHANGED -> Gson().b<DisableStateChanged?>(
                            DisableStateChanged::class.java, notificationBundle.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.PREMIUM_SPECIAL_OFFER -> Gson().b<SpecialOfferDataModel?>(
                            SpecialOfferDataModel::class.java, notificationBundle.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.PREMIUM_PAY_1_GET_1 -> Gson().b<SpecialOfferDataModel?>(
                            SpecialOfferDataModel::class.java, notificationBundle.getString(
                                "jsonData"
                            )
                        )
                        NotificationType.BOOST_SUCCESS -> Gson().b<BoostResultModel?>(
                            BoostResultModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.BOOST_FAILED -> Gson().b<BoostResultModel?>(
                            BoostResultModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.PUSH_BADGE2_VERIFICATION -> Gson().b<PushBadge2VerificationModel?>(
                            PushBadge2VerificationModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.INSTACHAT_LASTHOUR -> Gson().b<LastHourInstachatModel?>(
                            LastHourInstachatModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> Gson().b<DontLetGoOfferNotificationModel?>(
                            DontLetGoOfferNotificationModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.PREMIUM_OFFER -> Gson().b<PremiumIdModel?>(
                            PremiumIdModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.PURCHASELY_PAYWALL -> Gson().b<PurchaselyPaywalllModel?>(
                            PurchaselyPaywalllModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> Gson().b<PurchaselyPaywalllModel?>(
                            PurchaselyPaywalllModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.REWARD_VIDEOS -> Gson().b<NotificationRewardModel?>(
                            NotificationRewardModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> Gson().b<ConsumableRewardGivenModel?>(
                            ConsumableRewardGivenModel::class.java,
                            notificationBundle.getString("jsonData")
                        )
                    }
                    if (notificationType == NotificationType.USER_DELETED) {
                        viewModel.dismissEvent.value = true
                    }
                }
            }
        }
    }


    /**
     * This throws if called after onDestroy, because binding is null by then. The text is
     * overwritten at the next onResume.
     */
    fun setHeaderText(text: String) {
        binding!!.titleText.text = text
    }
}

// Maps a notification action to its type; unknown or missing actions map to NONE.
private fun String?.checkNotificationType(): NotificationType {
    // Matching is exact and case-sensitive. Some action strings carry a dotted prefix and some do
    // not, so look a type up by the exact string, not by its constant name.
    return when (this) {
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
}
