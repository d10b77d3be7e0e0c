/*
 * Shows a profile, whether another user's or the viewer's own, in an expanded bottom sheet, and
 * turns its buttons into swipe decisions and reports that go to the hosting fragment or
 * HomeActivity. The profile starts as the one passed in the arguments. It is swapped for the
 * loaded one whenever UserProfileViewModel reports success, and every bind step (photo tabs, tag
 * lists, information block, Instagram strip) reads recommendedUserModel afresh. A UI state flow
 * combines the current user from the activity-scoped HomeViewModel with the argument flags to
 * decide blurring, the featured action bar and the verified badge. Dependencies are injected in
 * onAttach, so they exist before onCreate first touches the view models, and binding is only
 * usable between onCreateView and onDestroyView.
 */
package com.galleren.android.home.fragments

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import analytics2.AnalyticsEvent
import analytics2.logEnumEventWithParams
import analytics2.TrackingEvent
import app.ui.dialog.BaseBottomSheetFragment
import com.galleren.android.R
import com.galleren.android.base.models.TagModel
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.home.models.ReportType
import com.galleren.android.instagram.models.InstagramMediaModel
import com.galleren.android.instagram.models.InstagramMediaResponse
import com.galleren.android.profile_new.editprofile.additional_info.AdditionalInfoFragment
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import com.galleren.android.settings.fragments.Badge2Status
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.yuyakaido.android.cardstackview.Direction
import app.binding.RecommendedUsersBinding
import di.MultibindingComponent
import app.dialogs.ImageViewerDialogFragment
import app.media.InstagramMediaAdapter
import jp.wasabeef.blurry.Blurry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.chat.viewmodel.LikedYouViewModel
import analytics.ScreenTrackable
import api.response.ApiOutcome
import api.response.ApiResult
import prefs.DuaSharedPrefs
import app.social.SendMessageRequest
import home.adapter.ProfileTagAdapter
import analytics.ClevertapEvents
import analytics.ProfileReportReason
import analytics.ChatEntryPoint
import app.util2.AgeCalculator
import app.util2.DebounceClickListener
import app.util2.Gender
import app.util2.applyAppLocale
import app.util2.limitTextLength
import app.util2.dpToPxWithContext
import utils.setVisible
import app.home.viewmodel.HomeViewModel
import app.home.viewmodel.UserProfileProvider
import app.home.viewmodel.UserProfileViewModel
import app.home.viewmodel.UserProfileViewModelFactory
import unnamed.ToastUtils

/**
 * Also receives the report reasons picked in UserActionDialogFragment; three of those callbacks
 * and the free-text report dialog share one pattern: build a SendMessageRequest, hand it to the
 * parent fragment by type, then log analytics.
 */
class UserProfileFragment : BaseBottomSheetFragment(), UserActionDialogFragment.UserActionListener {

    /**
     * Created lazily on first access, which is in onCreate; the argument profile and its
     * cognitoUserId must both be non-null or the !! throws. The boolean passed is false only when
     * the sheet shows the own profile and was opened from home.
     */
    private val profileViewModel by viewModels<UserProfileViewModel> {
        UserProfileViewModelFactory(
            userProfileVMFactory,
            requireArguments().getParcelable<RecommendedUserModel>(EXTRA_USER_TAG)!!.cognitoUserId!!,
            !requireArguments().getBoolean(IS_MY_PROFILE) || !requireArguments().getBoolean(IS_FROM_HOME)
        )
    }
    /**
     * Scoped to HomeActivity, so currentUser, the report event and the swipe-progress flag are
     * shared with the activity's other screens; the cast throws if the sheet is hosted by another
     * activity.
     */
    val homeViewModel: HomeViewModel by viewModels({ activity as HomeActivity }) { viewModelFactory }
    private val viewModel by viewModels<LikedYouViewModel>({ activity as HomeActivity }) { viewModelFactory }

    /**
     * Non-null only from onCreateView until onDestroyView; every binding!! below relies on running
     * inside that window.
     */
    var binding: RecommendedUsersBinding? = null
    var pageListener: PageChangeListener? = null
    /**
     * Replaced on each successful profile load, so swipes, reports and all bind methods act on the
     * latest model rather than the one from the arguments.
     */
    lateinit var recommendedUserModel: RecommendedUserModel
    var bottomSheet: BottomSheetDialog? = null
    /**
     * Keeps the last action dialog opened from the report button; cleared when the view is
     * destroyed.
     */
    var interactionCallback: UserActionDialogFragment? = null
    private var isMyProfile: Boolean = false
    private var isMatchUser: Boolean = false
    private var isFromHome: Boolean = false
    private var isFeaturedProfile: Boolean = false
    /**
     * Read once in onCreate; within the fragment's lifetime the featured bar keeps treating the
     * tooltip as unseen even after the preference has been set.
     */
    private var hasSeenTooltip = false

    /**
     * These three are filled in onAttach from HomeActivity's component; reading them before that
     * throws.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var userProfileVMFactory: UserProfileProvider
    lateinit var duaSharedPrefs: DuaSharedPrefs

    /**
     * Runs after onAttach, which is what makes duaSharedPrefs and the factories usable here; all
     * flags default to false when a key is absent from the arguments.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // Prefer the already loaded profile over the one passed in the arguments
            recommendedUserModel =
                ((profileViewModel.userState.value as? ApiOutcome.Success<*>)?.data as RecommendedUserModel?)
                    ?: it.getParcelable<RecommendedUserModel>(EXTRA_USER_TAG)!!
            isMatchUser = it.getBoolean(IS_MATCH_USER)
            isMyProfile = it.getBoolean(IS_MY_PROFILE)
            isFromHome = it.getBoolean(IS_FROM_HOME)
            isFeaturedProfile = it.getBoolean(IS_FEATURED_PROFILE)
        }
        hasSeenTooltip = duaSharedPrefs.getBooleanPref(R.string.has_seen_tooltip, false, false)
    }

    /**
     * Each time the dialog is shown, the sheet is forced to fully expanded, and the
     * BottomSheetDialog is kept in bottomSheet until onDestroyView.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.setOnShowListener { dialog1 ->
            bottomSheet = dialog1 as BottomSheetDialog

            bottomSheet?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The first bind uses the model from onCreate; the photo tabs are not built here, only by
        // initialize once a loaded profile arrives.
        binding = DataBindingUtil.inflate<RecommendedUsersBinding>(
            inflater,
            R.layout.fragment_user_profile,
            container,
            false
        ).apply {
            lifecycleOwner = viewLifecycleOwner

            recommendedUser = recommendedUserModel
            refresh()

            visible = isMyProfile

            // Takes whatever the current user LiveData holds right now, which may still be null.
            user = homeViewModel.currentUser.value
            // The report button shows only for sheets opened from home and only while
            // HomeViewModel has reporting enabled.
            reportButton.isVisible = isFromHome && homeViewModel.isReportingEnabled
        }

        // Recomputes the UI state whenever the current user changes.
        homeViewModel.currentUser.observe(viewLifecycleOwner) { currentUser ->
            val isMyProfile = isMyProfile
            val isMatchUser = isMatchUser
            val isFeaturedProfile = isFeaturedProfile
            val recommendedUserModel = recommendedUserModel
            profileViewModel.stateFlow.update {
                // Blurs only when the viewer has filled in nothing and the profile is neither
                // their own nor a match; e.g. a viewer with no tags, description, jobs or
                // educations looking at a stranger gets the blur, and adding any one of those
                // lifts it.
                val shouldBlurProfile = currentUser.tags.isNullOrEmpty() &&
                    !isMyProfile &&
                    !isMatchUser &&
                    currentUser.profile.description.isNullOrEmpty() &&
                    currentUser.profile.jobs.isNullOrEmpty() &&
                    currentUser.profile.educations.isNullOrEmpty()
                // copy is called with positional arguments, so their order has to match the order
                // of the state class's constructor parameters.
                it.copy(
                    shouldBlurProfile,
                    currentUser,
                    isMyProfile,
                    isMatchUser,
                    isFeaturedProfile,
                    recommendedUserModel,
                )
            }
        }

        binding!!.backBtn.setOnClickListener {
            dismiss()
        }

        binding!!.unlockProfileLayout.button.setOnClickListener(
            DebounceClickListener {
                dismiss()
            }
        )

        // Each tap creates a fresh action dialog as a child fragment; its choice comes back
        // through the UserActionListener methods of this class.
        binding!!.reportButton.setOnClickListener(
            DebounceClickListener {
                interactionCallback = UserActionDialogFragment.newInstance(recommendedUserModel).also {
                    it.show(childFragmentManager, "UserActionDialogFragment")
                }
            }
        )
        // Tags, information block and Instagram content are bound here from the initial model and
        // bound again with the loaded model in the success branch below.
        setupTagLists()
        setupMyInformation()

        initInstagramContent()

        // Any report event closes the sheet; the event's payload is not looked at.
        homeViewModel.reportEvent.observe(viewLifecycleOwner) {
            dismiss()
        }

        homeViewModel.showSwipeProgress.observe(viewLifecycleOwner) {
            binding!!.swipeProgress.isVisible = it
        }

        // Drives the progress indicator and, on success, rebuilds everything that depends on the
        // profile.
        profileViewModel.userState.observe(viewLifecycleOwner) { currentState ->
            when (currentState) {
                is ApiOutcome.Success<*> -> {
                    binding!!.swipeProgress.isVisible = false
                    // The cast throws if the success payload is not a RecommendedUserModel.
                    val loadedUser = currentState.data as RecommendedUserModel
                    // sortRank is carried over from the previous model, so the photo that was
                    // selected before the reload stays selected after it.
                    loadedUser.sortRank = recommendedUserModel.sortRank
                    recommendedUserModel = loadedUser

                    // initialize appends a new set of tabs on every call, so the old ones are
                    // removed first; without this a second load would double the tab count.
                    binding!!.userPhotoTabs.removeAllTabs()
                    initialize()
                    binding!!.recommendedUser = recommendedUserModel
                    setupTagLists()
                    setupMyInformation()
                    initInstagramContent()
                }
                is ApiOutcome.Loading -> binding!!.swipeProgress.isVisible = true
                is ApiOutcome.Error -> {
                    // On error the previously bound profile stays on screen and only a generic
                    // message is shown.
                    binding!!.swipeProgress.isVisible = false
                    val message = getString(R.string.smthg_went_wrong)
                    ToastUtils.showToast(0, 1, message, Handler(Looper.getMainLooper()))
                }
            }
        }

        // When the activity reports a profile picture change, the counter is reset to the
        // currently selected tab.
        homeViewModel
            .updateProfilePictureEvent
            .observe(viewLifecycleOwner) {
                binding!!
                    .setCount(binding!!.userPhotoTabs.selectedTabPosition)
            }

        // The layout decisions below react to every state emission, including the one made by the
        // current-user observer above.
        profileViewModel.stateFlow.asLiveData()
            .observe(viewLifecycleOwner) { state ->
                binding!!.flyMode.setVisible(state.recommendedUserModel?.profile?.actualAddress != null)
                // Strangers get the featured action bar instead of the regular buttons; for anyone
                // else the bar is hidden.
                if (state.isStranger) {
                    val padding = requireContext().dpToPxWithContext(16f).toInt()
                    binding!!.featuredLikeButton.actionButton.setPadding(padding, padding, padding, padding)

                    binding!!.featuredLikeButton.run {
                        // MAN maps the main action to a right swipe and WOMAN to an up swipe,
                        // while the bottom-right button swipes left for both; any other gender
                        // sets no banners or listeners here.
                        when (state.gender) {
                            Gender.MAN -> {
                                premiumBanner.setBackgroundResource(R.drawable.step_banner_male)
                                premiumTextBanner.setImageResource(R.drawable.short_cut_banner_male)
                                // Only the male banner gets 6dp of top padding.
                                premiumBanner.setPadding(
                                    0,
                                    requireContext().dpToPxWithContext(6f).toInt(),
                                    0,
                                    0
                                )

                                actionButton.setOnClickListener(
                                    DebounceClickListener {
                                        SwipeActions().swipeRight(recommendedUserModel)
                                    }
                                )
                                buttonBottomRight.setOnClickListener(
                                    DebounceClickListener {
                                        SwipeActions().swipeLeft(recommendedUserModel)
                                    }
                                )
                                // Marks the tooltip as seen in preferences right away, then shows
                                // the pointer and reaction hint until the next touch.
                                if (!hasSeenTooltip) {
                                    duaSharedPrefs.setBooleanPref(R.string.has_seen_tooltip, true, false)
                                    pointerBottomRight.isVisible = true
                                    msgReact.isVisible = true
                                    premiumBottomTextBanner.setText(R.string.short_cut_sent_like)
                                    msgReact.setBackgroundResource(R.drawable.short_cut_like_web_reaction_sent_male_bg)
                                    pointerBottomRight.setImageResource(R.drawable.short_cut_pointer_right_male_bg)
                                    // Returning false leaves the touch unconsumed, so the
                                    // container still handles it after the hint is hidden.
                                    binding!!.featuredContainer.setOnTouchListener { _, _ ->
                                        pointerBottomRight.isVisible = false
                                        msgReact.isVisible = false
                                        false
                                    }
                                }
                            }
                            Gender.WOMAN -> {
                                premiumBanner.setBackgroundResource(R.drawable.step_banner_female)
                                premiumTextBanner.setImageResource(R.drawable.short_cut_banner_female)

                                actionButton.setOnClickListener(
                                    DebounceClickListener {
                                        SwipeActions().swipeUp(recommendedUserModel)
                                    }
                                )
                                buttonBottomRight.setOnClickListener(
                                    DebounceClickListener {
                                        SwipeActions().swipeLeft(recommendedUserModel)
                                    }
                                )
                                // Same tooltip flow as for MAN, with the female message text and
                                // drawables.
                                if (!hasSeenTooltip) {
                                    duaSharedPrefs.setBooleanPref(R.string.has_seen_tooltip, true, false)
                                    pointerBottomRight.isVisible = true
                                    msgReact.isVisible = true
                                    premiumBottomTextBanner.setText(R.string.short_cut_sent_msg)
                                    msgReact.setBackgroundResource(R.drawable.short_cut_like_web_reaction_msg_female)
                                    pointerBottomRight.setImageResource(R.drawable.short_cut_pointer_right_female)
                                    binding!!.featuredContainer.setOnTouchListener { _, _ ->
                                        pointerBottomRight.isVisible = false
                                        msgReact.isVisible = false
                                        false
                                    }
                                }
                            }
                            else -> Unit
                        }
                    }
                    // A featured profile shows the featured tag and hides the regular action
                    // buttons; otherwise the tag is hidden and the buttons are shown.
                    binding!!.featuredLikeButton.featuredTag.isVisible = state.isFeaturedProfile
                    binding!!.actionButtonsContainer.isVisible = !state.isFeaturedProfile
                    binding!!.featuredContainer.isVisible = true
                } else binding!!.featuredContainer.isVisible = false

                // Case-sensitive match against the approved status; a null badge2 counts as not
                // approved.
                val isBadgeApproved =
                    state.recommendedUserModel?.badge2.equals(Badge2Status.APPROVED.status, false)
                // The badge image is only set here and never cleared, while the visibility of
                // featuredBadge follows every emission.
                if (isBadgeApproved) {
                    binding!!.badgeImage.setImageResource(R.drawable.ic_verified_badge)
                }
                binding!!.featuredBadge.setVisible(isBadgeApproved)

                // Blurring shows the unlock layout and blurs the details after their next layout;
                // clearing it removes the overlay and shows the profile photo.
                if (state.shouldBlur) {
                    // A view tagged "Blurry" means an overlay is already present, so repeated
                    // emissions do not stack a second blur.
                    if (binding!!.detailsWrapper.findViewWithTag<View>("Blurry") == null) {
                        binding!!.unlockProfileLayout.rootView.isVisible = true
                        binding!!.detailsWrapper.addOnLayoutChangeListener(
                            object : View.OnLayoutChangeListener {
                                override fun onLayoutChange(
                                    v: View?,
                                    left: Int,
                                    top: Int,
                                    right: Int,
                                    bottom: Int,
                                    oldLeft: Int,
                                    oldTop: Int,
                                    oldRight: Int,
                                    oldBottom: Int
                                ) {
                                    // Removes itself first so the blur runs exactly once, and it
                                    // gives up when the view has already been destroyed and
                                    // binding is null.
                                    v?.removeOnLayoutChangeListener(this)
                                    val detailsWrapper = binding?.detailsWrapper ?: return
                                    Blurry.with(requireContext()).onto(detailsWrapper)
                                }
                            }
                        )
                    }
                } else {
                    binding!!.unlockProfileLayout.rootView.isVisible = false
                    Blurry.delete(binding!!.detailsWrapper)
                    binding!!.userPhotoProfile.isVisible = true
                }
            }

        // The regular buttons map to swipes as follows: like goes right, dislike goes left and
        // super like goes up.
        binding!!.likeButton.setOnClickListener(
            DebounceClickListener {
                SwipeActions().swipeRight(recommendedUserModel)
            }
        )
        binding!!.dislikeButton.setOnClickListener(
            DebounceClickListener {
                SwipeActions().swipeLeft(recommendedUserModel)
            }
        )
        binding!!.superLikeButton.setOnClickListener(
            DebounceClickListener {
                SwipeActions().swipeUp(recommendedUserModel)
            }
        )

        // Records a profile visit only when the caller asked for it, the viewer is a woman who is
        // not in ghost mode, and the viewed profile has an approved badge.
        val shouldSendProfileVisited =
            arguments?.getBoolean(SHOULD_SEND_PROFILE_VISITED) ?: false
        if (shouldSendProfileVisited) {
            val recommendedUser = recommendedUserModel
            val user = homeViewModel.currentUser.value
            if (
                user != null &&
                user.gender == Gender.WOMAN.value &&
                !user.profile.isGhost &&
                recommendedUser.badge2 == Badge2Status.APPROVED.status
            ) {
                // A profile without a cognitoUserId is silently skipped.
                val userCognitoId = recommendedUser.cognitoUserId
                if (userCognitoId != null) {
                    profileViewModel.visitProfile(userCognitoId)
                }
            }
        }

        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ScreenTrackable.ScreenTracker.trackScreen(this)
        // INVISIBLE keeps the button's space in the layout, so the other buttons do not shift when
        // it is hidden.
        binding!!.superLikeButton.visibility =
            if (parentFragment is LikedYouFragment && isFromHome) View.INVISIBLE else View.VISIBLE
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Tells a parent that implements UserDismissListener that the sheet is done, whichever way it
     * was closed.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (parentFragment as? UserDismissListener)?.onDone()
    }

    /**
     * Drops the view and dialog references; anything that runs after this point must not reach
     * binding through !!.
     */
    override fun onDestroyView() {
        pageListener = null
        super.onDestroyView()
        interactionCallback = null
        binding = null
        bottomSheet = null
    }

    override fun onEmptyAction() = Unit

    override fun onBlockClicked() = Unit

    override fun onCancelClicked() = Unit

    /**
     * Builds one tab per photo, selects the one given by sortRank and updates the title and
     * counter; callers must clear the old tabs first.
     */
    fun initialize() {
        // The binding uses this handler object for swipe actions.
        binding!!.handler = SwipeActions()

        // One tab for the profile picture and one for each additional picture
        val picturesCount = recommendedUserModel.profile.pictures.size
        // The range 0..picturesCount is inclusive, so 3 pictures give 4 tabs, the extra one being
        // the main pictureUrl.
        for (index in 0..picturesCount) {
            binding!!.userPhotoTabs.addTab(binding!!.userPhotoTabs.newTab())
        }

        // Every tab except the last gets a 2dp right margin, which spaces the tabs without leaving
        // a gap at the end.
        repeat(binding!!.userPhotoTabs.tabCount) { pos ->

            if (pos == binding!!.userPhotoTabs.tabCount.minus(1)) return@repeat

            // The first child of the tab layout holds the individual tab views, in tab order.
            val vg = binding!!.userPhotoTabs.getChildAt(0) as ViewGroup
            val tab: View = vg.getChildAt(pos)
            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams

            lp.setMargins(0, 0, requireContext().dpToPxWithContext(2f).toInt(), 0)
            tab.requestLayout()
        }

        // sortRank is used here as a tab index. 0 selects pictureUrl, and n selects
        // pictures[n - 1]; e.g. 2 shows pictures[1]. A value past the last tab selects no tab, and
        // the pictures lookup throws.
        val selectedPosition = recommendedUserModel.sortRank

        binding!!.userPhotoTabs.getTabAt(selectedPosition)?.select()
        if (selectedPosition == 0) {
            binding!!.setTitle(recommendedUserModel.profile.pictureUrl)
        } else {
            binding!!.setTitle(
                recommendedUserModel.profile.pictures[selectedPosition - 1].url
            )
        }
        // The counter reads the selected tab, so it is 0 whenever getTabAt above found no tab to
        // select.
        binding!!.setCount(binding!!.userPhotoTabs.selectedTabPosition)
    }

    /**
     * Builds two lists from commonTags: tags of type 1 with the zodiac sign in front, and tags
     * whose type matches one of the additional info types.
     */
    fun setupTagLists() {
        val common = recommendedUserModel.commonTags.filter {
            it.tagTypeId == 1
        }.toMutableList()

        // The zodiac sign is turned into a tag and inserted at index 0, so it always leads the
        // list when present.
        recommendedUserModel.zodiacSign?.let {
            common.add(0, TagModel(-2, -2, it, null))
        }

        binding!!.apply {
            // The shared TagModel instances are set to not filled before the adapter gets them,
            // which also changes them inside the model.
            common.onEach { it.isFilled = false }
            val commonTags = ProfileTagAdapter(common, false)

            rvCommonTag.adapter = commonTags
            rvCommonTag.layoutManager = LinearLayoutManager(requireContext())
        }

        // Keeps a tag when its tagTypeId equals the typeId of any AdditionalInfoType.
        val otherTags = recommendedUserModel.commonTags.filter { tag ->
            val additionalInfoTypes = AdditionalInfoFragment.AdditionalInfoType.values().map { it.typeId }
            additionalInfoTypes.contains(tag.tagTypeId)
        }.toMutableList()

        binding!!.apply {
            otherTags.onEach { it.isFilled = false }

            val otherInterests = ProfileTagAdapter(otherTags.toMutableList(), false)
            rvOtherTag.adapter = otherInterests
            rvOtherTag.layoutManager = LinearLayoutManager(requireContext())
        }
        // The interests title is hidden when no tag matches.
        binding!!.interestsTitle.isVisible = otherTags.isNotEmpty()
    }

    /**
     * For a connected account, shows the media strip capped at PHOTO_MAX_LIMIT items along with a
     * count; any other status shows the not-connected icon and hides the title.
     */
    fun bindInstagramContent() {
        if (recommendedUserModel.instagramStatus == "connected") {
            binding!!.instagramContentTitle.isVisible = true
            binding!!.instagramImage.setImageResource(R.drawable.ic_connected_instagram)
            binding!!.instagramStatus.text = getString(R.string.helper_instagram_connected)

            val instagramMediaList = recommendedUserModel.instagramMedia?.media?.data
            // The title shows only when there is media, and the divider only when there is none,
            // so exactly one of them is visible.
            binding!!.instagramContentTitle.isVisible = instagramMediaList.isNullOrEmpty().not()
            binding!!.divider9.isVisible = instagramMediaList.isNullOrEmpty()

            with(binding!!.instagramContentsRecyclerView) {
                instagramMediaList?.let {
                    // Eight or more items use a two-row horizontal grid; fewer use a single row.
                    layoutManager = if (instagramMediaList.size >= 8) {
                        GridLayoutManager(
                            requireContext(),
                            2,
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    } else {
                        LinearLayoutManager(
                            requireContext(),
                            RecyclerView.HORIZONTAL,
                            false
                        )
                    }

                    // A tap opens the image viewer at the tapped position over the first
                    // PHOTO_MAX_LIMIT items, with a missing mediaUrl passed as an empty string.
                    adapter = InstagramMediaAdapter(
                        0,
                        object : InstagramMediaAdapter.OnMediaClickListener {
                            override fun onMediaClick(position: Int, list: ArrayList<InstagramMediaModel>) {
                                ImageViewerDialogFragment.ImageViewerFactory.newInstance(
                                    position,
                                    list.take(PHOTO_MAX_LIMIT).map { it.mediaUrl ?: "" }
                                )
                                    .show(childFragmentManager, "ImageViewer")
                            }
                        }
                    )

                    (this.adapter as InstagramMediaAdapter).updateItems(
                        instagramMediaList.take(PHOTO_MAX_LIMIT)
                    )
                    // The count is capped in the text: 45 items show "30+" followed by the label,
                    // while 12 items show "12".
                    binding!!.instagramContentCount.text =
                        "${
                            if (instagramMediaList.size > PHOTO_MAX_LIMIT) {
                                "${PHOTO_MAX_LIMIT}+"
                            } else {
                                instagramMediaList.size
                            }
                        } ${getString(R.string.helper_total_instagram_media)}"
                }
            }
        } else {
            binding!!.instagramImage.setImageResource(R.drawable.ic_not_connected_instagram)
            binding!!.instagramContentTitle.isVisible = false
        }
    }

    /**
     * Fills languages and hometown from commonTags and hides the whole information block when it
     * would show nothing.
     */
    fun setupMyInformation() {
        // joinToString uses ", " by default, so two language tags become "English, French".
        val languages = recommendedUserModel.commonTags.filter {
            it.tagTypeId == MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES.typeId
        }.joinToString { it.title }
        val hometown = recommendedUserModel.commonTags.filter {
            it.tagTypeId == MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN.typeId
        }.joinToString { it.title }

        binding!!.languageTitle.text = languages
        binding!!.hometownTitle.text = hometown

        // The hometown row depends on the viewer's isManualZodiacSign flag, which counts as false
        // while the current user is not loaded.
        val user = homeViewModel.currentUser.value?.isManualZodiacSign ?: false
        binding!!.languageLayout.isVisible = languages.isNotEmpty()
        binding!!.hometownLayout.isVisible = user && hometown.isNotEmpty()

        // Text fields are trimmed first, so a job made only of spaces counts as empty; the
        // hometown only counts when it would be shown.
        val isInformationEmpty = languages.isEmpty() && (hometown.isEmpty() || !user) &&
            recommendedUserModel.profile.jobs?.trim().isNullOrEmpty() &&
            recommendedUserModel.profile.educations?.trim().isNullOrEmpty() &&
            recommendedUserModel.profile.hobbies?.trim().isNullOrEmpty() &&
            recommendedUserModel.profile.description?.trim().isNullOrEmpty()
        binding!!.infoLayout.isVisible = !isInformationEmpty
    }

    /**
     * Reports the user for wrong gender; the !! throws if the user has no cognitoUserId.
     */
    override fun onReportWrongGender(user: RecommendedUserModel) {
        val selectedCognitoUserId = user.cognitoUserId!!
        val sendMessageRequest = SendMessageRequest(
            selectedCognitoUserId,
            ReportType.WRONG_GENDER.value,
            null,
            false,
        )

        // Only HomeFragment and LikedYouFragment parents receive the report; with any other parent
        // nothing is sent, yet the analytics below are still logged.
        val parent = requireParentFragment()
        when (parent) {
            is HomeFragment -> {
                parent.reportAndRemoveFeatured(sendMessageRequest, user)
            }
            is LikedYouFragment -> {
                parent.reportUser(sendMessageRequest, user)
            }
            else -> {
                // do nothing
            }
        }

        trackReportPopup(TrackingEvent.CARD_REPORT_WRONG_GENDER)
        trackReportProfile(ProfileReportReason.WRONG_GENDER.values)
    }

    /**
     * Same flow as onReportWrongGender, with the inappropriate-content report type and tracking
     * values.
     */
    override fun onDeclineClicked(user: RecommendedUserModel) {
        val selectedCognitoUserId = user.cognitoUserId!!
        val sendMessageRequest = SendMessageRequest(
            selectedCognitoUserId,
            ReportType.INAPPROPRIATE.value,
            null,
            false,
        )

        val parent = requireParentFragment()
        when (parent) {
            is HomeFragment -> {
                parent.reportAndRemoveFeatured(sendMessageRequest, user)
            }
            is LikedYouFragment -> {
                parent.reportUser(sendMessageRequest, user)
            }
            else -> {
                // do nothing
            }
        }

        trackReportPopup(TrackingEvent.INAPPROPRIATE_CONTENT)
        trackReportProfile(ProfileReportReason.INAPPROPRIATE_CONTENT.values)
    }

    /**
     * Same flow again, reporting the profile as fake.
     */
    override fun onProfileClicked(user: RecommendedUserModel) {
        val selectedCognitoUserId = user.cognitoUserId!!
        val sendMessageRequest = SendMessageRequest(
            selectedCognitoUserId,
            ReportType.FAKE.value,
            null,
            false,
        )
        val parent = requireParentFragment()
        when (parent) {
            is HomeFragment -> {
                parent.reportAndRemoveFeatured(sendMessageRequest, user)
            }
            is LikedYouFragment -> {
                parent.reportUser(sendMessageRequest, user)
            }
            else -> {
                // do nothing
            }
        }

        trackReportPopup(TrackingEvent.FAKE_PROFILE)
        trackReportProfile(ProfileReportReason.FAKE_PROFILE.values)
    }

    /**
     * Asks for a free-text reason in an alert dialog and sends it as an OTHER report; no analytics
     * are logged on this path.
     */
    override fun onReportClicked(user: RecommendedUserModel) {
        val selectedCognitoUserId = user.cognitoUserId!!
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle(getString(R.string.profile_report_info))

        val inflater = layoutInflater
        val dialogLayout = inflater.inflate(R.layout.report_dialog, null)
        val editText: EditText = dialogLayout.findViewById(R.id.editText)
        editText.limitTextLength()
        builder.setView(dialogLayout)

        // The text is read when the button is pressed, so the request carries whatever was typed
        // last.
        builder.setPositiveButton(getString(R.string.report)) { dialog, _ ->
            val userInputText = editText.text.toString()
            val sendMessageRequest = SendMessageRequest(
                selectedCognitoUserId,
                ReportType.OTHER.value,
                userInputText,
                false,
            )

            val parent = requireParentFragment()
            when (parent) {
                is HomeFragment -> {
                    parent.reportAndRemoveFeatured(sendMessageRequest, user)
                }
                is LikedYouFragment -> {
                    parent.reportUser(sendMessageRequest, user)
                }
                else -> {
                    // do nothing
                }
            }

            dialog.dismiss()
        }

        builder.setNegativeButton(getString(R.string.cancel)) { dialog, _ ->
            dialog.dismiss()
        }

        // show must come before getButton, because an AlertDialog's buttons only exist once the
        // dialog has been shown.
        val dialog = builder.create()
        dialog.show()

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_alt))
        dialog.getButton(DialogInterface.BUTTON_POSITIVE)
            .setTextColor(ContextCompat.getColor(requireContext(), R.color.orange_alt))

        // The report button starts disabled and is enabled by the watcher below.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = false

        // The report can only be sent once a reason has been typed
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit

            override fun afterTextChanged(s: Editable?) {
                // isNullOrBlank means spaces alone do not enable sending.
                dialog.getButton(DialogInterface.BUTTON_POSITIVE).isEnabled = !s.isNullOrBlank()
            }
        })
    }

    /**
     * Implemented by whichever parent fragment or activity receives the swipe decisions from
     * SwipeActions.
     */
    interface UserProfileInteract {

        fun onSwipe(
            swipeDirection: Direction,
            selectedProfile: RecommendedUserModel,
            isFeaturedProfile: Boolean
        )
    }

    /**
     * Everything is pulled from HomeActivity's component; under any other activity the lateinit
     * fields stay unset and onCreate then throws.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Applies the app locale to the attaching context before any strings are resolved.
        context.applyAppLocale()

        (requireActivity() as? HomeActivity)?.let { homeActivity ->
            val component = homeActivity.homeComponent as MultibindingComponent
            duaSharedPrefs = component.component.notificationStrings.get()
            userProfileVMFactory = component.userProfileVMFactoryProvider.get()
            viewModelFactory = component.viewModelFactory()
        }
    }

    /**
     * Connected with media cached: bind now. Connected without media: fetch it, then bind. Any
     * other status binds nothing here.
     */
    fun initInstagramContent() {
        if (recommendedUserModel.instagramStatus == "connected" && recommendedUserModel.instagramMedia != null) {
            bindInstagramContent()
            return
        }
        if (recommendedUserModel.instagramStatus == "connected" && recommendedUserModel.instagramMedia == null) {
            // The fetch runs in lifecycleScope on IO; failures are printed and dropped, and
            // outcomes other than success are ignored.
            lifecycleScope.launch(Dispatchers.IO) {
                homeViewModel.getInstagramMedia(recommendedUserModel.cognitoUserId!!)
                    .catch { it.printStackTrace() }
                    .collect { outcome ->
                        if (outcome is ApiResult.Success<*>) {
                            // The result is stored on the model, so later binds for the same model
                            // skip the fetch, and the binding is then updated on the main thread.
                            withContext(Dispatchers.Main) {
                                recommendedUserModel.instagramMedia = outcome.data as InstagramMediaResponse?
                                bindInstagramContent()
                            }
                        }
                    }
            }
        }
    }

    /**
     * Sends the report event with the reporter's premium type, the card as source and the given
     * reason value.
     */
    fun trackReportProfile(reportReasonsValues: String) {
        val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.userRepository.userLiveData.value)
        val reportSource = ChatEntryPoint.CARD.values
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.REPORT_PROFILE,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.REPORT_SOURCE.propertyName to reportSource,
                ClevertapEventPropertyEnum.REPORT_REASONS.propertyName to reportReasonsValues
            )
        )
    }

    /**
     * Logs a count of 1 under the reason's key and under the popup counter, along with the
     * reporter's age and gender; the current user must be loaded or the !! throws.
     */
    fun trackReportPopup(parameterName: TrackingEvent) {
        logEnumEventWithParams(
            AnalyticsEvent.REPORT_POPUP_ON_CARD,
            mapOf(
                parameterName.value to 1L,
                TrackingEvent.REPORT_ON_CARD_POPUP_COUNT.value to 1L,
                TrackingEvent.REPORTER_AGE.value to
                    AgeCalculator.calculateAge(homeViewModel.currentUser.value?.birthDate).toLong(),
                TrackingEvent.REPORTER_GENDER.value to homeViewModel.currentUser.value!!.gender
            )
        )
    }

    /**
     * Turns a swipe on the given profile into a call on the host and then closes the sheet.
     */
    inner class SwipeActions {

        /**
         * Exposes the enclosing fragment to whoever holds this object, such as the binding's
         * handler.
         */
        val fragment: UserProfileFragment get() = this@UserProfileFragment

        /**
         * Up swipe: goes to any non-null parent through a cast to UserProfileInteract, otherwise
         * to HomeActivity.
         */
        fun swipeUp(recommendedUserModel: RecommendedUserModel) {
            // A profile without a cognitoUserId causes no swipe and no dismiss.
            recommendedUserModel.cognitoUserId?.let {
                if (this@UserProfileFragment.parentFragment != null) {
                    (this@UserProfileFragment.parentFragment as UserProfileInteract)
                        .onSwipe(
                            Direction.Top,
                            recommendedUserModel,
                            isFeaturedProfile
                        )
                } else {
                    (this@UserProfileFragment.activity as HomeActivity).onSwipe(
                        Direction.Top,
                        recommendedUserModel,
                        isFeaturedProfile
                    )
                }

                this@UserProfileFragment.dismiss()
            }
        }

        fun swipeLeft(recommendedUserModel: RecommendedUserModel) {
            recommendedUserModel.cognitoUserId?.let {
                // Unlike the up and right swipes, this checks the parent's type and falls back to
                // an activity that implements UserProfileInteract; if neither does, only the
                // dismiss happens.
                if (this@UserProfileFragment.parentFragment is UserProfileInteract) {
                    (this@UserProfileFragment.parentFragment as UserProfileInteract)
                        .onSwipe(
                            Direction.Left,
                            recommendedUserModel,
                            isFeaturedProfile
                        )
                } else {
                    (this@UserProfileFragment.activity as? UserProfileInteract)?.onSwipe(
                        Direction.Left,
                        recommendedUserModel,
                        isFeaturedProfile
                    )
                }

                // The sheet closes after the host has been told, so the host receives the swipe
                // before onDismiss fires.
                this@UserProfileFragment.dismiss()
            }
        }

        /**
         * swipeRight goes to the parent fragment, which must implement UserProfileInteract. Only
         * when there is no parent does it fall back to HomeActivity.
         */
        fun swipeRight(recommendedUserModel: RecommendedUserModel) {
            // Like the other swipes, it does nothing at all, not even dismiss, when the profile
            // has no cognitoUserId.
            recommendedUserModel.cognitoUserId?.let {
                if (this@UserProfileFragment.parentFragment != null) {
                    (this@UserProfileFragment.parentFragment as UserProfileInteract)
                        .onSwipe(
                            Direction.Right,
                            recommendedUserModel,
                            isFeaturedProfile
                        )
                } else {
                    (this@UserProfileFragment.activity as HomeActivity).onSwipe(
                        Direction.Right,
                        recommendedUserModel,
                        isFeaturedProfile
                    )
                }

                this@UserProfileFragment.dismiss()
            }
        }
    }

    companion object {
        const val ZERO = 0

        private const val EXTRA_USER_TAG = "RecommendedUserTag"
        private const val IS_MATCH_USER = "IsMatchUser"
        private const val IS_MY_PROFILE = "IsMyProfile"
        private const val IS_FROM_HOME = "IsFromHome"
        private const val IS_FEATURED_PROFILE = "IsFeaturedProfile"
        private const val SHOULD_SEND_PROFILE_VISITED = "should_send_profile_visited"
        /**
         * Upper bound on Instagram items shown and opened in the viewer; larger counts are
         * displayed as "30+".
         */
        private const val PHOTO_MAX_LIMIT = 30

        /**
         * Nullable flags are stored as false when null, so the fragment reads plain booleans; the
         * profile is stored as a Parcelable under EXTRA_USER_TAG.
         */
        fun newInstance(
            recommendedUserModel: RecommendedUserModel,
            isMatchUser: Boolean? = false,
            isFromHome: Boolean? = false,
            isMyProfile: Boolean? = false,
            isFeaturedProfile: Boolean? = false,
            shouldSendProfileVisited: Boolean = false
        ): UserProfileFragment {
            val fragment = UserProfileFragment()
            val args = Bundle()

            args.apply {
                putParcelable(EXTRA_USER_TAG, recommendedUserModel)
                putBoolean(IS_MATCH_USER, isMatchUser ?: false)
                putBoolean(IS_MY_PROFILE, isMyProfile ?: false)
                putBoolean(IS_FROM_HOME, isFromHome ?: false)
                putBoolean(IS_FEATURED_PROFILE, isFeaturedProfile ?: false)
                putBoolean(SHOULD_SEND_PROFILE_VISITED, shouldSendProfileVisited)
            }
            fragment.arguments = args

            return fragment
        }
    }

    /**
     * A parent fragment that implements this hears when the profile sheet goes away.
     */
    interface UserDismissListener {
        /**
         * Of these callbacks, only onDone is called from this sheet, on dismiss.
         */
        fun onEmptyAction()
        fun onProfileClosed()
        fun onDone()
    }

    interface PageChangeListener {
        fun onPageSelected(position: Int)
        fun onTabsReady()
    }
}
