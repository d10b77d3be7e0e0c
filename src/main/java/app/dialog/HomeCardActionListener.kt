/*
 * Handles button and state callbacks from the recommended-user card stack for the home fragment.
 * Like and dislike call the fragment's swipe methods, and several buttons open sheets or dialogs
 * on the fragment's child fragment manager. When the ad card's visibility turns false, it rebuilds
 * the last swiped card as a temporary view in the footer and hands it to CardExitRunnable for the
 * undo animation. When it turns true, it marks the previous card with the InstaChat guide and
 * dislikes. InstaChat clicks branch on the card's guide type, the current user's badge2 status,
 * chat quota and the target's flags.
 */
package app.dialog

import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import androidx.lifecycle.viewModelScope
import analytics.ClevertapEvents
import analytics.DiscoverySection
import analytics.UnlockSource
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import app.binding.ProfileLayoutBinding
import app.sysano.SysaNoSheet
import app.sysano.MaxLimitDialog
import app.data.models.LimitPlace
import app.data.models.LimitReachedModel
import app.photos2.ManagePhotosSheet
import app.util2.BindingAdapters
import app.util2.NetworkUtils
import com.galleren.android.R
import com.galleren.android.base.models.UpdateTagsModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.fragments.VerificationInProgressDialog
import com.galleren.android.home.fragments.VerifyYourProfileDialog
import com.galleren.android.home.models.CardUserGuideType
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.Picture
import com.galleren.android.home.models.ProfileInfoModel
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.settings.fragments.Badge2Status
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.Direction
import com.yuyakaido.android.cardstackview.Duration
import com.yuyakaido.android.cardstackview.SwipeAnimationSetting
import com.yuyakaido.android.cardstackview.SwipeableMethod
import home.adapter.RecommendedUserAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import unnamed.AnalyticsTracker

class HomeCardActionListener constructor(val fragment: HomeFragment) : RecommendedUserAdapter.CardActionListener {

    override fun onLikeClicked() {
        fragment.swipeRight()
    }

    /**
     * A new SysaNoSheet is created and shown on each call, under a fixed tag.
     */
    override fun onCloseClick() {
        SysaNoSheet().show(
            fragment.childFragmentManager,
            "SysaNoSearchBottomSheetFragment",
        )
    }

    override fun onDislikeClicked() {
        fragment.performDislike()
    }

    override fun onLimitReached() {
        MaxLimitDialog().show(
            fragment.childFragmentManager,
            "SysaNoMaxLimit",
        )
    }

    override fun onAddPhotoClicked() {
        // The tag lookup keeps a second photo sheet from opening while one with this tag is still
        // attached.
        if (fragment.childFragmentManager.findFragmentByTag("ProfileImageBottomSheet") == null) {
            val openedFrom = UnlockSource.UNLOCK_ALL_PHOTOS.value
            val bottomSheetDialog = ManagePhotosSheet()
            val bundle = Bundle()
            // The value is nullable; when it is null the bundle stays empty and the sheet gets no
            // opened_from key.
            openedFrom?.let { str ->
                bundle.putString("opened_from", str)
            }
            bottomSheetDialog.arguments = bundle
            bottomSheetDialog.show(fragment.childFragmentManager, "ProfileImageBottomSheet")
        }
    }

    /**
     * Builds a one-item tag update from the info's type id and its id, sends it in the background
     * and swipes right at once, without waiting for the update.
     */
    override fun onProfileInfoClicked(profileInfoModel: ProfileInfoModel) {
        // Update tag using type and id
        val homeViewModel = fragment.homeViewModel
        val model = UpdateTagsModel(
            profileInfoModel.type.typeId,
            listOf(profileInfoModel.id),
        )
        // The IO dispatcher keeps the update off the main thread, and the coroutine is cancelled
        // together with the view model's scope.
        homeViewModel.viewModelScope.launch(Dispatchers.IO) {
            homeViewModel.updateUserTags(model)
        }

        fragment.swipeRight()
    }

    override fun onTagsSelected(list: ArrayList<ProfileActivitiesModel>) {
        fragment.updateTagsFromActivities(list)
    }

    /**
     * False tries to undo the last swiped card. True re-enables swiping and tags the previous card
     * for the InstaChat guide before disliking.
     */
    override fun onAdVisibilityChanged(isVisible: Boolean) {
        if (!isVisible) {
            // The pair holds the direction the last card left in and that card's user.
            val currentCardPair = fragment.homeViewModel.cardMatchUndoModel
            val userModel = currentCardPair?.second
            // The flag is set before any check, so it stays true even when the undo stops early
            // below.
            userModel?.isHidden = true
            // Only users who are not verified, online or premium can be undone; for anyone else,
            // setting isHidden is the only effect.
            if (userModel != null && !userModel.isVerified && !userModel.isOnline && !userModel.isPremium) {
                // Without a network connection the method returns before any view is built, so
                // nothing in the undo path runs.
                if (!NetworkUtils.isNetworkAvailable(fragment.requireContext())) {
                    // Undo not allowed, as network is NOT available
                    return
                }
                // True while likedYouUsed is below likedYouLimit. At or above the limit it is true
                // only if the current user has a premium type. For example, used 5 with limit 5
                // and no premium type gives false.
                val forLikedYou =
                    if (fragment.homeViewModel.likedYouUsed >= fragment.homeViewModel.likedYouLimit) {
                        fragment.homeViewModel.currentUser.value?.premiumType != null
                    } else {
                        true
                    }

                if (currentCardPair != null) {
                    val undoLayout = FrameLayout(fragment.requireContext())
                    // cardSize is read as a two-element array, width first, then height.
                    val widthAndHeight = fragment.cardSize
                    val width: Int = widthAndHeight[0]
                    val height: Int = widthAndHeight[1]
                    val nextUserModelCardView = currentCardPair.second
                    val swipeDirection = currentCardPair.first

                    // Inflating with attach set to true places the profile card inside undoLayout
                    // right away.
                    val cardBinding = ProfileLayoutBinding.inflate(
                        fragment.layoutInflater,
                        undoLayout,
                        true,
                    )
                    cardBinding.apply {
                        text1.text =
                            "${nextUserModelCardView.firstName}, ${nextUserModelCardView.age}"
                        BindingAdapters.bindDistance(
                            distance,
                            nextUserModelCardView.profileValue,
                            nextUserModelCardView.profile.actualAddress,
                        )

                        // The comparison does not ignore case, so only an exact match to the
                        // APPROVED status swaps in the blue badge.
                        if (nextUserModelCardView.badge2.equals(
                                Badge2Status.APPROVED.status,
                                false,
                            )
                        ) {
                            // user is verified
                            badge.icon.setImageResource(R.drawable.ic_badge_blue)
                        }

                        // The badge row shows if badge1 is set or badge2 is approved, but the icon
                        // is only changed in the approved case above.
                        if (nextUserModelCardView.hasBadge1 ||
                            nextUserModelCardView.badge2.equals(
                                Badge2Status.APPROVED.status,
                                false,
                            )
                        ) {
                            badge.buttonRow.visibility = View.VISIBLE
                        }

                        // Rank 0 shows the profile's main picture. A positive rank picks
                        // pictures[sortRank - 1], so rank 1 maps to index 0. The rank must not
                        // exceed the picture count.
                        if (nextUserModelCardView.sortRank == 0) {
                            BindingAdapters.bindImageUrl(userImage, nextUserModelCardView.profile.pictureUrl, false)
                        } else {
                            BindingAdapters.bindImageUrl(
                                userImage,
                                (
                                    nextUserModelCardView.profile.pictures
                                        .get(
                                            nextUserModelCardView.sortRank - 1,
                                        ) as Picture
                                    ).url,
                                false,
                            )
                        }

                        frame1.visibility = View.GONE

                        // The recycler view shows only on the rank-0 card, matching the
                        // main-picture case.
                        if (nextUserModelCardView.sortRank == 0) {
                            recyclerView.visibility = View.VISIBLE
                        } else {
                            recyclerView.visibility = View.GONE
                        }
                    }

                    val layoutParams = FrameLayout.LayoutParams(width, height)

                    Timber.tag("UNDOTAG")
                    Timber.d(
                        "setupButtons: ${fragment.screenWidth} " +
                            "$width diff ${-(fragment.screenWidth - width)}",
                    )
                    // Subtracts the window top from the card's on-screen y, so the copy lines up
                    // vertically with the real card.
                    layoutParams.topMargin = fragment.cardLocationOnScreen[1] - fragment.windowTop
                    // The copy starts just beyond the edge the card left through. For example,
                    // with screenWidth 1080 a right swipe gives leftMargin 1079; with width 900 a
                    // left swipe gives -899, leaving one pixel on screen.
                    if (swipeDirection == Direction.Right) {
                        layoutParams.leftMargin = fragment.screenWidth - 1
                    } else {
                        layoutParams.leftMargin = -width + 1
                    }

                    val cardView = cardBinding.root
                    cardView.layoutParams = layoutParams
                    undoLayout.elevation = 0f
                    // The temporary layout is added only while the empty view is not visible, but
                    // the exit runnable is posted in either case.
                    if (fragment.binding!!.emptyView.visibility != View.VISIBLE) {
                        fragment.binding!!.footer.addView(undoLayout)
                    }

                    // post runs CardExitRunnable later on the UI thread instead of inside this
                    // callback, after the new card view has its layout params.
                    cardView.post(
                        CardExitRunnable(
                            undoLayout,
                            fragment,
                            swipeDirection,
                            currentCardPair,
                            forLikedYou,
                        ),
                    )
                }

                val homeViewModel = fragment.homeViewModel
                Timber.tag("UNDOCARD")
                Timber.d("undo card ${userModel.firstName} ${userModel.isHidden}")
                // undoCard waits for the running undoJob to complete, and runs at once if it
                // already has. If undoJob is null, the safe call skips it and undoCard is not
                // called.
                homeViewModel.undoJob?.invokeOnCompletion {
                    homeViewModel.undoCard(userModel)
                }
                // The !! holds here because userModel is non-null only when currentCardPair is.
                fragment.homeViewModel.swipeCardsHistory.remove(currentCardPair!!.second.cognitoUserId)
            }
        } else {
            // Lets the stack accept both automatic and manual swipes again.
            fragment.cardStackLayoutManager!!.setSwipeableMethod(SwipeableMethod.AutomaticAndManual)
            // Move card for instaChat prompt
            fragment.adapter?.let {
                // topPosition - 1 is the card just behind the top one, so this needs topPosition
                // to be at least 1.
                val godCardPosition = fragment.cardStackLayoutManager!!.topPosition - 1
                it.users[godCardPosition].guideType = CardUserGuideType.INSTA_CHAT
                it.notifyItemChanged(godCardPosition)
            }
            // The dislike comes after notifyItemChanged, so the guide type is already applied to
            // that card.
            fragment.performDislike()
        }
    }

    /**
     * Decides what the InstaChat action on the top card does. A card with a guide type always gets a
     * non-cancelable InstaChat dialog. Otherwise the outcome depends on the current user's
     * badge2Status.
     */
    override fun onInstaChatClicked() {
        // With no adapter, nextUser is null and the click does nothing.
        val nextUser = fragment.adapter?.getUserAt(fragment.cardStackLayoutManager!!.topPosition)

        nextUser?.let { itn ->
            if (itn.guideType == null) {
                if (fragment.homeViewModel.badge2Status == Badge2Status.APPROVED) {
                    // Targets that are verified, online or premium skip the dialog and get an
                    // upward swipe instead.
                    if (!itn.isVerified && !itn.isOnline && !itn.isPremium) {
                        // With quota left, the dialog opens and two events are logged, one through
                        // logEnumEventWithParams and one to CleverTap, both with FOR_YOU as the
                        // source. Without quota, an INSTA_CHAT limit interaction is reported
                        // instead.
                        if (fragment.homeViewModel.hasChatQuota()) {
                            fragment.createInstaChatDialog(itn, false)
                                .show(
                                    fragment.childFragmentManager,
                                    "InstaChatDialogFragment",
                                )

                            val premiumType = ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
                            val section = DiscoverySection.FOR_YOU
                            logEnumEventWithParams(
                                AnalyticsEvent.INITIATE_INSTACHAT,
                                mapOf(
                                    TrackingEvent.INITIATE_INSTACHAT_COUNT.value to 1L,
                                    TrackingEvent.SOURCE.value to section.value,
                                ),
                            )

                            ClevertapEvents.pushEvent(
                                ClevertapEventEnum.INSTACHAT_INITIATED,
                                mapOf(
                                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                    ClevertapEventPropertyEnum.SOURCE.propertyName to section.value,
                                ),
                            )
                        } else {
                            fragment.homeViewModel.onInteractionChanged(
                                LimitReachedModel(
                                    InteractionType.INSTA_CHAT,
                                    LimitPlace.CARDS,
                                ),
                            )
                        }
                    } else {
                        // Ghost mode is turned off before the card leaves the stack.
                        fragment.homeViewModel.isGhostMode.value = false
                        Timber.tag("SwipeClick")
                        Timber.i("superLikeButton")
                        val leftAnimationSetting = SwipeAnimationSetting.Builder().apply {
                            setDirection(Direction.Left)
                            setDuration(Duration.Normal.duration)
                            setInterpolator(AccelerateInterpolator())
                        }.build()
                        // The stack's animation is set to a slow linear swipe toward Direction.Top
                        // before swipe() is called, so the top card exits upward.
                        val sl = SwipeAnimationSetting.Builder().apply {
                            setDirection(Direction.Top)
                            setDuration(Duration.Slow.duration)
                            setInterpolator(LinearInterpolator())
                        }.build()
                        (fragment.binding!!.cardStackView.layoutManager as CardStackLayoutManager).setSwipeAnimationSetting(sl)
                        fragment.binding!!.cardStackView.swipe()
                    }
                } else if (fragment.homeViewModel.badge2Status == Badge2Status.PROCESSING) {
                    // show verification in progress
                    val childFragmentManager = fragment.childFragmentManager
                    // The tag check avoids stacking a second in-progress dialog; the bundle given
                    // to it stays empty.
                    if (childFragmentManager.findFragmentByTag("VerificationInProgress") == null) {
                        val bundle2 = Bundle()
                        VerificationInProgressDialog().apply {
                            arguments = bundle2
                        }.show(childFragmentManager, "VerificationInProgress")
                    }
                } else {
                    // Every status other than APPROVED or PROCESSING lands here. The popup is
                    // tracked on every click, even when the dialog is already showing and is not
                    // reopened.
                    AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.TO_SEND_INSTACHAT.value)
                    // show verify your profile
                    val childFragmentManager = fragment.childFragmentManager
                    val openedFrom = VerifyYourProfileDialog.VerifyYourProfileOpenedFrom.INSTACHAT
                    if (childFragmentManager.findFragmentByTag("VerifyYourProfileDialog") == null) {
                        val bundle = Bundle()
                        bundle.putSerializable("opened_from", openedFrom)
                        val dialog = VerifyYourProfileDialog().apply {
                            arguments = bundle
                        }
                        dialog.show(childFragmentManager, "VerifyYourProfileDialog")
                    }
                }
            } else {
                // A guided card opens InstaChat whatever the user's badge2 status, without the
                // quota or target checks used above.
                val instaChatFragment = fragment.createInstaChatDialog(itn, false)
                instaChatFragment.isCancelable = false
                instaChatFragment.show(
                    fragment.childFragmentManager,
                    "InstaChatDialogFragment",
                )
            }
        }
    }
}
