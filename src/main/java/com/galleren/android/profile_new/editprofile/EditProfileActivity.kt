/*
 * Runs a profile editing flow: a navigation host of per-field edit screens sits under a toolbar
 * with a title, a progress bar and two floating action buttons, and all of them share one view
 * model. The primary button, the secondary button, the toolbar arrow and system back all lead to
 * updateForDestination, which maps the current destination to a selection reset and a raised
 * LiveData flag; back also pops to the main edit screen. In the other direction, view model
 * LiveData restyles the buttons and fills the progress bar. While the activity is started, a local
 * broadcast receiver classifies notification payloads and raises dismissEvent for a deleted
 * account.
 */
package com.galleren.android.profile_new.editprofile

import com.galleren.android.R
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
import analytics2.TrackingEvent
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
import di.ProfileComponentImpl

import analytics.ClevertapEvents
import analytics.UnlockEntryPoint

import app.profile.editprofile.VibrateOnToggle

import app.user.coroutines.DuaAccount

import profile.di.ProfileComponent

import app.home.callbacks.DestinationChangeListener
import app.home.callbacks.ScreenObserver

import app.livedata.observeOnce

import app.model.CallInfo
import app.model.CognitoUserModel
import app.model.MatchListTypeFromBundle
import app.model.ItemFilter
import app.model.LikedYouNotificationEvent
import app.model.LoveRequest

import app.notification.NotificationType

import app.photos2.ProfileImageObserver

import state.ButtonState

import app.util2.hideSoftInput
import app.util2.styleActionButton

import profile.editprofile.viewmodel.ShareEditProfileViewModel

/**
 * Fields are filled in onCreate in a fixed order: the component and factory come first, then the
 * layout, then the nav controller, because each step reads what the one before it produced.
 */
class EditProfileActivity : AppCompatActivity() {

    /**
     * Assigned once in onCreate, like every lateinit field here; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var editProfileComponent: ProfileComponent
    /**
     * The delegate is lazy and reads viewModelFactory only on first access, so nothing may touch
     * viewModel before onCreate assigns the factory. The instance is kept in the activity's
     * ViewModelStore, so it survives a configuration change, and the factory is consulted only
     * when no stored instance exists yet.
     */
    val viewModel by viewModels<ShareEditProfileViewModel> { viewModelFactory }

    /**
     * Assigned in onCreate from the profile component, before any viewModel read.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Built in onCreate from the inner component of the same profile component that also supplies
     * the view model factory.
     */
    lateinit var duaAccount: DuaAccount

    /**
     * Found from the nav host inside the inflated layout. onBackPressed, the primary button
     * handler and onSupportNavigateUp all read its current destination.
     */
    lateinit var navController: NavController

    /**
     * Nullable so onDestroy can drop the view tree. Between setContentView in onCreate and
     * onDestroy it is non-null, and every access uses !!.
     */
    var binding: ToolbarScreenBinding? = null

    /**
     * Built with no top-level destination ids. Its fallback listener runs when NavigationUI cannot
     * navigate up any further.
     */
    private lateinit var appBarConfiguration: AppBarConfiguration

    /**
     * Returns the component created in onCreate, so it may only be called after onCreate has run.
     */
    fun getEditProfileComponent(): ProfileComponent {
        return editProfileComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The service container's factory yields a core component whose inner component feeds
        // ProfileComponentImpl. The view model factory and the account below are both taken from
        // that one instance.
        val coreComponent = (application as DuaApplication).getServiceContainer().editProfileComponentFactory()
        val component = ProfileComponentImpl(coreComponent.component)
        editProfileComponent = component
        viewModelFactory = component.viewModelFactory()
        duaAccount = AppComponentImpl.createDuaAccount(component.component)

        // This must come before findNavController below, because the nav host with
        // R.id.edit_profile_nav_host_fragment lives in this layout; it is also the point from
        // which binding is non-null.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_edit_profile2)

        val intent = intent
        // A missing extra reads as false and leaves syncCompleteEvent untouched; only an explicit
        // true clears it to null. When this branch runs, it is the first viewModel access and so
        // creates the view model; otherwise the dismissEvent observer below creates it.
        if (intent != null && intent.getBooleanExtra("CONNECT_INSTAGRAM_INTENT", false)) {
            viewModel.syncCompleteEvent.value = null
        }

        binding!!.apply {
            lifecycleOwner = this@EditProfileActivity
            setSupportActionBar(toolbar)
            // Throws if the view with that id carries no NavController, so the layout and this id
            // have to change together.
            navController = Navigation.findNavController(this@EditProfileActivity, R.id.edit_profile_nav_host_fragment)
            // With no top-level ids, every destination, including the start one, counts as not
            // top-level, so the action bar shows an up arrow everywhere. When NavController cannot
            // go up from the start destination, the fallback hands the call to AppCompatActivity's
            // own up handling.
            appBarConfiguration =
                AppBarConfiguration.Builder()
                    .setFallbackOnNavigateUpListener { super@EditProfileActivity.onSupportNavigateUp() }
                    .build()
            // Makes the action bar title and up arrow follow each destination change, under the
            // rules held in appBarConfiguration.
            NavigationUI.setupActionBarWithNavController(
                this@EditProfileActivity,
                navController,
                appBarConfiguration
            )
            navController.addOnDestinationChangedListener(
                DestinationChangeListener(
                    this@EditProfileActivity, 1
                )
            )
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            lifecycleOwner = this@EditProfileActivity
            // Replacing the toolbar's navigation listener sends an arrow tap to onBackPressed
            // instead of the home-item path to onSupportNavigateUp. The arrow therefore gets the
            // same per-destination step and pop as system back.
            toolbar.setNavigationOnClickListener { onBackPressed() }
            // Both buttons get their colours before any ButtonState arrives. The secondary button
            // starts with the neutral colour and back arrow, which is the same look that
            // ButtonState.SHOWN restores later.
            primaryFab.styleActionButton(R.color.highlight)
            secondaryFab.styleActionButton(R.color.neutral_light)

            secondaryFab.setImageDrawable(
                ContextCompat.getDrawable(
                    this@EditProfileActivity,
                    R.drawable.ic_baseline_arrow_back_black
                )
            )
        }

        // Each observe(this, …) here is tied to the activity lifecycle: values arrive only while
        // it is started, and the observer is removed on destroy. The broadcast receiver below also
        // reaches this observer, because it sets dismissEvent to true when a deleted-user
        // notification arrives.
        viewModel.dismissEvent.observe(this, ProfileImageObserver(this, 1))

        viewModel.currentUser.observeOnce(this, ScreenObserver(this, 4))

        // The handler passes the button and the current destination id. The safe cast yields null
        // for any view that is not a FloatingActionButton, and then updateForDestination hides no
        // keyboard. With no current destination, nothing happens.
        binding!!.primaryFab?.setOnClickListener { view ->
            navController.currentDestination?.let { destination ->
                updateForDestination(view as? FloatingActionButton, destination.id)
            }
        }
        // This takes the same path as system back, including the pop to R.id.editProfileFragment.
        binding!!.secondaryFab?.setOnClickListener {
            onBackPressed()
        }

        // ProgressBar.setProgress clamps to the bar's min and max. With a max of 100, a percentage
        // of 130 shows a full bar and -5 shows an empty one.
        viewModel.completionPercentage.observe(this) { percentage ->
            binding!!.progressBar.setProgress(percentage)
        }

        // SHOWN and NEUTRAL change only the colour and icon, never visibility. SHOWN keeps
        // whatever icon the button has, so after NEUTRAL has set the forward arrow, a later SHOWN
        // shows the highlight colour with that arrow still in place.
        viewModel.primaryValueEvent.observe(this) { value ->
            when (value) {
                ButtonState.DISABLED -> {

                }
                ButtonState.HIDDEN -> {

                }
                ButtonState.SHOWN -> {
                    binding!!.primaryFab.apply {
                        styleActionButton(R.color.highlight)
                    }
                }
                ButtonState.NEUTRAL -> {
                    binding!!.primaryFab.apply {
                        styleActionButton(R.color.neutral_light)
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditProfileActivity,
                                R.drawable.ic_arrow_forw_normal
                            )
                        )
                    }
                }
            }
        }

        // HIDDEN uses INVISIBLE rather than GONE, so the button keeps its layout space and
        // neighbouring views do not shift. SHOWN makes it visible again and restores the neutral
        // colour and back arrow set in onCreate.
        viewModel.secondaryValueEvent.observe(this) { value ->
            when (value) {
                ButtonState.DISABLED -> {
                }
                ButtonState.HIDDEN -> {
                    binding!!.secondaryFab.apply {
                        visibility = View.INVISIBLE
                    }
                }
                ButtonState.SHOWN -> {
                    binding!!.secondaryFab.apply {
                        visibility = View.VISIBLE
                        styleActionButton(R.color.neutral_light)
                        setImageDrawable(
                            ContextCompat.getDrawable(
                                this@EditProfileActivity,
                                R.drawable.ic_baseline_arrow_back_black
                            )
                        )
                    }
                }
                ButtonState.NEUTRAL -> {
                }
            }
        }

        viewModel.choiceLimitEvent.observe(this, VibrateOnToggle(this))

        // A launch without the "edit_profile_source" string extra is logged with
        // UnlockEntryPoint.PROFILE.value as its source.
        val source = intent.getStringExtra("edit_profile_source") ?: UnlockEntryPoint.PROFILE.value

        // Reads currentUser's value once, synchronously, during creation. If no user has been
        // loaded yet, the value passed in is null, and a later arrival does not resend the events
        // below.
        val numberPhotos = ClevertapEvents.resolvePremiumType(viewModel.currentUser.value)
        // The same two values go to two analytics sinks, keyed here by TrackingEvent names and
        // below by the second sink's property names. Because this sits in onCreate, the events are
        // sent again whenever the activity is recreated, for example after a rotation.
        logEnumEventWithParams(
            AnalyticsEvent.EDIT_PROFILE,
            mapOf(
                TrackingEvent.PREMIUM_TYPE.value to numberPhotos,
                TrackingEvent.EDIT_PROFILE_SOURCE.value to source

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
     * NavigationUI.navigateUp moves up the navigation stack when it can. Only if it reports false
     * does the activity's own up handling run.
     */
    override fun onSupportNavigateUp(): Boolean {
        return NavigationUI.navigateUp(navController, appBarConfiguration) || super.onSupportNavigateUp()
    }

    /**
     * The receiver is already removed in onStop, so unregistering it here again does nothing.
     * After binding is nulled, every binding!! access, including setHeaderText, throws.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        binding = null
    }

    /**
     * At destination R.id.editProfileFragment the default back behaviour runs. Anywhere else, back does not
     * leave the activity: it marks lastSyncResult, runs the same per-destination step as fabNext
     * without a button (so the keyboard is not hidden), and returns to R.id.editProfileFragment.
     */
    override fun onBackPressed() {
        if (navController.currentDestination?.id == R.id.editProfileFragment) {
            super.onBackPressed()
        } else {
            // Set before the per-destination step, so anything that reacts synchronously to the
            // flags raised there already sees it.
            viewModel.lastSyncResult = true
            // With no current destination, the step is skipped, but the pop check below still
            // runs.
            navController.currentDestination?.let {
                updateForDestination(null, it.id)
            }
            // The current destination is read again here, after updateForDestination. LiveData
            // setValue notifies active observers synchronously, so this check sees any navigation
            // those observers have already made. From R.id.jobEditFragment or R.id.descriptionEditFragment there is no pop.
            if (navController.currentDestination?.id != R.id.jobEditFragment && navController.currentDestination?.id != R.id.descriptionEditFragment) {
                // inclusive = false keeps R.id.editProfileFragment itself on the stack and removes only what is
                // above it.
                navController.popBackStack(R.id.editProfileFragment, false)
            }
        }
    }

    /**
     * Maps the current destination id to a selection reset and an event flag on the shared view
     * model. For R.id.descriptionEditFragment and R.id.jobEditFragment it hides the keyboard instead of resetting a selection,
     * and only when a button is passed. An id not listed here does nothing.
     */
    fun updateForDestination(
        saveFab: FloatingActionButton?,
        @IdRes id: Int
    ) {
        // Each branch writes true with setValue. LiveData does not compare the new value with the
        // old one, so pressing the button twice on the same screen delivers true twice. setValue
        // must run on the main thread and throws otherwise; the callers here are click handlers
        // and onBackPressed, which run there.
        when (id) {
            R.id.activitiesEditFragment -> {
                // The resetSelection arguments 1 to 8 each appear in exactly one branch. Within a
                // branch the reset runs before the flag is raised, so an observer woken by the
                // flag already sees the reset selection.
                viewModel.resetSelection(1)
                viewModel.retryEvent.value = true
            }
            R.id.childrenEditFragment -> {
                viewModel.resetSelection(8)
                viewModel.validationEvent.value = true
            }
            R.id.descriptionEditFragment -> {
                saveFab?.let {
                    hideSoftInput(it)
                }
                // The flag is raised whether or not a button was passed; only hiding the keyboard
                // depends on the button.
                viewModel.refreshEvent.value = true
            }
            R.id.hometownEditFragment -> {
                viewModel.resetSelection(5)
                viewModel.openEvent.value = true
            }
            R.id.jobEditFragment -> {
                saveFab?.let {
                    hideSoftInput(it)
                }
                // As with the description screen, loadingEvent is raised whether or not a button
                // came in.
                viewModel.loadingEvent.value = true
            }
            R.id.languagesEditFragment -> {
                viewModel.resetSelection(2)
                viewModel.closeEvent.value = true
            }
            R.id.lookingForEditFragment -> {
                viewModel.resetSelection(6)
                viewModel.errorEvent.value = true
            }
            R.id.petsEditFragment -> {
                viewModel.resetSelection(3)
                viewModel.cancelEvent.value = true
            }
            R.id.religionEditFragment -> {
                viewModel.resetSelection(4)
                viewModel.successEvent.value = true
            }
            R.id.smokingEditFragment -> {
                viewModel.resetSelection(7)
                viewModel.saveEvent.value = true
            }
        }
    }

    /**
     * The receiver listens only for local broadcasts in this process whose action is
     * "UPDATE_DATA". It is registered on every start and removed on every stop.
     */
    override fun onStart() {
        // Registration comes after super.onStart and removal comes before super.onStop, so the
        // receiver is live only inside the started window. A broadcast sent while the activity is
        // stopped is neither delivered nor queued for later.
        super.onStart()
        LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, IntentFilter("UPDATE_DATA"))
    }

    override fun onStop() {
        // Removing the receiver before super.onStop means no payload is handled once the activity
        // has begun stopping.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver)
        super.onStop()
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so a title set through setHeaderText lasts only until the
        // activity next resumes, for example after returning from another screen.
        val helloHttp = getString(R.string.edit_profile_hello_http)
        binding!!.titleText.text = helloHttp
    }

    // Parses locally broadcast notification payloads; a deleted user triggers the dismiss event.
    private val broadcastReceiver = object : BroadcastReceiver() {
        // LocalBroadcastManager.sendBroadcast delivers on the main looper, which the setValue at
        // the end of this method requires.
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                // Both "action" and "jsonData" must be present as keys; an intent that carries
                // only one of them is ignored.
                if (extras.containsKey("action") && extras.containsKey("jsonData")) {
                    // A null "action" value is also accepted here and classified as NONE.
                    val notificationType = extras.getString("action").checkNotificationType()
                    // Every type that carries a payload is run through Gson before the
                    // deleted-user check. A malformed jsonData makes fromJson throw
                    // JsonSyntaxException, which leaves onReceive before that check; a null
                    // jsonData string makes Gson return null without throwing.
                    when (notificationType) {
                        NotificationType.MESSAGE -> Gson().fromJson<ConversationData?>(
                            extras.getString("jsonData"),
                            ConversationData::class.java
                        )
                        // MATCH passes a Type from MatchListTypeFromBundle instead of a class.
                        // This is the usual way to give Gson a generic list type that erasure
                        // would otherwise lose.
                        NotificationType.MATCH -> Gson().fromJson<List<Any?>?>(
                            extras.getString(
                                "jsonData"
                            ), MatchListTypeFromBundle().type
                        )
                        NotificationType.NEW_LIKE_RECEIVED -> Gson().fromJson<LikedYouNotificationEvent?>(
                            extras.getString("jsonData"),
                            LikedYouNotificationEvent::class.java
                        )
                        NotificationType.UN_MATCHED -> Gson().fromJson<LoveRequest?>(extras.getString("jsonData"),
                            LoveRequest::class.java
                        )
                        NotificationType.COUNTER_RESET -> Gson().fromJson<ItemFilter?>(extras.getString("jsonData"),
                            ItemFilter::class.java
                        )
                        NotificationType.USER_DELETED -> Gson().fromJson<CognitoUserModel?>(
                            extras.getString("jsonData"),
                            CognitoUserModel::class.java
                        )
                        // These types have no payload model, and their branch does nothing.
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
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> Gson().fromJson<LikeMessageModel?>(
                            extras.getString("jsonData"),
                            LikeMessageModel::class.java
                        )
                        NotificationType.DISLIKE_INSTACHAT -> Gson().fromJson<DislikeInstaChatModel?>(
                            extras.getString("jsonData"),
                            DislikeInstaChatModel::class.java
                        )
                        NotificationType.BADGE_2 -> Gson().fromJson<Badge2ApprovalModel?>(
                            extras.getString("jsonData"),
                            Badge2ApprovalModel::class.java
                        )
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> Gson().fromJson<CallModel?>(
                            extras.getString("jsonData"),
                            CallModel::class.java
                        )
                        NotificationType.END_VIDEO_CALL -> Gson().fromJson<EndVideoCallModel?>(
                            extras.getString("jsonData"),
                            EndVideoCallModel::class.java
                        )
                        NotificationType.VIDEO_CALL_ACCEPTED -> Gson().fromJson<CallInfo?>(extras.getString("jsonData"),
                            CallInfo::class.java
                        )
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> Gson().fromJson<NewLocalSubscriptionModel?>(
                            extras.getString(
                                "jsonData"
                            ), NewLocalSubscriptionModel::class.java
                        )
                        NotificationType.IMPRESSIONS_REWARDED -> Gson().fromJson<ImpressionsRewarded?>(
                            extras.getString("jsonData"),
                            ImpressionsRewarded::class.java
                        )
                        NotificationType.DISABLED_STATE_CHANGED -> Gson().fromJson<DisableStateChanged?>(
                            extras.getString(
                                "jsonData"
                            ), DisableStateChanged::class.java
                        )
                        // PREMIUM_SPECIAL_OFFER and PREMIUM_PAY_1_GET_1 decode into the same
                        // SpecialOfferDataModel, just as the two boost results below share
                        // BoostResultModel.
                        NotificationType.PREMIUM_SPECIAL_OFFER -> Gson().fromJson<SpecialOfferDataModel?>(
                            extras.getString(
                                "jsonData"
                            ), SpecialOfferDataModel::class.java
                        )
                        NotificationType.PREMIUM_PAY_1_GET_1 -> Gson().fromJson<SpecialOfferDataModel?>(
                            extras.getString(
                                "jsonData"
                            ), SpecialOfferDataModel::class.java
                        )
                        NotificationType.BOOST_SUCCESS -> Gson().fromJson<BoostResultModel?>(
                            extras.getString("jsonData"),
                            BoostResultModel::class.java
                        )
                        NotificationType.BOOST_FAILED -> Gson().fromJson<BoostResultModel?>(
                            extras.getString("jsonData"),
                            BoostResultModel::class.java
                        )
                        NotificationType.PUSH_BADGE2_VERIFICATION -> Gson().fromJson<PushBadge2VerificationModel?>(
                            extras.getString("jsonData"),
                            PushBadge2VerificationModel::class.java
                        )
                        NotificationType.INSTACHAT_LASTHOUR -> Gson().fromJson<LastHourInstachatModel?>(
                            extras.getString("jsonData"),
                            LastHourInstachatModel::class.java
                        )
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> Gson().fromJson<DontLetGoOfferNotificationModel?>(
                            extras.getString("jsonData"),
                            DontLetGoOfferNotificationModel::class.java
                        )
                        NotificationType.PREMIUM_OFFER -> Gson().fromJson<PremiumIdModel?>(
                            extras.getString("jsonData"),
                            PremiumIdModel::class.java
                        )
                        // The plain and boost paywall actions share one payload model.
                        NotificationType.PURCHASELY_PAYWALL -> Gson().fromJson<PurchaselyPaywalllModel?>(
                            extras.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java
                        )
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> Gson().fromJson<PurchaselyPaywalllModel?>(
                            extras.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java
                        )
                        NotificationType.REWARD_VIDEOS -> Gson().fromJson<NotificationRewardModel?>(
                            extras.getString("jsonData"),
                            NotificationRewardModel::class.java
                        )
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> Gson().fromJson<ConsumableRewardGivenModel?>(
                            extras.getString("jsonData"),
                            ConsumableRewardGivenModel::class.java
                        )
                    }
                    // This is the one type that changes state here. For example, action
                    // "users.deleted" becomes USER_DELETED, its payload is parsed as
                    // CognitoUserModel, and dismissEvent becomes true, which reaches the
                    // ProfileImageObserver attached in onCreate.
                    if (notificationType == NotificationType.USER_DELETED) {
                        viewModel.dismissEvent.value = true
                    }
                }
            } else {
                if (intent.getStringExtra("action") != null && intent.getStringExtra(
                        "jsonData"
                    ) != null
                ) {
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
                        NotificationType.MESSAGE -> Gson().fromJson<ConversationData>(
                            notificationBundle.getString("jsonData"),
                            ConversationData::class.java
                        )
                        NotificationType.MATCH -> Gson().fromJson<List<Any?>?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), MatchListTypeFromBundle().type
                        )
                        NotificationType.NEW_LIKE_RECEIVED -> Gson().fromJson<LikedYouNotificationEvent>(
                            notificationBundle.getString("jsonData"),
                            LikedYouNotificationEvent::class.java
                        )
                        NotificationType.UN_MATCHED -> Gson().fromJson<LoveRequest>(
                            notificationBundle.getString("jsonData"),
                            LoveRequest::class.java
                        )
                        NotificationType.COUNTER_RESET -> Gson().fromJson<ItemFilter>(
                            notificationBundle.getString("jsonData"),
                            ItemFilter::class.java
                        )
                        NotificationType.USER_DELETED -> Gson().fromJson<CognitoUserModel>(
                            notificationBundle.getString("jsonData"),
                            CognitoUserModel::class.java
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
                        NotificationType.IS_LIKED_MESSAGE_STATE_CHANGED -> Gson().fromJson<LikeMessageModel?>(
                            notificationBundle.getString("jsonData"),
                            LikeMessageModel::class.java
                        )
                        NotificationType.DISLIKE_INSTACHAT -> Gson().fromJson<DislikeInstaChatModel?>(
                            notificationBundle.getString("jsonData"),
                            DislikeInstaChatModel::class.java
                        )
                        NotificationType.BADGE_2 -> Gson().fromJson<Badge2ApprovalModel?>(
                            notificationBundle.getString("jsonData"),
                            Badge2ApprovalModel::class.java
                        )
                        NotificationType.VIDEOCALLS_NEWVIDEOCALL -> Gson().fromJson<CallModel?>(
                            notificationBundle.getString("jsonData"),
                            CallModel::class.java
                        )
                        NotificationType.END_VIDEO_CALL -> Gson().fromJson<EndVideoCallModel?>(
                            notificationBundle.getString("jsonData"),
                            EndVideoCallModel::class.java
                        )
                        NotificationType.VIDEO_CALL_ACCEPTED -> Gson().fromJson<CallInfo?>(
                            notificationBundle.getString("jsonData"),
                            CallInfo::class.java
                        )
                        NotificationType.NEW_LOCAL_SUBSCRIPTION -> Gson().fromJson<NewLocalSubscriptionModel?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), NewLocalSubscriptionModel::class.java
                        )
                        NotificationType.IMPRESSIONS_REWARDED -> Gson().fromJson<ImpressionsRewarded?>(
                            notificationBundle.getString("jsonData"),
                            ImpressionsRewarded::class.java
                        )
                        NotificationType.DISABLED_STATE_CHANGED -> Gson().fromJson<DisableStateChanged?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), DisableStateChanged::class.java
                        )
                        NotificationType.PREMIUM_SPECIAL_OFFER -> Gson().fromJson<SpecialOfferDataModel?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), SpecialOfferDataModel::class.java
                        )
                        NotificationType.PREMIUM_PAY_1_GET_1 -> Gson().fromJson<SpecialOfferDataModel?>(
                            notificationBundle.getString(
                                "jsonData"
                            ), SpecialOfferDataModel::class.java
                        )
                        NotificationType.BOOST_SUCCESS -> Gson().fromJson<BoostResultModel?>(
                            notificationBundle.getString("jsonData"),
                            BoostResultModel::class.java
                        )
                        NotificationType.BOOST_FAILED -> Gson().fromJson<BoostResultModel?>(
                            notificationBundle.getString("jsonData"),
                            BoostResultModel::class.java
                        )
                        NotificationType.PUSH_BADGE2_VERIFICATION -> Gson().fromJson<PushBadge2VerificationModel?>(
                            notificationBundle.getString("jsonData"),
                            PushBadge2VerificationModel::class.java
                        )
                        NotificationType.INSTACHAT_LASTHOUR -> Gson().fromJson<LastHourInstachatModel?>(
                            notificationBundle.getString("jsonData"),
                            LastHourInstachatModel::class.java
                        )
                        NotificationType.SHOW_DONT_LET_GO_OFFER -> Gson().fromJson<DontLetGoOfferNotificationModel?>(
                            notificationBundle.getString("jsonData"),
                            DontLetGoOfferNotificationModel::class.java
                        )
                        NotificationType.PREMIUM_OFFER -> Gson().fromJson<PremiumIdModel?>(
                            notificationBundle.getString("jsonData"),
                            PremiumIdModel::class.java
                        )
                        NotificationType.PURCHASELY_PAYWALL -> Gson().fromJson<PurchaselyPaywalllModel?>(
                            notificationBundle.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java
                        )
                        NotificationType.PURCHASELY_BOOST_PAYWALL -> Gson().fromJson<PurchaselyPaywalllModel?>(
                            notificationBundle.getString("jsonData"),
                            PurchaselyPaywalllModel::class.java
                        )
                        NotificationType.REWARD_VIDEOS -> Gson().fromJson<NotificationRewardModel?>(
                            notificationBundle.getString("jsonData"),
                            NotificationRewardModel::class.java
                        )
                        NotificationType.CONSUMABLE_REWARD_GIVEN -> Gson().fromJson<ConsumableRewardGivenModel?>(
                            notificationBundle.getString("jsonData"),
                            ConsumableRewardGivenModel::class.java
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
     * The text set here stays only until the next onResume, which resets the title to
     * R.string.edit_profile_hello_http.
     */
    fun setHeaderText(text: String) {
        binding!!.titleText.text = text
    }
}

// Maps a notification action to its type; unknown or missing actions map to NONE.
private fun String?.checkNotificationType(): NotificationType {
    // when compares with String equality, which is case-sensitive and does no trimming.
    // "users.deleted" yields USER_DELETED, while "Users.deleted" or "users.deleted " fall to NONE.
    // The literals are all distinct, so their order does not change any result.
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
