/*
 * Drives the home discovery screen: a swipeable deck of recommended users, a two-column grid of
 * featured profiles, and a rotating radar that covers the deck area when the deck is empty. Data
 * flows from the activity-scoped HomeViewModel through LiveData observers into the two adapters.
 * User swipes flow back through HomeCardStackListener.onCardSwiped and applySwipeAction, which
 * check quotas, card kind and verification status before calling the view model, logging analytics
 * or opening dialogs. The binding and the adapters built on it exist only between onCreateView and
 * onDestroyView, and layoutListener fills the card geometry fields after the first layout pass.
 * Radar timing lives in companion fields shared by all instances, while radarAngle carries the
 * rotation across animator restarts.
 */
package com.galleren.android.home.fragments

import app.sysano.SysaNoSheet
import home.adapter.RecommendedUserAdapter
import analytics.ClevertapEvents
import analytics.EventScreen
import analytics.DiscoverySection
import analytics.ProfileFeedType
import analytics.ProfileSettingsAction
import analytics.UnlockSource
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logCustomEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Rect
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.animation.LinearInterpolator
import androidx.core.view.forEach
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import app.ui.dialog.BaseFragment
import boost.BoostButtonClickListener
import app.clicks2.ClickDispatcher
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.VerifyYourProfileDialog.VerifyYourProfileOpenedFrom
import com.galleren.android.home.models.CardUserGuideType
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.settings.fragments.Badge2Status
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonParseException
import com.google.gson.reflect.TypeToken
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackListener
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.RewindAnimationSetting
import com.yuyakaido.android.cardstackview.StackFrom
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import app.binding.CardStackScreenBinding
import app.featured.FeaturedProfileAdapter
import ghostmode.GhostDialogType
import ghostmode.GhostModeDialogFragment
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import app.dialog.CardScrollListener
import app.dialog.CardSpanSizeLookup
import app.dialog.CardSwipeHelper
import app.dialog.ConsumeTouchListener
import app.dialog.BlurStateQuery
import app.dialog.HomeCardActionListener
import app.dialog.HomeTouchListener
import app.dialog.RadarAnimatorListener
import app.dialog.ViewStateObserver
import mappers.toRecommendedUserModel
import app.chat.ui2.FragmentObserver
import app.home.callbacks.SwitchingObserver
import app.photos2.ManagePhotosSheet
import prefs.DuaSharedPrefs
import app.profile.activity.ProfileActivityDismissedModel
import app.profile.dismissal.ProfileInfoDismissedModel
import app.data.models.HasChatModel
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import app.data.models.RecommendationSection
import report.ReportViewModel
import app.home.callbacks.ScreenObserver2
import app.social.SendMessageRequest
import api.response.LoadState
import timber.log.Timber
import unnamed.AnalyticsTracker
import analytics.ScreenTrackable
import app.util2.applyAppLocale
import utils.DiscountPlanUtils
import app.util2.Gender
import utils.loadImage
import offers.SpecialOfferModelTag
import app.home.viewmodel.HomeViewModel

/**
 * Hosts the card deck and the featured grid, and receives callbacks from the profile,
 * verification, ghost mode, shadow ban and sheet dialogs that it shows through
 * childFragmentManager. Every screen write goes through binding, so the methods that touch views
 * assume a live view.
 */
class HomeFragment :
    BaseFragment(),
    UserProfileFragment.UserProfileInteract,
    VerifyYourProfileDialog.VerifyYourProfileDialogListener,
    GhostModeDialogFragment.GhostModeDialogListener,
    ShadowBannedDialog.ShadowBannedDialogListener,
    SysaNoSheet.SheetListener {

    /**
     * Filled by homeComponent.inject in onAttach. Both view model delegates read it lazily on
     * first access, so no view model may be touched before injection has run.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to the host activity. The deck, swipe history, pending cards and lastSwipe therefore
     * survive this fragment's view being destroyed, and they are shared with other fragments of
     * the same activity.
     */
    val homeViewModel: HomeViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    val reportViewModel: ReportViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * Built in initializeCardStack for each new view and set to null in onDestroyView. The swipe
     * callbacks read it with !!, so they assume a live view.
     */
    var adapter: RecommendedUserAdapter? = null

    /**
     * Owns topPosition, the index of the card on top of the deck, which the swipe, rewind,
     * pagination and see-next button logic all read. Its swipeable method and allowed directions
     * are changed at runtime to lock or narrow swiping.
     */
    var cardStackLayoutManager: CardStackLayoutManager? = null

    @Inject
    lateinit var duaSharedPrefs: DuaSharedPrefs

    /**
     * Non-null only from onCreateView until onDestroyView sets it to null. Each binding!! in this
     * class assumes it runs inside that window, and layoutListener returns early when binding is
     * null.
     */
    var binding: CardStackScreenBinding? = null

    /**
     * Reset to false on every view creation, and set to true whenever a regular left or right
     * swipe is sent to the view model with quota left.
     */
    var hasPendingLikeSwipe = false
    var cardTouched = false
    var isCardAnimating = false
    var isDataReady = false

    /**
     * Holds the deck's inner width and height in pixels, computed as the measured size minus
     * padding, and written by layoutListener.
     */
    val cardSize = IntArray(2)
    var featuredAdapter: FeaturedProfileAdapter? = null
    var featuredLayoutManager: GridLayoutManager? = null
    /**
     * Created once per view and added as a scroll listener on the featured grid. onDestroyView
     * sets it to null, so the next view builds a fresh one.
     */
    var featuredScrollHelper: CardSwipeHelper? = null

    /**
     * Registered with LocalBroadcastManager in onCreateView and unregistered in onDestroyView, so
     * it only fires while a view exists. A null intent, or a missing or false broadcast_premium
     * extra, leaves isUpdated non-true and nothing happens. Only a true extra reloads the cards
     * and featured profiles.
     */
    val premiumReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val isUpdated = intent?.getBooleanExtra("broadcast_premium", false)
            if (isUpdated == true) {
                homeViewModel.getCardsAndFeaturedProfilesFromAPi(false, true, true, true)
            }
        }
    }

    //Radar Animation
    var radarAnimator: ValueAnimator? = null
    /**
     * Start angle of the next radar turn. The cancel listener stores the current animated value
     * here, so a restarted animator resumes where the last one stopped instead of jumping back.
     * The value is never wrapped to 360, so it keeps growing over restarts.
     */
    var radarAngle: Int = 0

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Applies the app locale to the context before this fragment reads any resources.
        context.applyAppLocale()
        (requireActivity() as HomeActivity).homeComponent.inject(this)
        Timber.tag("VIEWMODEL").d(homeViewModel.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Asks the host to start loading a native ad. When the fragment is not inside
        // HomeActivity, nothing is requested.
        if (activity is HomeActivity) {
            (activity as HomeActivity).loadNativeAd()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        Timber.tag("VIEWMODEL").d(homeViewModel.toString())
        // Inflated without a parent container; the root is what this method returns at the end.
        binding = CardStackScreenBinding.inflate(inflater)

        val intentFilter = IntentFilter("premium_intent")
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(premiumReceiver, intentFilter)
        // The screen tracker is told about this screen each time a view is created, not only once
        // per fragment.
        ScreenTrackable.ScreenTracker.trackScreen(this)

        hasPendingLikeSwipe = false

        // The adapter and layout manager must be attached here, before the recommendedUsers
        // observer below starts delivering data into them.
        initializeCardStack()

        // ViewStateObserver is built with this fragment and 0. Because the view model is
        // activity-scoped, a recreated view receives the last held deck as soon as the observer
        // starts.
        homeViewModel.recommendedUsers.observe(viewLifecycleOwner, ViewStateObserver(this, 0))

        val scrollListener = CardScrollListener(this)
        // CardScrollListener is built with this fragment and receives the scroll events of the
        // card stack view.
        binding!!.cardStackView.addOnScrollListener(scrollListener)

        /** analytics for the screen view when the featured profiles section is open */
        if (homeViewModel.cardTabLiveData.value == RecommendationSection.FEATURED_PROFILE) {
            // This screen view is logged only when a view is created while the featured tab is
            // already selected; later tab switches do not log it here. A user whose gender equals
            // Gender.WOMAN.value logs POPULAR_SCREENVIEW. Any other gender, or a null user, logs
            // LAST_ACTIVE_SCREENVIEW. The same event name goes to both analytics calls.
            val getPremiumProperty = homeViewModel.currentUser.value
            val clevertapEvent = if (getPremiumProperty?.gender == Gender.WOMAN.value) {
                ClevertapEventEnum.POPULAR_SCREENVIEW
            } else {
                ClevertapEventEnum.LAST_ACTIVE_SCREENVIEW
            }
            ClevertapEvents.pushEventWithCommunity(clevertapEvent)
            logCustomEvent(clevertapEvent.eventName)
        }

        // The second chip's label follows the same gender rule: WOMEN_TOGGLE for women, and
        // SWITCH_LAST_ACTIVE for everyone else, including a null user.
        val secondSwitchText = if (homeViewModel.currentUser.value?.gender == Gender.WOMAN.value) {
            R.string.WOMEN_TOGGLE
        } else {
            R.string.SWITCH_LAST_ACTIVE
        }
        binding!!.chip2.setText(secondSwitchText)

        // Clicks on the first chip go to a ScreenClickDispatcher built with this fragment and 12.
        val directListener = androidx.navigation.ScreenClickDispatcher(this, 12)
        binding!!.chip1.setOnClickListener(directListener)

        // Selecting the second chip only writes the tab value. The observer registered below
        // reacts to it by calling updateTabs, so visibility is switched in one place.
        val alphabeticListener = View.OnClickListener { homeViewModel.cardTabLiveData.value = RecommendationSection.FEATURED_PROFILE }

        binding!!.chip2.setOnClickListener(alphabeticListener)

        // Runs updateTabs for the current tab as soon as the view's lifecycle starts, and again on
        // every later tab change.
        homeViewModel.cardTabLiveData.observe(viewLifecycleOwner) { updateTabs(it) }

        val notNowListener = BoostButtonClickListener(this, 7)

        binding!!.boostContainer.setOnClickListener(notNowListener)

        // The top action button is handled by a ClickDispatcher built with this fragment and 5.
        val revertListener = ClickDispatcher(this, 5)

        binding!!.topActionButton.setOnClickListener(revertListener)

        // the radar rotates around its bottom right corner
        val radar = binding!!.radarContainer.radar
        radar.pivotX = radar.x + radar.width
        radar.pivotY = radar.y + radar.height

        // These are companion fields shared by every instance. Resetting them here undoes any
        // highlight timing that setRadarHighlight left behind, before the new view's radar starts.
        radarDelay = 300L
        radarDuration = 5000L
        startRadarAnimation()

        // The radar's boost button uses the same listener class as the boost container, built with
        // 5 instead of 7.
        binding!!.radarContainer.boostButton.setOnClickListener(BoostButtonClickListener(this, 5))

        // The radar content gets a ConsumeTouchListener, and the avatar inside it gets a
        // HomeTouchListener tied to this fragment.
        binding!!.radarContainer.contentLayout.setOnTouchListener(ConsumeTouchListener())

        binding!!.radarContainer.profileImage.setOnTouchListener(HomeTouchListener(this))

        // The featured adapter shares the activity-scoped view model and reports item events
        // through HomeFragmentCallbacks.
        featuredAdapter = FeaturedProfileAdapter(homeViewModel, HomeFragmentCallbacks(this))

        // Uses two columns; CardSpanSizeLookup decides, for each position, how many of the two
        // spans an item takes.
        featuredLayoutManager = GridLayoutManager(requireContext(), 2).apply {
            spanSizeLookup = CardSpanSizeLookup(this@HomeFragment)
        }

        binding!!.featuredRecyclerView.apply {
            adapter = featuredAdapter
            layoutManager = featuredLayoutManager
        }

        // The helper reads the grid's layout manager and a BlurStateQuery over the featured
        // adapter. Both must already be set on the recycler view, as done just above, or the casts
        // here fail.
        if (featuredScrollHelper == null) {
            val helper = CardSwipeHelper(
                binding!!.featuredRecyclerView.layoutManager as GridLayoutManager,
                BlurStateQuery(binding!!.featuredRecyclerView.adapter as FeaturedProfileAdapter),
                this,
            )

            binding!!.featuredRecyclerView.addOnScrollListener(helper)
            featuredScrollHelper = helper
        }

        // Only three states change the radar texts. LOADING and EMPTY apply only to users without
        // active premium, while NOCONNECTION always applies. Any other state, or null, leaves the
        // texts as they were. The user observer below writes the same views, so whichever fires
        // last decides the text.
        homeViewModel.featuredLoadState.observe(viewLifecycleOwner) {
            it?.let {
                when (it) {
                    LoadState.LOADING -> {
                        if (!homeViewModel.hasActivePremium()) {
                            binding!!.radarContainer.titleText.setText(R.string.boost_explanation_2)
                            binding!!.radarContainer.descriptionText.setText(R.string.boost_explanation_3)
                            binding!!.radarContainer.boostButton.setText(R.string.boost)
                        }
                    }
                    LoadState.EMPTY -> {
                        if (!homeViewModel.hasActivePremium()) {
                            binding!!.radarContainer.titleText.setText(R.string.boost_explanation_1)
                            binding!!.radarContainer.descriptionText.setText(R.string.share_activity)
                            binding!!.radarContainer.boostButton.setText(R.string.boost)
                        }
                    }
                    LoadState.NOCONNECTION -> {
                        binding!!.radarContainer.titleText.setText(R.string.not_found)
                        binding!!.radarContainer.descriptionText.setText(R.string.not_found_2)
                        binding!!.radarContainer.boostButton.setText(R.string.boost)
                    }
                    else -> {}
                }
            }
        }

        val swipeRefreshLayout = binding!!.featuredSwipeRefresh
        // Pull-to-refresh on the featured grid is handled by FeaturedRefreshListener, built with
        // 3, the refresh layout and this fragment.
        swipeRefreshLayout.setOnRefreshListener(com.applovin.exoplayer2.a.FeaturedRefreshListener(3, swipeRefreshLayout, this))

        // The featured state Flow is turned into LiveData so it stops with the view. Each emission
        // is applied inside the adapter's own coroutine scope rather than the fragment's.
        homeViewModel.featuredProfilesState.asLiveData().observe(viewLifecycleOwner) { state ->
            featuredAdapter?.let { adapter ->
                adapter.coroutineScope.launch {
                    adapter.updateState(state)
                }
            }
        }

        // For each non-null user, the profile is copied into featuredProfilesState and the radar
        // avatar loads the thumbnail, or the full picture when the thumbnail is null. An active
        // boost disables the boost button. Otherwise the button is enabled, and users with a
        // non-null premiumType see VIP texts. Other users keep whatever texts the load-state
        // observer set.
        homeViewModel.user.observe(viewLifecycleOwner) { userModel ->
            userModel?.let { user ->
                homeViewModel.featuredProfilesState.update { state ->
                    val updatedUser = user.profile
                    state.copy(userProfile = updatedUser)
                }

                binding!!.radarContainer.profileImage.loadImage(
                    user.profile.thumbnailUrl ?: user.profile.pictureUrl,
                )

                Timber.tag("cognitouserId").i(user.cognitoUserId.toString())

                if (user.profile.isBoostActive) {
                    binding!!.radarContainer.titleText.setText(R.string.boost_explanation_2)
                    binding!!.radarContainer.descriptionText.setText(R.string.boost_explanation_3)
                    binding!!.radarContainer.boostButton.setText(R.string.boost)
                    binding!!.radarContainer.boostButton.isEnabled = false
                } else {
                    binding!!.radarContainer.boostButton.isEnabled = true

                    if (user.premiumType != null) {
                        binding!!.radarContainer.titleText.setText(R.string.vip_explanation_1)
                        binding!!.radarContainer.descriptionText.setText(R.string.visitors_empty)
                        binding!!.radarContainer.boostButton.setText(R.string.vip_text)
                    }
                }
            }
        }

        // Returns the root that onViewCreated and the observers above work on.
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // refreshBoostInfo writes through binding, so it must run after onCreateView has inflated
        // it.
        refreshBoostInfo()
        // The first view loads the deck; the activity's view model keeps it for later views.
        if (homeViewModel.recommendedUsers.value == null) homeViewModel.getCardsAndFeaturedProfilesFromAPi(false, true, false, true)
        // The tooltip is shown on the first view of the screen only. The flag is written as soon
        // as the tooltip is made visible, so later views skip it even if the user never dismissed
        // it.
        val hasVisitedCollage: Boolean = duaSharedPrefs.getBoolean(R.string.has_visited_collage, false, true)

        if (!hasVisitedCollage) {
            binding!!.tooltipContainer.visibility = View.VISIBLE
            duaSharedPrefs.setBooleanPref(R.string.has_visited_collage, true, true)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching the listener first stops swipe callbacks from reaching code that uses binding
        // after it is set to null below.
        cardStackLayoutManager?.setCardStackListener(null)

        (binding!!.cardStackView.adapter as RecommendedUserAdapter).removeAdView()

        // Removed here as well in case the one-shot layout listener never ran for this view.
        binding!!.cardStackView.viewTreeObserver?.removeOnGlobalLayoutListener(layoutListener)

        featuredLayoutManager = null
        featuredAdapter = null

        // cancel fires onAnimationCancel synchronously, and that callback reads radarAnimator to
        // save radarAngle. The animator must therefore be set to null only after cancelling. The
        // saved angle lets the next view's radar continue from the same position.
        radarAnimator?.cancel()
        radarAnimator = null

        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(premiumReceiver)
        // All view-bound references are dropped together so nothing holds the old view hierarchy.
        // The fragment instance and its view model data stay.
        binding = null
        adapter = null
        cardStackLayoutManager = null
        featuredScrollHelper = null
    }

    /**
     * For CARDS, the deck is shown only when recommendedUsers holds at least one user; a null or
     * empty deck shows the radar instead. FEATURED_PROFILE always hides both the deck and the
     * radar and shows the featured grid. The radar is paused rather than cancelled, so the same
     * animator later resumes at the same angle.
     */
    fun updateTabs(section: RecommendationSection) {
        when (section) {
            RecommendationSection.CARDS -> {
                // The checked chip gets no stroke, and the other chip gets a stroke width of 1
                // pixel.
                binding!!.chip1.isChecked = true
                binding!!.chip2.isChecked = false
                binding!!.chip1.chipStrokeWidth = 0F
                binding!!.chip2.chipStrokeWidth = 1.0F

                if (!homeViewModel.recommendedUsers.value.isNullOrEmpty()) {
                    binding!!.radarContainer.root.visibility = View.GONE
                    if (radarAnimator?.isRunning == true) {
                        radarAnimator?.pause()
                    }
                    binding!!.cardStackView.visibility = View.VISIBLE
                    binding!!.featuredSwipeRefresh.visibility = View.GONE

                    // The shadow-ban popup is offered at most once while its pref flag stays set.
                    // The flag is written before the tag lookup, so even when a fragment with that
                    // tag already exists, the popup is not offered again. The popup is a
                    // GhostModeDialog shown under the ShadowBannedDialog tag, and it receives the
                    // thumbnail URL or, when that is null, the picture URL.
                    val user = homeViewModel.user.value
                    user?.let {
                        val safeUser = it.profile
                        if (safeUser != null &&
                            !duaSharedPrefs.getBoolean(R.string.has_seen_shadow_ban_popup, false, true) &&
                            safeUser.isShadowBanned
                        ) {
                            duaSharedPrefs.setBooleanPref(R.string.has_seen_shadow_ban_popup, true, true)

                            if (childFragmentManager.findFragmentByTag("ShadowBannedDialog") == null) {
                                val imageUrl = safeUser.thumbnailUrl ?: safeUser.pictureUrl

                                val ghostModeDialogFragment =
                                    GhostModeDialog().apply {
                                        arguments = Bundle().apply {
                                            putString("image_url", imageUrl)
                                        }
                                    }

                                ghostModeDialogFragment.show(childFragmentManager, "ShadowBannedDialog")
                            }
                        }
                    }
                } else {
                    // With no cards, the radar covers the area and a paused animator is resumed.
                    // An animator that was cancelled or never started is left alone.
                    binding!!.radarContainer.root.visibility = View.VISIBLE
                    if (radarAnimator?.isPaused == true) {
                        radarAnimator?.resume()
                    }
                    binding!!.cardStackView.visibility = View.GONE
                    binding!!.featuredSwipeRefresh.visibility = View.GONE
                }
            }
            RecommendationSection.FEATURED_PROFILE -> {
                binding!!.chip1.isChecked = false
                binding!!.chip2.isChecked = true
                binding!!.chip1.chipStrokeWidth = 1.0F
                binding!!.chip2.chipStrokeWidth = 0f

                binding!!.radarContainer.root.visibility = View.GONE
                if (radarAnimator?.isRunning == true) {
                    radarAnimator?.pause()
                }
                binding!!.cardStackView.visibility = View.GONE
                binding!!.featuredSwipeRefresh.visibility = View.VISIBLE
            }
            else -> {}
        }
    }

    /**
     * The boost container is hidden only when the user lacks boost access and either the new
     * booster is disabled or there is neither a BOOST offer nor a boostedUntil date. Otherwise, an
     * active boost plays the animation in place of the icon, and an inactive boost shows the
     * static icon. For example, no access, the new booster enabled and a BOOST offer available
     * gives a visible container.
     */
    fun refreshBoostInfo() {
        val initializeMinProfilesForBoost = homeViewModel.hasBoostAccess()
        val isNewBoosterEnabled = DuaApplication.instance.isNewBoosterEnabled()
        val availableBoosters = DiscountPlanUtils.getAvailableOfferTypes()
        // A null offer list makes firstOrNull return null, so it counts as no BOOST offer.
        val isBoostAvailable = availableBoosters?.firstOrNull { it == SpecialOfferModelTag.BOOST.type } != null
        val newBoosterData = homeViewModel.user.value
        val isBoosterAvailable = newBoosterData?.profile?.boostedUntil != null

        if (!initializeMinProfilesForBoost && (!isNewBoosterEnabled || (!isBoostAvailable && !isBoosterAvailable))) {
            binding!!.boostAnimation.cancelAnimation()
            binding!!.boostContainer.visibility = View.GONE
        } else if (homeViewModel.isBoostActive()) {
            binding!!.boostContainer.visibility = View.VISIBLE
            binding!!.boostIcon.visibility = View.GONE
            binding!!.boostAnimation.visibility = View.VISIBLE
            binding!!.boostAnimation.playAnimation()
        } else {
            binding!!.boostContainer.visibility = View.VISIBLE
            binding!!.boostAnimation.visibility = View.GONE
            binding!!.boostIcon.visibility = View.VISIBLE
            binding!!.boostAnimation.cancelAnimation()
        }
    }

    /**
     * Builds the deck's adapter and layout manager for the current binding. It must run after
     * binding is inflated and before the recommendedUsers observer is registered.
     */
    fun initializeCardStack() {
        adapter = RecommendedUserAdapter(
            homeViewModel,
            binding!!.cardStackView,
            HomeCardActionListener(this),
            this,
        )

        // screenHeight, screenWidth and cardLocationOnScreen are filled only by layoutListener
        // after a layout pass, so this log can show zeros.
        Timber.tag("SCREENINFO").d("initializeCardStack: $screenHeight : $screenWidth")

        // Derived from the application-wide screen height; for example, 2320 px gives 200. Here it
        // is only logged.
        val translation = DuaApplication.screenHeight / 11.6F

        Timber.tag("SCREENINFO").d("cardHeight:${cardLocationOnScreen[1]}   |translation: $translation")

        // A new HomeCardStackListener receives every drag, swipe, appear and rewind event of this
        // deck.
        cardStackLayoutManager = CardStackLayoutManager(
            context,
            HomeCardStackListener(),
        ).apply {
            // Cards lie stacked with no tilt while dragging. They can be swiped left, right or up,
            // either by finger or through swipe() calls; down swipes are not allowed.
            setStackFrom(StackFrom.None)
            setMaxDegree(0.0F)
            setDirections(Direction.HORIZONTAL_AND_TOP)
            setCanScrollHorizontal(true)
            setCanScrollVertical(true)
            setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
        }

        binding!!.cardStackView.layoutManager = cardStackLayoutManager!!
        binding!!.cardStackView.adapter = adapter
    }

    /**
     * Receives the card stack's events. onCardSwiped is the common entry for every swipe, whether
     * made by finger, by swipeRight or performDislike, or by onSwipe. applySwipeAction then
     * decides what the swipe means.
     */
    inner class HomeCardStackListener : CardStackListener {
        override fun onCardDragging(direction: Direction?, ratio: Float) {
            Timber.tag("CARDSTAG").d("onCardDragging: $direction | ratio $ratio")
            // Dragging the top card hides the next card's see-next button while the top card
            // moves.
            hideNextCardButton()
        }

        override fun onCardDisappeared(view: View?, position: Int) {
            Timber.tag("onCardAppeared").d("onCardAppeared: $view | position $position")
        }

        override fun onCardAppeared(view: View?, position: Int) {
            Timber.tag("onCardAppeared").d("onCardAppeared: $view | position $position")

            // Each card that comes to the top starts with its see-next button hidden. onCardSwiped
            // and rewindCard may show it again.
            val btnNext = view?.findViewById<View>(R.id.see_next_button)
            btnNext?.visibility = View.GONE
        }

        override fun onCardSwiped(direction: Direction?) {
            Timber.tag("CARDSTAG").d("ON CARD SWIPED ${direction?.name}")
            Timber.tag("CARDSTAG").d("top position ${cardStackLayoutManager!!.topPosition}")
            Timber.tag("CARDSTAG").d("item count ${adapter?.itemCount}")
            Timber.tag("SwipeAuto").i("direction ${direction?.name}")

            // With quota left, a left or right swipe locks all further swiping, while an up swipe
            // never locks. throttleSwipe then runs on the main thread with the swipe direction.
            if (homeViewModel.hasInteractionQuota() && direction != Direction.Top) {
                cardStackLayoutManager!!.setSwipeableMethod(SwipeableMethod.None)
            }

            lifecycleScope.launch(Dispatchers.Main) {
                throttleSwipe(direction)
            }

            val currentAdapter = adapter ?: return
            // The swiped card is read one position below topPosition, which the layout manager has
            // already moved past it. For example, swiping index 3 leaves topPosition at 4, so
            // index 3 is read. A null adapter or a missing user ends the handling here.
            val swipedUser = currentAdapter.getUserAt(cardStackLayoutManager!!.topPosition - 1) ?: return

            // remember the last regular swipe so it can be rewound for a minute
            if (!swipedUser.isVerified && !swipedUser.isOnline && !swipedUser.isPremium &&
                !swipedUser.isPromoCard && swipedUser.guideType == null &&
                (direction == Direction.Left || direction == Direction.Right)
            ) {
                // Only a regular card swiped left or right is remembered. The old timer is removed
                // first so it cannot clear this newer swipe early. For example, swipes at 0 s and
                // 30 s leave lastSwipe set until 90 s.
                homeViewModel.handler?.removeCallbacksAndMessages(null)
                homeViewModel.lastSwipe = Pair(direction!!, swipedUser)
                val handler = Handler()
                homeViewModel.handler = handler
                handler.postDelayed({ homeViewModel.lastSwipe = null }, 60000L)
            }

            // Special cards are removed from the deck after a swipe unless skipNextSwipeAction is
            // set. Special cards are verified ones while an ad is loaded, and online, premium or
            // promo cards. The list is copied so LiveData receives a new instance, and postValue
            // applies it on a later main-thread pass. The current ad view is also dropped and a
            // new native ad requested.
            if ((swipedUser.isVerified && (activity as HomeActivity).loadedAd != null) ||
                swipedUser.isOnline || swipedUser.isPremium || swipedUser.isPromoCard
            ) {
                if (homeViewModel.skipNextSwipeAction.not()) {
                    // increase user counters
                    applyProfileInfoCounters(swipedUser)

                    (binding!!.cardStackView.adapter as RecommendedUserAdapter).removeAdView()
                    if (activity is HomeActivity) {
                        (activity as HomeActivity).loadNativeAd()
                    }

                    val users = ArrayList(homeViewModel.recommendedUsers.value!!)
                    users.remove(swipedUser)
                    homeViewModel.recommendedUsers.postValue(users)
                }
            }

            // Verified cards with a loaded ad, online cards and premium cards leave
            // swipeCardsQueue. Promo cards and regular cards stay in it.
            if (swipedUser.isVerified && (activity as HomeActivity).loadedAd != null) {
                homeViewModel.swipeCardsQueue.remove(swipedUser.cognitoUserId)
            } else if (swipedUser.isOnline || swipedUser.isPremium) {
                homeViewModel.swipeCardsQueue.remove(swipedUser.cognitoUserId)
            }

            // Runs for every swiped card. It returns early for regular cards and handles guide and
            // premium cards after that point.
            applySwipeAction(swipedUser, direction)

            // When a card follows the new top card, that card's see-next button fades from
            // blue_900 to black500 over 250 ms. findViewByPosition returns null for a card that is
            // not laid out, and then nothing animates.
            if (cardStackLayoutManager!!.topPosition < adapter!!.itemCount - 1) {
                val btnNext = cardStackLayoutManager!!.findViewByPosition(
                    cardStackLayoutManager!!.topPosition + 1,
                )?.findViewById<View>(R.id.see_next_button)
                btnNext?.let { view ->
                    val colorFrom = resources.getColor(
                        R.color.blue_900,
                        requireContext().theme,
                    )
                    val colorTo = resources.getColor(
                        R.color.black500,
                        requireContext().theme,
                    )
                    val colorAnimation =
                        ValueAnimator.ofObject(ArgbEvaluator(), colorFrom, colorTo)
                    colorAnimation.duration = 250
                    colorAnimation.addUpdateListener { view.setBackgroundColor(it.animatedValue as Int) }
                    colorAnimation.start()
                }
            }

            // The card two places after the top gets its button shown with a plain blue_900
            // background, the colour the fade starts from once that card becomes next.
            if (cardStackLayoutManager!!.topPosition < adapter!!.itemCount - 2) {
                val btnNextTwoCards = cardStackLayoutManager!!
                    .findViewByPosition(cardStackLayoutManager!!.topPosition + 2)
                    ?.findViewById<View>(R.id.see_next_button)

                btnNextTwoCards?.visibility = View.VISIBLE
                btnNextTwoCards?.setBackgroundResource(R.color.blue_900)
            }

            // Checked after every swipe, so pagination and deck refill follow topPosition.
            maybeLoadMore()

            // Only a card meeting all four conditions at once is kept out of the history. Every
            // other card's id is added, and the !! requires that id to be non-null.
            if (swipedUser.isVerified && (activity as HomeActivity).loadedAd != null &&
                swipedUser.isOnline && swipedUser.isPremium
            ) {
                return
            }
            homeViewModel.swipeCardsHistory.add(swipedUser.cognitoUserId!!)
        }

        override fun onCardCanceled() {
            Timber.tag("CARDSTAG").d("onCardCanceled")
        }

        /**
         * Reads the card one position below topPosition, as onCardSwiped does, and removes its id
         * from swipeCardsHistory. When that card is the UNDO guide, the card one position further
         * down is rebound through notifyItemChanged.
         */
        override fun onCardRewound() {
            val currentAdapter = adapter ?: return
            val userModel = currentAdapter.getUserAt(cardStackLayoutManager!!.topPosition - 1) ?: return

            if (userModel.guideType == CardUserGuideType.UNDO) {
                adapter?.notifyItemChanged(cardStackLayoutManager!!.topPosition - 2)
            }

            homeViewModel.swipeCardsHistory.remove(userModel.cognitoUserId)
        }

        /**
         * A regular card is one that is not verified while an ad is loaded, not online, not
         * premium, not promo, and has no guide type. Regular cards are handled entirely in the
         * first block, which ends in return. Guide cards and premium cards fall through to the
         * blocks after it, and other special cards get no action here.
         */
        fun applySwipeAction(
            startCard: RecommendedUserModel,
            direction: Direction?,
        ) {
            val isRegularCard = !(startCard.isVerified && (activity as HomeActivity).loadedAd != null) &&
                !startCard.isOnline && !startCard.isPremium &&
                !startCard.isPromoCard && startCard.guideType == null

            if (isRegularCard) {
                when (direction) {
                    Direction.Left -> {
                        // With quota, the dislike is sent and logged with source FOR_YOU. Without
                        // quota, the card is brought back with rewindCard and the view model is
                        // told a dislike limit was hit on the cards screen.
                        if (homeViewModel.hasInteractionQuota()) {
                            hasPendingLikeSwipe = true
                            homeViewModel.swipeCard(startCard, InteractionType.DISLIKE)
                            // Asserts that the swiped card has an id; a null id throws here,
                            // before any analytics are sent.
                            startCard.cognitoUserId!!

                            logEnumEventWithParams(
                                AnalyticsEvent.SWIPE_LEFT,
                                hashMapOf(
                                    TrackingEvent.SWIPE_LEFT_COUNT.value to 1L,
                                    TrackingEvent.SOURCE.value to DiscoverySection.FOR_YOU.value,
                                ),
                            )

                            // The Clevertap event also carries the card's distance as an Int, or
                            // null when the profile has no distance.
                            val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.SWIPE_LEFT,
                                hashMapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.DISTANCE.propertyName to startCard.profile.distance?.toInt(),
                                    ClevertapEventPropertyEnum.SOURCE.propertyName to DiscoverySection.FOR_YOU.value,
                                ),
                            )
                        } else {
                            rewindCard(direction!!)
                            homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.DISLIKE, LimitPlace.CARDS))
                        }
                    }
                    Direction.Right -> {
                        // Same pattern as the left swipe, applied to a like with a like limit.
                        if (homeViewModel.hasInteractionQuota()) {
                            hasPendingLikeSwipe = true
                            homeViewModel.swipeCard(startCard, InteractionType.LIKE)
                            startCard.cognitoUserId!!

                            logEnumEventWithParams(
                                AnalyticsEvent.SWIPE_RIGHT,
                                hashMapOf(
                                    TrackingEvent.SWIPE_RIGHT_COUNT.value to 1L,
                                    TrackingEvent.SOURCE.value to DiscoverySection.FOR_YOU.value,
                                ),
                            )

                            val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.SWIPE_RIGHT,
                                hashMapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.DISTANCE.propertyName to startCard.profile.distance?.toInt(),
                                    ClevertapEventPropertyEnum.SOURCE.propertyName to DiscoverySection.FOR_YOU.value,
                                ),
                            )
                        } else {
                            rewindCard(direction!!)
                            homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.LIKE, LimitPlace.CARDS))
                        }
                    }
                    Direction.Top -> {
                        // An up swipe never records a like or dislike; it only opens a dialog or a
                        // prompt. A pending skipNextSwipeAction is consumed here instead, and the
                        // card stays swiped.
                        if (homeViewModel.skipNextSwipeAction) {
                            homeViewModel.skipNextSwipeAction = false
                        } else {
                            // The source is FOR_YOU unless the featured tab is the current one.
                            val source =
                                if (homeViewModel.cardTabLiveData.value != RecommendationSection.FEATURED_PROFILE) {
                                    DiscoverySection.FOR_YOU
                                } else {
                                    DiscoverySection.LAST_ACTIVE
                                }

                            logEnumEventWithParams(
                                AnalyticsEvent.INITIATE_INSTACHAT,
                                hashMapOf(
                                    TrackingEvent.INITIATE_INSTACHAT_COUNT.value to 1L,
                                    TrackingEvent.SOURCE.value to source.value,
                                ),
                            )

                            val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.INSTACHAT_INITIATED,
                                hashMapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.SOURCE.propertyName to source.value,
                                ),
                            )

                            // In every branch below, the card is rewound so it returns to the
                            // deck. Approved verification with chat quota opens the InstaChat
                            // dialog. Approved verification without quota reports an InstaChat
                            // limit. PROCESSING shows the in-progress dialog. Any other status
                            // logs the verification popup and shows the verify dialog opened from
                            // INSTACHAT.
                            if (homeViewModel.badge2Status == Badge2Status.APPROVED) {
                                if (homeViewModel.hasChatQuota()) {
                                    rewindCard(direction!!)
                                    createInstaChatDialog(startCard, false)
                                        .show(childFragmentManager, "InstaChatDialogFragment")
                                } else {
                                    rewindCard(direction!!)
                                    homeViewModel.onInteractionChanged(
                                        LimitReachedModel(InteractionType.INSTA_CHAT, LimitPlace.CARDS),
                                    )
                                }
                            } else {
                                rewindCard(direction!!)
                                if (homeViewModel.badge2Status != Badge2Status.PROCESSING) {
                                    AnalyticsTracker.trackVerificationPopup(
                                        ClevertapVerificationSourceValues.TO_SEND_INSTACHAT.value,
                                    )
                                    VerifyYourProfileDialog.show(
                                        childFragmentManager,
                                        VerifyYourProfileOpenedFrom.INSTACHAT,
                                        null,
                                    )
                                } else {
                                    VerificationInProgressDialog.show(childFragmentManager)
                                }
                            }
                        }
                    }
                    else -> {}
                }
                // Regular cards end here, so the guide and premium handling below never applies to
                // them.
                return
            }

            // Guide cards step through a fixed sequence by locking directions. A left swipe
            // disables swiping and removes all directions. A right swipe allows only left next. An
            // up swipe restores all three directions, clears skipNextSwipeAction, drops every
            // guide card from the deck and enables all items of the bottom navigation menu.
            if (startCard.guideType != null) {
                when (direction) {
                    Direction.Left -> {
                        cardStackLayoutManager!!.setSwipeableMethod(SwipeableMethod.None)
                        cardStackLayoutManager!!.setDirections(emptyList())
                    }
                    Direction.Right -> {
                        cardStackLayoutManager!!.setDirections(listOf(Direction.Left))
                    }
                    Direction.Top -> {
                        homeViewModel.skipNextSwipeAction = false
                        cardStackLayoutManager!!.setDirections(Direction.HORIZONTAL_AND_TOP)

                        // guide cards are removed once the guide is finished
                        val users = ArrayList(homeViewModel.recommendedUsers.value!!)
                        homeViewModel.recommendedUsers.postValue(users.filter { it.guideType == null })

                        val homeActivity = activity as? HomeActivity
                        if (homeActivity != null) {
                            val menu = homeActivity.findViewById<BottomNavigationView>(R.id.bottom_navigation_view).menu
                            menu.forEach { it.isEnabled = true }
                        }
                    }
                    else -> {}
                }
            } else if (startCard.isPremium) {
                // A swiped premium card sends the currently selected profile activities as tags,
                // which also swipes the next card right. With none selected, or with a null
                // activities LiveData or value, nothing happens.
                val selectedActivities = homeViewModel.getProfileActivities()?.value
                    ?.filterTo(ArrayList()) { it.isSelected }
                if (!selectedActivities.isNullOrEmpty()) {
                    updateTagsFromActivities(selectedActivities)
                }
            }
        }

        /**
         * Two separate cases store a dismissal: an online card with profile infos, and a premium
         * card with profile activities. In each case, the first entry's type id is stored with the
         * current time in a JSON list in shared prefs. Each list keeps one entry per type id: an
         * existing entry is removed and the new one appended, so a re-dismissed type moves to the
         * end. For example, stored types [2, 5] become [5, 2] after dismissing 2, with a new time
         * for 2.
         */
        fun applyProfileInfoCounters(
            startCard: RecommendedUserModel,
        ) {
            if (startCard.isOnline && !startCard.profileInfos.isNullOrEmpty()) {
                val typeId = startCard.profileInfos!![0].type.typeId
                val dismissedModel = ProfileInfoDismissedModel(typeId, System.currentTimeMillis())
                val prefs = homeViewModel.profileInfoCardRepository.dataSource.duaSharedPrefs
                try {
                    var json = prefs.getStringPref(R.string.dismissed_profile_info_key, false)
                    // A blank stored string counts as no list, which leads to a new empty list.
                    if (json.isNullOrBlank()) {
                        json = null
                    }
                    var dismissedList: MutableList<ProfileInfoDismissedModel>? = null
                    if (json != null) {
                        val type = object : TypeToken<MutableList<ProfileInfoDismissedModel>>() {}.type
                        dismissedList = Gson().fromJson(json, type)
                    }
                    if (dismissedList == null) {
                        dismissedList = ArrayList()
                    }
                    val existing = dismissedList.firstOrNull { it.typeId == dismissedModel.typeId }
                    if (existing != null) {
                        dismissedList.remove(existing)
                        dismissedList.add(dismissedModel)
                    } else {
                        dismissedList.add(dismissedModel)
                    }
                    // The list is written back in full. A JsonParseException from a malformed
                    // stored value is only logged, and the pref is left unchanged.
                    prefs.setStringPref(R.string.dismissed_profile_info_key, Gson().toJson(dismissedList), false)
                } catch (e: JsonParseException) {
                    Timber.e(e)
                }
            }

            if (startCard.isPremium && !startCard.profileActivities.isNullOrEmpty()) {
                val typeId = startCard.profileActivities!![0].type.typeId
                val dismissedModel = ProfileActivityDismissedModel(typeId, System.currentTimeMillis())
                // Same steps as the block above, using the activities repository's prefs and its
                // own key.
                val prefs = homeViewModel.profileActivitiesCardRepository.dataSource.duaSharedPrefs
                try {
                    var json = prefs.getStringPref(R.string.dismissed_profile_activities_key, false)
                    if (json.isNullOrBlank()) {
                        json = null
                    }
                    var dismissedList: MutableList<ProfileActivityDismissedModel>? = null
                    if (json != null) {
                        val type = object : TypeToken<MutableList<ProfileActivityDismissedModel>>() {}.type
                        dismissedList = Gson().fromJson(json, type)
                    }
                    if (dismissedList == null) {
                        dismissedList = ArrayList()
                    }
                    val existing = dismissedList.firstOrNull { it.typeId == dismissedModel.typeId }
                    if (existing != null) {
                        dismissedList.remove(existing)
                        dismissedList.add(dismissedModel)
                    } else {
                        dismissedList.add(dismissedModel)
                    }
                    prefs.setStringPref(R.string.dismissed_profile_activities_key, Gson().toJson(dismissedList), false)
                } catch (e: JsonParseException) {
                    Timber.e(e)
                }
            }
        }
    }

    /**
     * Swipes the top card right in code with a slow linear animation. The setting must be applied
     * to the layout manager before swipe(), which reads it. The next card's button is hidden only
     * when swiping is not locked, since a locked deck does not perform the swipe.
     */
    fun swipeRight() {
        Timber.tag("SwipeClick").i("likeButton")

        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Right)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(LinearInterpolator())
            .build()

        if (cardStackLayoutManager!!.cardStackSetting.swipeableMethod != SwipeableMethod.None) {
            hideNextCardButton()
        }
        (binding!!.cardStackView.layoutManager as CardStackLayoutManager).setSwipeAnimationSetting(setting)
        binding!!.cardStackView.swipe()
    }

    /**
     * Mirror of swipeRight for a left swipe. Both end in onCardSwiped, the same as a finger swipe.
     */
    fun performDislike() {
        Timber.tag("SwipeClick").i("dislikeButton")

        val setting = SwipeAnimationSetting.Builder()
            .setDirection(Direction.Left)
            .setDuration(Duration.Slow.duration)
            .setInterpolator(LinearInterpolator())
            .build()

        if (cardStackLayoutManager!!.cardStackSetting.swipeableMethod != SwipeableMethod.None) {
            hideNextCardButton()
        }
        (binding!!.cardStackView.layoutManager as CardStackLayoutManager).setSwipeAnimationSetting(setting)
        binding!!.cardStackView.swipe()
    }

    /**
     * Acts only when a card follows the top one and that card's view is laid out. The button is
     * hidden only if it is currently visible.
     */
    fun hideNextCardButton() {
        if (cardStackLayoutManager!!.topPosition < adapter!!.itemCount - 1) {
            val btnNext = cardStackLayoutManager!!.findViewByPosition(
                cardStackLayoutManager!!.topPosition + 1,
            )?.findViewById<View>(R.id.see_next_button)
            if (btnNext != null && btnNext.visibility == View.VISIBLE) {
                btnNext.visibility = View.GONE
            }
        }
    }

    /**
     * When the top card becomes the second-to-last item, the next page is requested; with 10 items
     * this happens at topPosition 8. When topPosition equals itemCount, the deck is spent. Queued
     * pendingCards then replace the deck and are cleared, or, with none queued, a full reload is
     * posted one second later. The zero-delay post runs the page request after the current swipe
     * callback returns.
     */
    fun maybeLoadMore() {
        /** logic to refresh users */

        if (cardStackLayoutManager!!.topPosition == adapter!!.itemCount - 2) {
            Timber.tag("CARDSTAG").d("Paginate users")
            Handler().postDelayed({ homeViewModel.getCardsAndFeaturedProfilesFromAPi(true, true, false, false) }, 0)
        } else if (adapter != null && cardStackLayoutManager!!.topPosition == adapter!!.itemCount) {
            Timber.tag("CARDSTAG").i("reached bottom")
            var isSwappingProfiles = false

            if (homeViewModel.pendingCards.isNotEmpty()) {
                isSwappingProfiles = true
                homeViewModel.updateRecommendedUsers(homeViewModel.pendingCards)
                homeViewModel.pendingCards.clear()
            }

            if (!isSwappingProfiles) {
                Timber.tag("CARDSTAG").d("RELOAD_DATA")
                Handler().postDelayed({ homeViewModel.getCardsAndFeaturedProfilesFromAPi(false, true, false, true) }, 1000)
            }
        }
    }

    /**
     * Screen position of the first card, written by layoutListener.
     */
    val cardLocationOnScreen = IntArray(2)

    /**
     * Display height and width in pixels from the default display's metrics, set by
     * layoutListener.
     */
    var screenHeight = 0

    var screenWidth = 0

    /**
     * Top edge of the window's visible display frame in pixels, set by layoutListener.
     */
    var windowTop = 0

    /**
     * One-shot listener: it removes itself at the first global layout, so the geometry fields
     * reflect only the first laid-out state. When binding is already null, it returns without
     * removing itself.
     */
    val layoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            val listener = this@HomeFragment

            val itemViewBinding = listener.binding ?: return
            itemViewBinding.cardStackView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val cardStackView = itemViewBinding.cardStackView
            // Card position 0 may not be laid out yet; in that case cardLocationOnScreen keeps its
            // previous values.
            val cardView = cardStackView.layoutManager?.findViewByPosition(0)

            cardView?.getLocationOnScreen(listener.cardLocationOnScreen)

            // For example, a 1080 px wide view with 24 px padding on each side gives 1032.
            listener.cardSize[0] =
                cardStackView.measuredWidth - (cardStackView.paddingLeft + cardStackView.paddingRight)
            listener.cardSize[1] =
                cardStackView.measuredHeight - (cardStackView.paddingTop + cardStackView.paddingBottom)

            val displayMetrics = DisplayMetrics()
            // Uses the default display's metrics, so the size is that of the display, not of this
            // view.
            listener.requireActivity().windowManager.defaultDisplay.getMetrics(displayMetrics)
            listener.screenHeight = displayMetrics.heightPixels
            listener.screenWidth = displayMetrics.widthPixels

            val rect = Rect()
            listener.requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            listener.windowTop = rect.top
        }
    }

    /**
     * Builds a new infinite linear animator that runs from radarAngle through one full turn, each
     * turn lasting radarDuration; RadarAnimatorListener receives every frame. For example, a radar
     * cancelled at 250 restarts on 250 to 610. setRadarHighlight cancels the running animator
     * before calling this, since this overwrites radarAnimator.
     */
    fun startRadarAnimation() {
        radarAnimator =
            ValueAnimator.ofInt(radarAngle, radarAngle + 360).apply {
                addUpdateListener(RadarAnimatorListener(this@HomeFragment))

                addListener(
                    object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {
                        }

                        override fun onAnimationEnd(animation: Animator) {
                        }

                        override fun onAnimationCancel(animation: Animator) {
                            // keep the current angle so the next animation continues from it
                            radarAngle = radarAnimator?.animatedValue as Int
                        }

                        override fun onAnimationRepeat(animation: Animator) {
                        }
                    },
                )

                // Repeats without end until cancelled. onDestroyView and setRadarHighlight cancel
                // it, and updateTabs pauses and resumes it.
                repeatCount = ValueAnimator.INFINITE
                interpolator = LinearInterpolator()
                duration = radarDuration
            }

        radarAnimator?.start()
    }

    /**
     * Turning the highlight on enlarges the avatar to 110% over 100 ms, adds the boost shadow and
     * speeds a turn to 1500 ms. Turning it off reverses all three and sets 5000 ms per turn. The
     * new duration only applies to a new animator, so the current one is cancelled, saving its
     * angle, and a new one starts from that angle.
     */
    fun setRadarHighlight(radarHighlight: Boolean) {
        if (radarHighlight) {
            binding!!.radarContainer.profileImage.animate().scaleY(1.1f).scaleX(1.1f).setDuration(100).start()
            binding!!.radarContainer.profileImage.setBackgroundResource(R.drawable.shadow_boost_home)
            radarDuration = 1500L
            radarDelay = 200L
        } else {
            binding!!.radarContainer.profileImage.animate().scaleY(1.0f).scaleX(1.0f).setDuration(100).start()
            binding!!.radarContainer.profileImage.background = null
            radarDuration = 5000L
            radarDelay = 300L
        }
        radarAnimator?.cancel()
        startRadarAnimation()
    }

    /**
     * Logs one profile-visit-other-photos event to both analytics calls. The event carries the
     * viewer's premium type, read from the user repository's LiveData, and whether the photos were
     * locked.
     */
    fun trackOtherPhotos(hasLockedPhotos: Boolean) {
        val premiumType = ClevertapEvents.resolvePremiumType(
            homeViewModel.userRepository.userLiveData.value,
        )

        logEnumEventWithParams(
            AnalyticsEvent.PROFILE_VISIT_OTHER_PHOTOS,
            hashMapOf(
                TrackingEvent.PREMIUM_TYPE.value to premiumType,
                TrackingEvent.ARE_PHOTOS_LOCKED.value to hasLockedPhotos,
            ),
        )

        ClevertapEvents.pushEvent(
            ClevertapEventEnum.PROFILE_VISIT_OTHER_PHOTOS,
            hashMapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
                    to premiumType,
                ClevertapEventPropertyEnum.ARE_PHOTOS_LOCKED.propertyName
                    to hasLockedPhotos,
            ),
        )
    }

    override fun onGhostDialogDismissed(dialog: DialogFragment, type: GhostDialogType) { }

    /**
     * Only a DISABLE confirmation acts. It turns the BOOST_PROFILE setting off and dismisses the
     * dialog allowing state loss, so dismissing after the state is saved does not throw.
     */
    override fun onGhostDialogConfirmed(dialog: GhostModeDialogFragment, type: GhostDialogType) {
        if (type == GhostDialogType.DISABLE) {
            homeViewModel.updateSetting(
                false,
                ProfileSettingsAction.BOOST_PROFILE,
            )
            dialog.dismissAllowingStateLoss()
        }
    }

    override fun initialize() { }

    fun onCloseClicked() { }

    /**
     * Opens ManagePhotosSheet under the ProfileImageBottomSheet tag. opened_from is set only when
     * UnlockSource.PROFILE.value is non-null.
     */
    override fun onShadowBannedDismissed() {
        val hasOpenedProfile = UnlockSource.PROFILE.value
        val bottomSheet = ManagePhotosSheet().apply {
            arguments = Bundle().apply {
                hasOpenedProfile?.let {
                    putString("opened_from", it)
                }
            }
        }
        bottomSheet.show(childFragmentManager, "ProfileImageBottomSheet")
    }

    /**
     * INSTACHAT and BOOST both open ImageVerificationActivity with PROFILE as the event source;
     * they differ only in the analytics events sent. Any other origin does nothing.
     */
    override fun onOptionSelected(openedFrom: VerifyYourProfileOpenedFrom, value: String?) {
        when (openedFrom) {
            VerifyYourProfileOpenedFrom.INSTACHAT -> {
                logEnumEvent(AnalyticsEvent.INSTACHAT_VERIFY_PROFILE_TIER2)

                ClevertapEvents.pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.TO_SEND_INSTACHAT.value)
                val intent = Intent(requireContext(), ImageVerificationActivity::class.java)
                intent.putExtra(
                    "event_source_value",
                    EventScreen.PROFILE.value,
                )

                startActivity(intent)
            }
            VerifyYourProfileOpenedFrom.BOOST -> {
                logEnumEvent(AnalyticsEvent.VERIFY2_TO_BOOST)

                ClevertapEvents.pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.TO_BOOST.value)
                val intent = Intent(requireContext(), ImageVerificationActivity::class.java)
                intent.putExtra(
                    "event_source_value",
                    EventScreen.PROFILE.value,
                )

                startActivity(intent)
            }
            else -> {
            }
        }
    }

    /**
     * Maps a direction to a like, a dislike or InstaChat. With skip set, the interaction goes
     * straight to handleInteraction without moving the deck, and an unmapped direction does
     * nothing. Without skip, the top card is swiped in that direction, so the outcome comes from
     * onCardSwiped and applySwipeAction instead.
     */
    override fun onSwipe(direction: Direction, model: RecommendedUserModel, skip: Boolean) {
        val interactionType = when (direction) {
            Direction.Right -> {
                InteractionType.LIKE
            }
            Direction.Left -> {
                InteractionType.DISLIKE
            }
            Direction.Top -> {
                InteractionType.INSTA_CHAT
            }
            else -> {
                null
            }
        }

        if (skip) {
            interactionType?.let {
                handleInteraction(it, model)
            }
        } else {
            val setting =
                SwipeAnimationSetting.Builder()
                    .setDirection(direction)
                    .setDuration(Duration.Slow.duration)
                    .setInterpolator(LinearInterpolator())
                    .build()
            (binding!!.cardStackView.layoutManager as CardStackLayoutManager)
                .setSwipeAnimationSetting(setting)
            binding!!.cardStackView.swipe()
        }
    }

    /**
     * Registers the view-bound observers and the layout listener. It uses binding and
     * viewLifecycleOwner, so it must run while the view exists.
     */
    override fun observeItems() {
        // A featured tap opens the profile sheet with CardSwipeListenerA as its page listener, and
        // a deck tap uses CardSwipeListenerB. Both are shown under the UserProfileFragment tag.
        homeViewModel.featuredProfileClicked.observe(viewLifecycleOwner) {
            val userProfileFragment = UserProfileFragment.newInstance(
                it.toRecommendedUserModel(),
                null,
                true,
                null,
                true,
                true,
            )
            userProfileFragment.pageListener = CardSwipeListenerA(this)
            userProfileFragment.show(childFragmentManager, "UserProfileFragment")
        }

        homeViewModel.userProfileClicked.observe(viewLifecycleOwner) {
            val userProfileFragment = UserProfileFragment.newInstance(it, null, true, null, null, true)
            userProfileFragment.pageListener = CardSwipeListenerB(this)
            userProfileFragment.show(childFragmentManager, "UserProfileFragment")
        }

        // A match result and a matchedUser value both show the match bottom sheet and log one
        // MATCH event with the REGULAR feed type. Only the match result passes its own hasChat
        // value; matchedUser always passes false.
        homeViewModel.interactionResultEvent.observe(viewLifecycleOwner) { match ->
            if (match != null) {
                val matchDialog = RecommendedUserBottomSheet.newInstance(match.recommendedUserModel, null, match.hasChat)
                matchDialog.show(childFragmentManager, "MatchScreenBottomsheet")
                logEnumEventWithParams(AnalyticsEvent.MATCH, hashMapOf(TrackingEvent.MATCH_COUNT.value to 1L))

                val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                val matchType = ProfileFeedType.REGULAR.value
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.MATCH,
                    hashMapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.MATCH_TYPE.propertyName to matchType,
                    ),
                )
            }
        }

        homeViewModel.matchedUser.observe(viewLifecycleOwner) { model ->
            if (model != null) {
                val matchDialog = RecommendedUserBottomSheet.newInstance(model, null, false)
                matchDialog.show(childFragmentManager, "MatchScreenBottomsheet")
                logEnumEventWithParams(AnalyticsEvent.MATCH, hashMapOf(TrackingEvent.MATCH_COUNT.value to 1L))

                val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                val matchType = ProfileFeedType.REGULAR.value
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.MATCH,
                    hashMapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                        ClevertapEventPropertyEnum.MATCH_TYPE.propertyName to matchType,
                    ),
                )
            }
        }

        // A true value swaps out the current ad view and requests a new native ad. False or null
        // does nothing.
        homeViewModel.reloadAds.observe(viewLifecycleOwner) {
            if (it == true) {
                (binding!!.cardStackView.adapter as RecommendedUserAdapter).removeAdView()
                if (activity is HomeActivity) {
                    (activity as HomeActivity).loadNativeAd()
                }
            }
        }

        // Adds the one-shot geometry listener; onDestroyView removes it again if it never ran.
        binding!!.cardStackView.viewTreeObserver?.addOnGlobalLayoutListener(layoutListener)

        // Report view model state goes to three observers tied to this fragment, each built with
        // its own number.
        reportViewModel.suspensionDate.observe(viewLifecycleOwner, FragmentObserver(this, 2))
        reportViewModel.reportLimitState.observe(viewLifecycleOwner, SwitchingObserver(this, 1))
        reportViewModel.reportState.observe(viewLifecycleOwner, ScreenObserver2(this, 1))

        // When a native ad arrives, the top card is rebound only if it is verified. Verified cards
        // count as special only while an ad is loaded, so only they change.
        homeViewModel.nativeAdLoaded.observe(viewLifecycleOwner) {
            val layoutManager = cardStackLayoutManager
            if (layoutManager != null) {
                val position = layoutManager.topPosition
                val currentAdapter = adapter
                if (currentAdapter != null) {
                    val model = currentAdapter.getUserAt(position)
                    if (model != null && model.isVerified) {
                        adapter?.notifyItemChanged(position)
                    }
                }
            }
        }

        homeViewModel.boostStatusChanged.observe(viewLifecycleOwner) {
            refreshBoostInfo()
        }

        // Rebinds the current top card on each signal. The !! assumes the layout manager exists,
        // which holds while the view does.
        homeViewModel.topCardUpdated.observe(viewLifecycleOwner) {
            adapter?.notifyItemChanged(cardStackLayoutManager!!.topPosition)
        }
    }

    /**
     * Rebinds the top card with a payload bundle carrying update_profile_activities. RecyclerView
     * hands the payload to the adapter's bind, so it can update just that part of the card.
     */
    fun onProfileActivitiesUpdated() {
        val bundle =
            Bundle().apply {
                putBoolean("update_profile_activities", true)
            }

        adapter?.notifyItemChanged(
            cardStackLayoutManager!!.topPosition,
            bundle,
        )
    }

    override fun onSheetDismissed() { }

    /**
     * Waits 100 ms on the main thread, then posts the rewind to the deck view so it runs on a
     * later frame, using the given direction with a normal-speed linear animation. The button
     * lookup after the post runs before the posted rewind itself. It therefore shows the see-next
     * button on the card at topPosition as it stands at that moment.
     */
    fun rewindCard(direction: Direction) {
        lifecycleScope.launch(Dispatchers.Main) {
            delay(100)

            binding!!.cardStackView.post {
                cardStackLayoutManager!!.setRewindAnimationSetting(RewindAnimationSetting.Builder().setDirection(direction).setDuration(Duration.Normal.duration).setInterpolator(LinearInterpolator()).build())
                binding!!.cardStackView.rewind()
            }

            val view =
                cardStackLayoutManager!!
                    .findViewByPosition(cardStackLayoutManager!!.topPosition)
                    ?.findViewById<View>(R.id.see_next_button)
            view?.visibility = View.VISIBLE
        }
    }

    /**
     * Update user's tags based on the selected activities and swipe the card right
     */
    fun updateTagsFromActivities(activities: ArrayList<ProfileActivitiesModel>) {
        // first() requires at least one activity; applySwipeAction calls this only with a
        // non-empty list. The type id comes from the first activity, and the ids come from all of
        // them.
        val model = UpdateTagsModel(
            activities.first().type.typeId,
            activities.map { it.id },
        )
        homeViewModel.updateTags(model)

        // Ends by swiping the top card right through the same path as a like-button press.
        swipeRight()
    }

    /**
     * Builds an InstaChat dialog for the given card without showing it. A guide card also gets the
     * instachat_desc text formatted with 72. Continue dismisses the dialog and then takes one
     * path. When isFirstTimePopPremium is true, it reports an InstaChat limit. Otherwise an
     * INSTA_CHAT guide rewinds up, an UNDO guide rewinds left, and any other card is swiped right.
     * handleInteraction always passes true, and applySwipeAction passes false.
     */
    fun createInstaChatDialog(model: RecommendedUserModel, isFirstTimePopPremium: Boolean): InstaChatDialogFragment {
        return InstaChatDialogFragment().apply {
            arguments = Bundle().apply {
                putString("USER_NAME", model.firstName)
                if (model.guideType != null) {
                    putString("USER_GUIDE_TEXT", this@HomeFragment.getString(R.string.instachat_desc, "72"))
                }
            }
            listener = SwipeInstaChatListener(false, this@HomeFragment, model)
            callbacks = InstaChatDialogFragment.Callbacks(
                onBackClick = { dialog ->
                    dialog.dismiss()
                },
                onContinueClick = { dialog ->
                    dialog.dismiss()
                    if (isFirstTimePopPremium) {
                        homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.INSTA_CHAT, LimitPlace.CARDS))
                    } else if (model.guideType == CardUserGuideType.INSTA_CHAT) {
                        rewindCard(direction = Direction.Top)
                    } else if (model.guideType == CardUserGuideType.UNDO) {
                        rewindCard(direction = Direction.Left)
                    } else {
                        swipeRight()
                    }
                },
            )
        }
    }

    /**
     * Sends the report first, then drops the profile from the featured list.
     */
    fun reportAndRemoveFeatured(data: SendMessageRequest, model: RecommendedUserModel) {
        reportViewModel.reportUser(data)
        homeViewModel.removeFeaturedProfile(model)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Handles interactions on featured profiles without moving the deck. Analytics use the POPULAR
     * or LAST_ACTIVE source, and limit messages use FEATURED_PROFILES. Likes and dislikes need
     * interaction quota; without it, only the limit is reported.
     */
    fun handleInteraction(interactionType: InteractionType, model: RecommendedUserModel) {
        when (interactionType) {
            InteractionType.LIKE -> {
                if (homeViewModel.hasInteractionQuota()) {
                    homeViewModel.swipeCard(
                        model,
                        InteractionType.LIKE,
                    )
                    // Same non-null id assertion as in the deck swipes.
                    model.cognitoUserId!!

                    logEnumEventWithParams(
                        AnalyticsEvent.SWIPE_RIGHT,
                        hashMapOf(
                            TrackingEvent.SWIPE_RIGHT_COUNT.value to 1L,
                            TrackingEvent.SOURCE.value to DiscoverySection.POPULAR.value,
                        ),
                    )

                    val userProperty =
                        ClevertapEvents.resolvePremiumType(
                            homeViewModel.user.value,
                        )

                    ClevertapEvents.pushEvent(
                        ClevertapEventEnum.SWIPE_RIGHT,
                        hashMapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE
                                .propertyName to userProperty,
                            ClevertapEventPropertyEnum.DISTANCE.propertyName
                                to
                                model
                                    .profile
                                    .distance
                                    ?.toInt(),
                            ClevertapEventPropertyEnum.SOURCE.propertyName
                                to
                                DiscoverySection.POPULAR.value,
                        ),
                    )
                } else {
                    homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.LIKE, LimitPlace.FEATURED_PROFILES))
                }
            }
            InteractionType.DISLIKE -> {
                if (homeViewModel.hasInteractionQuota()) {
                    homeViewModel.swipeCard(
                        model,
                        InteractionType.DISLIKE,
                    )
                    model.cognitoUserId!!

                    logEnumEventWithParams(
                        AnalyticsEvent.SWIPE_LEFT,
                        hashMapOf(
                            TrackingEvent.SWIPE_LEFT_COUNT.value to 1L,
                            TrackingEvent.SOURCE.value to DiscoverySection.POPULAR.value,
                        ),
                    )

                    val userProperty = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)
                    // Only the dislike event adds the viewer's gender. It is female when the
                    // gender equals Gender.WOMAN.value, and male for anything else, including a
                    // null user.
                    val userGender = if (homeViewModel.user.value?.gender == Gender.WOMAN.value) "female" else "male"

                    val eventEnum =
                        ClevertapEventEnum.SWIPE_LEFT
                    val properties =
                        hashMapOf(
                            ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to userProperty,
                            ClevertapEventPropertyEnum.DISTANCE.propertyName
                                to
                                model
                                    .profile
                                    .distance
                                    ?.toInt(),
                            ClevertapEventPropertyEnum.GENDER.propertyName
                                to
                                userGender,
                            ClevertapEventPropertyEnum.SOURCE.propertyName
                                to
                                DiscoverySection.POPULAR.value,
                        )

                    ClevertapEvents.pushEvent(
                        eventEnum,
                        properties,
                    )
                } else {
                    homeViewModel.onInteractionChanged(LimitReachedModel(InteractionType.DISLIKE, LimitPlace.FEATURED_PROFILES))
                }
            }
            InteractionType.INSTA_CHAT -> {
                // Non-guide cards go through verification and quota checks. A guide card goes to
                // the final branch, which opens a non-cancelable InstaChat dialog with no checks.
                if (model.guideType == null) {
                    if (homeViewModel.badge2Status == Badge2Status.APPROVED) {
                        // With approved status and chat quota, a regular card opens the dialog and
                        // logs InstaChat with the LAST_ACTIVE source. A verified, online or
                        // premium card with chat quota opens the dialog but logs nothing. Without
                        // quota, an InstaChat limit is reported for either kind of card.
                        if (!model.isVerified && !model.isOnline && !model.isPremium) {
                            if (homeViewModel.hasChatQuota()) {
                                createInstaChatDialog(model, true).show(childFragmentManager, "InstaChatDialogFragment")

                                val userProperty = ClevertapEvents.resolvePremiumType(homeViewModel.user.value)

                                logEnumEventWithParams(
                                    AnalyticsEvent.INITIATE_INSTACHAT,
                                    hashMapOf(
                                        TrackingEvent.INITIATE_INSTACHAT_COUNT.value to 1L,
                                        TrackingEvent.SOURCE.value to DiscoverySection.LAST_ACTIVE.value,
                                    ),
                                )

                                ClevertapEvents.pushEvent(
                                    ClevertapEventEnum.INSTACHAT_INITIATED,
                                    hashMapOf(
                                        ClevertapEventPropertyEnum.PREMIUM_TYPE
                                            .propertyName to userProperty,
                                        ClevertapEventPropertyEnum.SOURCE
                                            .propertyName to
                                            DiscoverySection
                                                .LAST_ACTIVE.value,
                                    ),
                                )
                            } else {
                                homeViewModel.onInteractionChanged(
                                    LimitReachedModel(InteractionType.INSTA_CHAT, LimitPlace.FEATURED_PROFILES),
                                )
                            }
                        } else if (homeViewModel.badge2Status == Badge2Status.APPROVED) {
                            if (homeViewModel.hasChatQuota()) {
                                createInstaChatDialog(model, true).show(childFragmentManager, "InstaChatDialogFragment")
                            } else {
                                homeViewModel.onInteractionChanged(
                                    LimitReachedModel(InteractionType.INSTA_CHAT, LimitPlace.FEATURED_PROFILES),
                                )
                            }
                        } else if (homeViewModel.badge2Status == Badge2Status.PROCESSING) {
                            if (childFragmentManager.findFragmentByTag("VerificationInProgress") == null) {
                                VerificationInProgressDialog()
                                    .apply {
                                        arguments = Bundle().apply {}
                                    }.show(
                                        childFragmentManager,
                                        "VerificationInProgress",
                                    )
                            }
                        } else {
                            AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.TO_SEND_INSTACHAT.value)
                            showVerifyProfileDialog(VerifyYourProfileOpenedFrom.INSTACHAT)
                        }
                    } else if (homeViewModel.badge2Status == Badge2Status.PROCESSING) {
                        // A PROCESSING status shows the in-progress dialog once, guarded by its
                        // tag. Any other unapproved status logs the verification popup and asks
                        // the user to verify.
                        if (childFragmentManager.findFragmentByTag("VerificationInProgress") == null) {
                            VerificationInProgressDialog().apply {
                                arguments = Bundle().apply {
                                }
                            }
                                .show(childFragmentManager, "VerificationInProgress")
                        }
                    } else {
                        AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.TO_SEND_INSTACHAT.value)
                        showVerifyProfileDialog(VerifyYourProfileOpenedFrom.INSTACHAT)
                    }
                } else {
                    // isCancelable false stops the user from dismissing the dialog with the back
                    // button or by touching outside it.
                    createInstaChatDialog(model, true).apply {
                        isCancelable = false
                    }.show(childFragmentManager, "InstaChatDialogFragment")
                }
            }
            else -> { }
        }
    }

    /**
     * The tag check keeps a second verify dialog from stacking on one already shown. opened_from
     * is passed as a Serializable argument.
     */
    fun showVerifyProfileDialog(openedFrom: VerifyYourProfileOpenedFrom) {
        if (childFragmentManager.findFragmentByTag("VerifyYourProfileDialog") == null) {
            VerifyYourProfileDialog().apply {
                arguments = Bundle().apply {
                    putSerializable("opened_from", openedFrom)
                }
            }.show(childFragmentManager, "VerifyYourProfileDialog")
        }
    }

    /**
     * radarDuration and radarDelay live in the companion, so all instances share one value.
     * onCreateView and setRadarHighlight overwrite them.
     */
    companion object {
        const val DEFAULT_FLAG = 0
        const val CARD_VISIBLE_ANIMATION_DURATION = 300L
        var radarDuration = 5000L
        var radarDelay = 300L
    }
}
