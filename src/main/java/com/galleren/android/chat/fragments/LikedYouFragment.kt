/*
 * Shows the users who liked the current user in a two-column grid and handles what the viewer does
 * with them: taps, swipes, reports, rewarded ads and premium prompts. Every view model is scoped
 * to the hosting HomeActivity, so the like list and its counters are shared with other screens of
 * that activity. onCreateView inflates the binding and registers a local broadcast receiver, and
 * onDestroyView unregisters it. initialize sets up the grid and the list observers, and
 * setupObservers sets up buttons and event streams; both dereference binding, so they need a live
 * view. Taps from two event streams go through LikedItemHandler, which chooses between a gating
 * dialog, a help screen, a survey, the premium screen, or the profile sheet.
 */
package com.galleren.android.chat.fragments

import app.chat.adapters.LikesAdapter
import app.chat.ui2.ExpiryTextPositioner
import app.chat.ui2.LikedYouMatchObserver
import app.chat.ui2.LikedYouSwipeObserver
import app.chat.ui2.LikedYouScrollListener
import app.chat.ui2.LikedYouSpanSizeLookup
import app.chat.ui2.LikedYouUpsellAction
import app.chat.ui2.ListUpdateObserver
import app.chat.ui2.ObserverDispatcher
import app.chat.ui2.ProfileImageSheetAction
import app.chat.ui2.WatchAdsSheetAction
import app.location.ui.FragmentStateObserver
import ads.WatchLikedYouAdBottomSheetFragment
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import unnamed.AnalyticsTracker
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.DuaFragment
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.InstagramToken
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.fragments.VerificationInProgressDialog
import com.galleren.android.home.fragments.VerifyYourProfileDialog
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.settings.fragments.Badge2Status
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import databinding.FragmentLikedYouBinding
import analytics.EventScreen
import analytics.ClevertapEvents
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.decreaseIntercationCount
import hooks.FragmentHooks
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.chat.viewmodel.LikedYouViewModel
import likedyou.RewardedLikesViewModel
import com.yuyakaido.android.cardstackview.Direction
import api.response.ApiResult
import app.premium.billing.showStoreUnavailableDialog
import app.premium.PremiumTrigger
import upsell.items.PremiumItemsAdapter
import app.premium.billing.launchPremium
import report.ReportViewModel
import app.social.SendMessageRequest
import rewards.RewardAdType
import app.data.models.PollfishSurveyState
import app.util2.applyAppLocale
import app.util2.Gender
import unnamed.ToastUtils
import analytics2.logEnumEventWithParams
import analytics2.logScreenView
import analytics2.logEnumEvent

/**
 * Acts as the listener for the profile sheet, the verify-profile dialog and the watch-ad bottom
 * sheet, so those components call back into the overrides below.
 */
class LikedYouFragment : DuaFragment(), UserProfileFragment.UserProfileInteract,
    UserProfileFragment.UserDismissListener, VerifyYourProfileDialog.VerifyYourProfileDialogListener,
    WatchLikedYouAdBottomSheetFragment.WatchLikedYouAdBottomSheetListener {

    /**
     * Set only between onCreateView and onDestroyView; every binding!! below throws if it runs
     * outside that window.
     */
    var binding: FragmentLikedYouBinding? = null

    /**
     * Filled by the inject call in onAttach, which runs before the first view model access in
     * onCreateView; a lazy view model read before injection would throw.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner producer returns the activity, so fragments of the same HomeActivity share one
     * instance; the cast throws if the fragment is hosted by another activity.
     */
    val likedYouViewModel by viewModels<LikedYouViewModel>({ activity as HomeActivity }) { viewModelFactory }
    val homeViewModel by viewModels<HomeViewModel>({ activity as HomeActivity }) { viewModelFactory }
    private val profileViewModel by viewModels<ReportViewModel>({ activity as HomeActivity }) { viewModelFactory }
    private val rewardViewModel by viewModels<RewardedLikesViewModel>({ activity as HomeActivity }) { viewModelFactory }

    /**
     * A single handler serves both item-click streams in setupObservers; as an inner class it
     * reads the fragment's view models and fragment managers.
     */
    private val itemClickHandler = LikedItemHandler()

    /**
     * Applies the app locale to the context before injection, then injects this fragment through
     * the activity's homeComponent.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        (requireActivity() as HomeActivity).homeComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments
    }

    /**
     * Besides inflating, this registers the premium receiver and reports the screen view to two
     * analytics pipelines with the same premium and verification values.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentLikedYouBinding.inflate(layoutInflater)
        val filter = IntentFilter("premium_intent")
        // Registered once for each view lifetime; onDestroyView unregisters the same receiver
        // instance.
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(premiumReceiver, filter)

        val premium = ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
        val currentUser = likedYouViewModel.userLiveData.value
        // Reports the badge2 value itself when it is processing or approved, "required" for a
        // woman with any other badge state, and null otherwise; for example, an approved user
        // reports the approved status string and a man without a badge reports null.
        val verificationStatus =
            if (currentUser?.badge2 == Badge2Status.PROCESSING.status || likedYouViewModel.userLiveData.value?.badge2 == Badge2Status.APPROVED.status) {
                likedYouViewModel.userLiveData.value?.badge2
            } else if (likedYouViewModel.userLiveData.value?.gender == Gender.WOMAN.value) {
                "required"
            } else {
                null
            }

        ClevertapEvents.pushEvent(
            ClevertapEventEnum.LIKED_YOU_SCREENVIEW,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premium,
                ClevertapEventPropertyEnum.VERIFICATION_STATUS.propertyName to verificationStatus
            )
        )

        // The count parameter is always 1 because each call records a single screen view.
        logEnumEventWithParams(
            AnalyticsEvent.LIKED_YOU_SCREENVIEW,
            mapOf(
                TrackingEvent.LIKED_YOU_BUTTONCLICK_COUNT.value to 1L,
                TrackingEvent.PREMIUM_TYPE.value to premium,
                TrackingEvent.VERIFICATION_STATUS.value to verificationStatus
            )
        )

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The first flag is true while boostUsed is below rewindLimit, e.g. 2 used of 3 gives true
        // and 3 of 3 gives false; the second flag is whether the activity's rewarded ad is ready.
        likedYouViewModel.updateShowRewardedAd(
            homeViewModel.boostUsed < homeViewModel.rewindLimit,
            (requireActivity() as HomeActivity).rewardedAd.isReady
        )

        FragmentHooks.register(this)
    }

    /**
     * The receiver is unregistered and the adapter detached before binding is cleared; after that,
     * any binding!! access throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(premiumReceiver)
        // Setting the adapter to null makes the RecyclerView release its views and stop observing
        // the adapter before the binding is dropped.
        binding!!.list.adapter = null
        binding = null
    }

    /**
     * HomeActivity holds a reference to this fragment only while it is resumed; onResume sets it
     * again.
     */
    override fun onPause() {
        super.onPause()
        (activity as HomeActivity).likedYouFragment = null
    }

    override fun onResume() {
        super.onResume()
        saveLastVisitTime()
        (activity as HomeActivity).likedYouFragment = this

        logScreenView(TrackingEvent.LIKED_YOU_TAB_SCREEN.value)

        // Drops likes whose user has a null or empty cognitoUserId, e.g. five likes with one blank
        // id become four, so later code that reads cognitoUserId with !! does not meet them. A
        // null list stays null, and writing the value back notifies observers even when nothing
        // was removed.
        likedYouViewModel.likedUsersLiveData.apply {
            val likes = this.value?.toMutableList()
            likes?.removeAll { it.user.cognitoUserId.isNullOrEmpty() }
            this.value = likes
        }
        // Position 0 is refreshed only when the adapter has at least one row, because notifying
        // position 0 of an empty adapter would be invalid. The rewarded-ad flags are recomputed
        // first so the redrawn row uses current values.
        if (binding!!.list.adapter != null && (binding!!.list.adapter?.itemCount ?: 0) >= 1) {
            likedYouViewModel.updateShowRewardedAd(
                homeViewModel.boostUsed < homeViewModel.rewindLimit,
                (requireActivity() as HomeActivity).rewardedAd.isReady
            )
            binding!!.list.adapter?.notifyItemChanged(0)
        }
    }

    /**
     * Removes the liked user from the home feed and featured lists and counts one swipe. The
     * interaction count is decremented on the IO dispatcher in homeViewModel's scope, so the work
     * is not tied to this fragment's lifecycle.
     */
    fun refreshHomeUser(likedUser: RecommendedUserModel) {
        with(homeViewModel) {
            removeUserWhenSwipeFromLikedYou(likedUser)
            removeFeaturedProfile(likedUser)
            swipeUsed++
            viewModelScope.launch(Dispatchers.IO) {
                decreaseIntercationCount()
            }
        }
    }

    /**
     * Both arguments are ignored. The verification screen is started with request code 85, which
     * onActivityResult checks against the same number.
     */
    override fun onOptionSelected(
        openedFrom: VerifyYourProfileDialog.VerifyYourProfileOpenedFrom,
        source: String?,
    ) {
        ClevertapEvents.pushVerifyProfileImageInitiated(
            ClevertapVerificationSourceValues.LIKED_YOU.value
        )
        startActivityForResult(
            Intent(requireContext(), ImageVerificationActivity::class.java),
            85
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only a successful return from that request rebinds every row; cancelled results and
        // other request codes change nothing here.
        if (requestCode == 85 && resultCode == Activity.RESULT_OK) {
            binding!!.list.adapter?.notifyDataSetChanged()
        }
    }

    override fun initialize() {
        // The layout manager is set first because the cast two lines below reads it back from the
        // list.
        binding!!.list.layoutManager = GridLayoutManager(context, 2)
        val adapter =
            LikesAdapter(
                likedYouViewModel,
                ExpiryTextPositioner(this),
                ProfileImageSheetAction(this),
                LikedYouUpsellAction(this),
                WatchAdsSheetAction(this)
            )
        binding!!.list.adapter = adapter

        val layoutManager = (binding!!.list.layoutManager as GridLayoutManager)
        // With two columns, position 0, loading and verify rows take the full row and every other item takes one cell.
        layoutManager.spanSizeLookup = LikedYouSpanSizeLookup(this, adapter)

        // The scroll listener gets the same adapter instance as the span lookup.
        binding!!.list.addOnScrollListener(LikedYouScrollListener(this, adapter))

        // Any state emission stops the pull-to-refresh spinner, whatever the state is; a second
        // observer on the same LiveData handles the state itself.
        likedYouViewModel.stateLiveData.observe(viewLifecycleOwner) {
            binding?.refresh?.isRefreshing = false
        }
        likedYouViewModel.stateLiveData.observe(viewLifecycleOwner, FragmentStateObserver(this, 1))

        // Observers bound to viewLifecycleOwner are removed when the view is destroyed, so a new
        // view registers them again without duplicates.
        likedYouViewModel.likedUsersLiveData.observe(viewLifecycleOwner, ListUpdateObserver(0, adapter, this))
    }

    /**
     * Stores the current time in milliseconds under lastLikedYouVisitTime and clears the
     * new-conversations flag; it is called on every resume and after new likes are merged.
     */
    fun saveLastVisitTime() {
        likedYouViewModel.duaSharedPrefs.putLong(
            R.string.lastLikedYouVisitTime,
            System.currentTimeMillis()
        )
        homeViewModel.hasNewConversations.value = false
    }

    override fun onSwipe(
        direction: Direction,
        model: RecommendedUserModel,
        fromHomeFeed: Boolean
    ) {
        // Each swipe adds a fresh observer to the LiveData returned by interactUser, bound to the
        // view lifecycle; the !! on cognitoUserId throws for a model without an id.
        when (direction) {
            Direction.Left -> {
                // Left, right and top swipes map to dislike, like and super like; other directions
                // do nothing. A dislike's result goes to the observer that drops the user; a like's or
                // super like's to the observers that show the match.
                likedYouViewModel.interactUser(model.cognitoUserId!!, InteractionType.DISLIKE)
                    .observe(viewLifecycleOwner, LikedYouSwipeObserver(this, model))
            }
            Direction.Right -> {
                likedYouViewModel.interactUser(model.cognitoUserId!!, InteractionType.LIKE)
                    .observe(viewLifecycleOwner, LikedYouMatchObserver(this, model))
            }
            Direction.Top -> {
                likedYouViewModel.interactUser(model.cognitoUserId!!, InteractionType.SUPER_LIKE)
                    .observe(viewLifecycleOwner, ObserverDispatcher(0, this, model))
            }
            else -> {}
        }
    }

    /**
     * Refetches likes only when the broadcast_premium extra is true; a null intent or a missing
     * extra leaves the list alone. The field is created with the fragment, before onCreateView
     * registers it.
     */
    private val premiumReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val fromHomeActivity = intent?.getBooleanExtra("broadcast_premium", false)
            if (fromHomeActivity == true) {
                with(likedYouViewModel) {
                    fetchLikes(true)
                }
            }
        }
    }

    override fun setupObservers() {
        binding!!.button.setOnClickListener { findNavController().navigateUp() }
        // An empty click listener makes the frame clickable, so it consumes taps instead of
        // letting them reach views behind it.
        binding!!.frame.setOnClickListener { }
        binding!!.actionButton.setOnClickListener { findNavController().navigateUp() }

        // Merges a batch of new likes into the shared list. Iterating in reverse while inserting
        // at index 0 keeps the batch's order at the top: with [C] and a batch [A, B], B is
        // inserted first, then A, giving [A, B, C].
        homeViewModel.userLikesList.observe(viewLifecycleOwner) { newLikes ->
            if (newLikes != null) {
                for (newLike in newLikes.reversed()) {
                    val likes = likedYouViewModel.likedUsersLiveData
                    if (likes.value != null) {
                        // A like whose userId is already in the list is skipped and does not raise
                        // the interaction count; each like that is added raises it by exactly 1.
                        val existing = likes.value!!.firstOrNull { it.user.userId == newLike.user.userId }
                        if (existing == null) {
                            val updated = likes.value!!.toMutableList()
                            updated.add(0, newLike)
                            likes.value = updated
                            likedYouViewModel.updateInteractionCount(1)
                        }
                        continue
                    }
                    // When the list is still null, the first new like starts it; later likes in
                    // the batch see a non-null list and take the branch above.
                    likes.value = arrayListOf(newLike)
                    likedYouViewModel.updateInteractionCount(1)
                }
                saveLastVisitTime()
                // Clearing the source keeps the same batch from being merged again; the resulting
                // null emission is ignored by the check at the top.
                homeViewModel.userLikesList.value = null
            }
        }

        // Taps from the home view model and from the likes view model both go through the same
        // handler, so both get the same gating.
        homeViewModel.userLikesEvent.observe(viewLifecycleOwner) {
            itemClickHandler.onItemClicked(it)
        }

        likedYouViewModel.userInteractionEvents.observe(viewLifecycleOwner) {
            itemClickHandler.onItemClicked(it)
        }

        binding!!.refresh.setOnRefreshListener { likedYouViewModel.fetchLikes(true) }

        // The emitted value is used as a user id, and the like from that user is removed from the
        // list.
        homeViewModel.snackbarMessage.observe(viewLifecycleOwner) { id ->
            likedYouViewModel.removeLikeByUserId(id)
        }

        // Rewarded likes are placed before the current ones, e.g. rewarded [R] and current [A, B]
        // give [R, A, B]; unlike the merge above, there is no userId check here.
        rewardViewModel.rewardedLikesEvent.observe(viewLifecycleOwner) { rewardedLikes ->
            val likes = likedYouViewModel.likedUsersLiveData
            val current = likes.value!!
            val merged = ArrayList<UserLikesModel>()
            merged.addAll(rewardedLikes)
            merged.addAll(current)
            likes.value = merged
        }

        // The emitted value fills the format argument of the forbidden message. The button colour
        // is set after show() because the dialog's buttons are only available once it is shown.
        profileViewModel.suspensionDate.observe(viewLifecycleOwner) { firstName ->
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.report_forbidden_title))
                .setMessage(resources.getString(R.string.report_forbidden_message, firstName))
                .setNegativeButton(
                    resources.getString(R.string.got_it)
                ) { dialog, _ -> dialog.dismiss() }
                .show().getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.colorPrimary
                    )
                )
        }
        profileViewModel.reportLimitState.observe(viewLifecycleOwner) {
            ToastUtils.showToast(
                0,
                1,
                getString(R.string.report_limit_reached_for_12_hours),
                Handler(Looper.getMainLooper())
            )
        }

        // Opens the premium screen with the same item type, screen and trigger as the blurred-item
        // path in LikedItemHandler.
        likedYouViewModel.openPremiumEvent.observe(viewLifecycleOwner) {
            requireActivity().launchPremium(
                PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                EventScreen.LIKED_YOU,
                PremiumTrigger.SEE_WHO_LIKED_YOU.id
            )
        }

        // Only row 0 is redrawn when the rewarded-ad state changes.
        likedYouViewModel.rewardedAdStateChanged.observe(viewLifecycleOwner) {
            binding!!.list.adapter?.notifyItemChanged(0)
        }

        // Uses the same guard and recomputation as onResume, so a newly loaded ad updates row 0
        // while the screen is open.
        homeViewModel.rewardedAdLoaded.observe(viewLifecycleOwner) {
            if (binding!!.list.adapter != null && (binding!!.list.adapter?.itemCount ?: 0) >= 1) {
                likedYouViewModel.updateShowRewardedAd(
                    homeViewModel.boostUsed < homeViewModel.rewindLimit,
                    (requireActivity() as HomeActivity).rewardedAd.isReady
                )
                binding!!.list.adapter?.notifyItemChanged(0)
            }
        }
    }

    /**
     * Both callbacks are empty: closing the profile or an empty action changes nothing on this
     * screen.
     */
    override fun onEmptyAction() {
    }

    override fun onProfileClosed() {
    }

    /**
     * Clears earlier observers so only one report result handler is active. LiveData replays its
     * current value to a new observer, so the replayed value is remembered and skipped by identity
     * until a different value arrives. For example, a previous Success S is replayed and ignored,
     * then Loading sets started and the review flag, and the next Success is handled.
     */
    fun reportUser(reportBody: SendMessageRequest, user: RecommendedUserModel) {
        profileViewModel.reportState.removeObservers(viewLifecycleOwner)
        val staleState = profileViewModel.reportState.value
        var started = false
        profileViewModel.reportState.observe(viewLifecycleOwner) {
            if (!started && it === staleState) return@observe
            started = true
            when (it) {
                is ApiResult.Success<*> -> {
                    // On success, the reload event is cleared before the report is applied to the
                    // like list and the user is removed from the home feed; the review flag is
                    // then reset.
                    homeViewModel.reloadEvent.value = null
                    likedYouViewModel.handleReportSuccess(reportBody, user)
                    homeViewModel.removeUserWhenSwipeFromLikedYou(user)
                    homeViewModel.removeReportedUser()
                    homeViewModel.setReviewFlag(false)
                }
                is ApiResult.Error -> {
                    ToastUtils.showToast(
                        0,
                        1,
                        getString(R.string.smthg_went_wrong),
                        Handler(Looper.getMainLooper())
                    )
                    homeViewModel.setReviewFlag(false)
                }
                ApiResult.Loading -> {
                    homeViewModel.setReviewFlag(true)
                }
            }
        }
        // The request starts only after the observer is attached, so its Loading and result
        // emissions are not missed.
        profileViewModel.reportUser(reportBody)
    }

    /**
     * The ad type is stored on homeViewModel and its customData is passed to showAd; the continue
     * event is then logged to both analytics pipelines.
     */
    override fun onWatchAdRequested() {
        with(requireActivity() as HomeActivity) {
            val interactionType = RewardAdType.UN_BLUR_LIKED_YOU
            homeViewModel.interactionType = interactionType
            rewardedAd.showAd(null, interactionType.customData)
            ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.CONTINUE_WATCHING_ADS)
            logEnumEvent(AnalyticsEvent.CONTINUE_WATCHING_ADS)
        }
    }

    override fun onDone() {
        // Scrolls back to the first row, where the rewarded-ad and upsell content is redrawn.
        binding!!.list.scrollToPosition(0)
    }

    inner class LikedItemHandler {

        /**
         * Checks run in order, and the first that applies returns: the verification gate, store
         * unavailability, then the premium, help or survey prompts for blurred items. Only when
         * none applies does the profile sheet open.
         */
        fun onItemClicked(item: UserLikesModel) {
            // A model is built only when age is known; with a null age, fragment stays null and no
            // profile sheet can open, although the gates below still run.
            val recommendedUser = item.user.age?.let { age ->
                RecommendedUserModel(
                    item.user.cognitoUserId,
                    item.id,
                    age.toInt(),
                    item.user.firstName,
                    "",
                    Profile(
                        null, null, null, null, null, null, null,
                        item.user.profile.pictureUrl,
                        item.user.profile.thumbnailUrl,
                        null,
                        emptyList()
                    ),
                    null,
                    null,
                    item.user.hasBadge,
                    item.user.badge,
                    "disconnected",
                    emptyList(),
                    null,
                    InstagramToken(null, null, null)
                )
            }
            val fragment = recommendedUser?.let {
                UserProfileFragment.newInstance(
                    recommendedUserModel = it,
                    isFromHome = true
                )
            }

            val currentUser = homeViewModel.currentUser.value
            // The gate applies only to a blurred item, a woman viewer without premium, and no
            // auxiliary userId; with an auxiliary userId, control falls through to the next
            // checks.
            if (item.isBlured && currentUser?.gender == Gender.WOMAN.value && currentUser?.premiumType == null) {
                if (currentUser?.userAuxiliaryData?.userId == null) {
                    if (currentUser?.badge2 == Badge2Status.PROCESSING.status) {
                        VerificationInProgressDialog.VerificationInProgressLauncher.show(
                            childFragmentManager
                        )
                    } else {
                        AnalyticsTracker.trackVerificationPopup(
                            ClevertapVerificationSourceValues.LIKED_YOU.value
                        )
                        VerifyYourProfileDialog.VerifyYourProfileDialogLauncher.show(
                            childFragmentManager,
                            VerifyYourProfileDialog.VerifyYourProfileOpenedFrom.LIKED_YOU,
                            null
                        )
                    }
                    return
                }
            }

            // When billing is disabled, a blurred item opens the store-unavailable dialog for
            // users without premium instead of any purchase flow.
            if (item.isBlured && DuaApplication.getInstance()
                    .isPlayBillingEnabled.not() && likedYouViewModel.userRepo.userLiveData.value?.premiumType == null
            ) {
                requireActivity().showStoreUnavailableDialog(
                    requireContext().getString(R.string.unblur_is_not_available)
                )
                return
            }

            if (item.isBlured && likedYouViewModel.userRepo.userLiveData.value?.premiumType == null) {
                if (likedYouViewModel.userRepo.userLiveData.value?.premiumType == null) {
                    // A woman still below pageSize in pageIndex, e.g. index 1 of 3, gets the help
                    // screen. The destination check ensures the action is only navigated from this
                    // fragment, and the method returns either way.
                    if (homeViewModel.currentUser.value?.gender == Gender.WOMAN.value && likedYouViewModel.pageIndex < likedYouViewModel.pageSize) {
                        if (findNavController().currentDestination?.id == R.id.likedYouFragment) {
                            findNavController().navigate(
                                R.id.action_likes_to_help,
                                bundleOf("USER_BLURRY_IMAGE" to item)
                            )
                        }
                        return
                    }

                    // a due Pollfish survey is shown instead of the premium screen
                    when (homeViewModel.pollfishSurveyState()) {
                        PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
                            homeViewModel.startPollfishSurvey()
                            homeViewModel.resetSurveyCount()
                            return
                        }

                        PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
                            homeViewModel.increaseSurveyCount()
                        }

                        else -> {}
                    }

                    // Reached only when no survey was started; the event is logged before the
                    // premium screen opens.
                    logEnumEvent(AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_LIKEDYOU)
                    requireActivity().launchPremium(
                        PremiumItemsAdapter.ItemType.UNBLURRED_ITEM,
                        EventScreen.LIKED_YOU,
                        PremiumTrigger.SEE_WHO_LIKED_YOU.id
                    )
                }
                // Every blurred item seen by a non-premium user stops here, so the profile sheet
                // opens only for unblurred items or premium users.
                return
            }

            // The tag lookup stops repeated taps from stacking a second profile sheet on top of an
            // open one.
            if (fragment != null && childFragmentManager.findFragmentByTag("userProfile") == null) {
                fragment.show(childFragmentManager, "userProfile")

                // Marks the like as seen only on its first open, seen == 0, using the cognito id
                // for the user and the userId for the interaction.
                if (item.seen == 0) {
                    likedYouViewModel.setUserAsSeen(item.user.cognitoUserId!!)
                    likedYouViewModel.setLikeInteractionAsSeen(item.user.userId)
                }

                val label = ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
                val eventSource = EventScreen.LIKED_YOU.value
                // Details count as locked when the current user's tags are null or empty.
                val areDetailsLocked =
                    homeViewModel.currentUser.value?.tags.isNullOrEmpty()
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.PROFILE_VISIT,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to label,
                        ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                        ClevertapEventPropertyEnum.ARE_DETAILS_LOCKED.propertyName to areDetailsLocked
                    )
                )
                // Increments the liked-you profile-visit counter by one for each profile sheet
                // that opens.
                analytics.incrementEventCount(
                    TrackingEvent.PROFILE_VISIT_LIKEDYOU_COUNT.value,
                    1L,
                    AnalyticsEvent.PROFILE_VISIT_LIKEDYOU
                )
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
