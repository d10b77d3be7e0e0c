/*
 * Feeds a RecyclerView of received likes that mixes a header banner, a verify prompt, loading
 * rows, a retry row and liked-user rows. getItemViewType picks each row's kind from its position
 * and from flags on items. onCreateViewHolder inflates the matching layout, and onBindViewHolder
 * fills it from the item and from the current user held by LikedYouViewModel. Position 0 is always
 * the banner, so items is indexed by adapter position directly and its first entry is never read
 * to choose a type. Holder clicks go back through the constructor callbacks or the view model, and
 * LikesDiffCallback compares two item lists for DiffUtil.
 */
package app.chat.adapters

import com.galleren.android.R
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemLikesActionBinding
import app.binding.EmptyStateBinding
import app.binding.RoundedProgressRowBinding
import app.binding.ThreeTextBinding
import databinding.UserLikeBinding
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.home.models.InteractionType
import com.galleren.android.settings.fragments.Badge2Status
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.BalloonHighlightAnimation
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.TextForm
import app.util2.DebounceClickListener
import utils.bindImageUrlCircleWithDrawable
import app.util2.dpToPxWithContext
import app.util2.setDebouncedClickListener
import utils.setVisible
import app.chat.viewmodel.LikedYouViewModel

class LikesAdapter(
    val viewModel: LikedYouViewModel,
    rangeChanged: (Pair<Float, Float>) -> Unit,
    onRetry: () -> Unit,
    onVerifyClick: () -> Unit,
    onUnlockClick: () -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val onRangeChanged: (Pair<Float, Float>) -> Unit = rangeChanged
    private val onRetry: () -> Unit = onRetry
    private val onVerifyClick: () -> Unit = onVerifyClick
    val onUnlockClick: () -> Unit = onUnlockClick

    /**
     * Nothing in this adapter adds or removes entries. Item count and row types follow its size
     * and flags, except while the user is shadow banned.
     */
    val items = ArrayList<UserLikesModel>()
    @JvmName("itemsOf")
    fun getItems() = items

    private val placeholder = Placeholder()


    override fun getItemCount(): Int {

        // If the user is shadow banned only two items are shown,
        // else the current size of the list
        return if (viewModel.userLiveData.value?.profile?.isShadowBanned == true) {
            // These two rows are the banner at position 0 and the retry row at position 1. items
            // is never read in this state, even when it is empty.
            2
        } else {
            items.size
        }

    }

    /**
     * The position serves as the id, so an id names a slot rather than a like. Like ids are
     * compared only in LikesDiffCallback.
     */
    override fun getItemId(position: Int): Long = position.toLong()

    /**
     * Branches are checked in order. Position 0 becomes the banner before any item is read, the
     * shadow-ban test runs before items is indexed, and a loading flag wins over the verify flag
     * on the same item. Example: not shadow banned, items[3] with isLoading false and
     * isVerifyProfileItem true gives VERIFY_ITEM.
     */
    override fun getItemViewType(position: Int): Int =
        when {
            position == 0 -> AD_BANNER
            viewModel.userLiveData.value?.profile?.isShadowBanned == true && position == 1 -> BINDING_ITEM
            items[position].isLoading -> LOADING_ITEM
            items[position].isVerifyProfileItem -> VERIFY_ITEM
            else -> NORMAL_ITEM
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VERIFY_ITEM -> {
                holder as VerifyViewHolder
                // Nothing changes when the user value is null, so a recycled holder keeps the
                // texts and visibilities from its last bind.
                viewModel.userLiveData.value?.let {
                    // While the badge is being processed, pin the container to the bottom
                    // and hide the description and the verify button
                    if (it.badge2 == Badge2Status.PROCESSING.status) {
                        val set = ConstraintSet()
                        set.clone(holder.binding.rootLayout)
                        set.connect(com.google.android.material.R.id.container, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                        set.applyTo(holder.binding.rootLayout)
                        holder.binding.subtitleText.setText(R.string.likes_subtitle_text_2)
                        holder.binding.titleText.visibility = View.GONE
                        holder.binding.detailText.visibility = View.GONE

                    } else {
                        holder.binding.subtitleText.setText(R.string.likes_subtitle_text_1)
                        holder.binding.titleText.visibility = View.VISIBLE
                        holder.binding.detailText.visibility = View.VISIBLE
                    }
                }
            }
            NORMAL_ITEM -> {
                holder as UserLikeViewHolder
                // canUsePremium is read once per bind and is used only in isSuperLikeUser below.
                val user = DuaApplication.getInstance().canUsePremium()
                val interaction = items[position]

                // The thumbnail is preferred. The full picture URL is used only when thumbnailUrl
                // is null.
                holder.binding.image.bindImageUrlCircleWithDrawable (
                    interaction.user.profile.thumbnailUrl ?: interaction.user.profile.pictureUrl,
                )

                // This branch reads the current user from viewModel.userRepo, while the other
                // branches read viewModel.userLiveData.
                val currentUser = viewModel.userRepo.userLiveData.value
                // True when the current user has any premiumType. A null current user counts as
                // false.
                val hasPace = currentUser?.premiumType != null

                // Without a premium type only a shortened name is shown and the age is hidden
                holder.binding.txtName.text =
                    if (currentUser?.premiumType != null) {
                        "${interaction.user.firstName}, "
                    } else {
                        "${interaction.user.firstName.take(2)} ..."
                    }
                // The name ends in a comma and a space only in the premium case, where txtAge is
                // shown beside it. For example, a six-letter first name without premiumType
                // becomes its first two letters followed by " ...", and the age is hidden.
                holder.binding.txtAge.visibility = if (hasPace) View.VISIBLE else View.GONE

                // The age text is set even while txtAge is hidden, so it is correct if a later
                // bind shows it.
                holder.binding.txtAge.text =
                    "${interaction.user.age}"
                // The icon follows showSeen, while LikesDiffCallback compares the seen field
                // instead.
                holder.binding.seenIcon.visibility =
                    if (interaction.showSeen) View.VISIBLE else View.GONE
                // This is a case-sensitive match of the liked user's badge against the APPROVED
                // status string. Any other value, including the same word in a different case,
                // hides the icon.
                holder.binding.verifiedIcon.visibility =
                    if (interaction.user.badge.equals(Badge2Status.APPROVED.status, ignoreCase = false)) View.VISIBLE else View.GONE
                // True when the current user has a premiumType or cannot use premium at all. Only
                // a user who can use premium but has no premiumType never sees super-like icons.
                val isSuperLikeUser = viewModel.userRepo.userLiveData.value?.premiumType != null || !user
                holder.binding.superLikeIcon.visibility =
                    if (isSuperLikeUser && interaction.type == InteractionType.SUPER_LIKE.value) View.VISIBLE else View.GONE
            }
            LOADING_ITEM -> {
                // Loading rows take no data, and the cast only asserts the holder kind.
                holder as EmptyViewHolder
            }
            BINDING_ITEM -> {
                holder as BindingViewHolder
                // A new listener replaces the old one on every bind, so each debounced tap calls
                // onRetry once.
                holder.binding.actionButton.setDebouncedClickListener {
                    onRetry.invoke()
                }
            }
            AD_BANNER -> {
                holder as AdBannerViewHolder
                val context = holder.binding.root.context

                // The text form and the Balloon are built again on every bind of the banner, even
                // when no tooltip gets attached.
                val bannerContentBuilder = TextForm.Builder(context)
                bannerContentBuilder.text = context.getString(R.string.likes_text)
                bannerContentBuilder.textColor = ContextCompat.getColor(context, R.color.banner_content_text)
                bannerContentBuilder.textSize = 16f
                bannerContentBuilder.textTypefaceObject = ResourcesCompat.getFont(context, R.font.title_font_light)
                val bannerContent = bannerContentBuilder.build()

                // Tooltip shown next to the ad button
                val tooltipBuilder = Balloon.Builder(context)
                tooltipBuilder.setWidth(BalloonSizeSpec.WRAP)
                tooltipBuilder.setArrowElevation(5)
                tooltipBuilder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                tooltipBuilder.setArrowOrientation(ArrowOrientation.TOP)
                tooltipBuilder.setArrowPosition(0.5f)
                tooltipBuilder.setPaddingLeft(12)
                tooltipBuilder.setPaddingTop(12)
                tooltipBuilder.setPaddingRight(12)
                tooltipBuilder.setPaddingBottom(12)
                tooltipBuilder.setMarginRight(24)
                tooltipBuilder.setTextForm(bannerContent)
                tooltipBuilder.setIsVisibleOverlay(false)
                tooltipBuilder.setElevation(1)
                tooltipBuilder.setCornerRadius(10f)
                tooltipBuilder.setShowCounts(1)
                tooltipBuilder.setBackgroundColor(ContextCompat.getColor(context, R.color.tooltip_background))
                tooltipBuilder.setBalloonAnimation(BalloonAnimation.OVERSHOOT)
                tooltipBuilder.setBalloonHighlightAnimation(BalloonHighlightAnimation.SHAKE, 0L)
                val tooltip = tooltipBuilder.build()

                val likeExpiration = viewModel.userLiveData.value?.settings?.limits?.interactionExpiration?.like
                // hasLike only records whether a like expiration is configured. The expiration
                // value itself is not used.
                val hasLike = likeExpiration != null

                // This is used to track the current progress of blur count for current user
                val progress = viewModel.userLiveData.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount ?: 0

                // Maximum of the ad progress ring
                val burrCount = viewModel.userLiveData.value?.settings?.unblurLikedYouAdsCount


                // One watched ad is enough to switch modes when showRewardedAd is true. Progress 0
                // shows closeBtn, and progress 1 or more shows the ring instead. With
                // showRewardedAd false, both are hidden.
                val isAdWatched =
                    progress >= 1

                // Info button is visible only when the like interaction has an expiration
                holder.binding.backBtn.visibility = if (hasLike) View.VISIBLE else View.GONE

                // Ad button is visible only when rewarded ads can be shown and no ad has been watched yet
                holder.binding.closeBtn.visibility =
                    if (viewModel.showRewardedAd && !isAdWatched) View.VISIBLE else View.GONE

                // Progress ring is visible only when rewarded ads can be shown and at least one ad has been watched
                holder.binding.actionBtn.setVisible(viewModel.showRewardedAd && isAdWatched)
                // A count of 0 or below hides the text. Counts 1 to 99 are shown as they are, and
                // anything larger, for example 150, reads "99+".
                holder.binding.titleText.visibility =
                    if (viewModel.interactionCount > 0) View.VISIBLE else View.GONE
                holder.binding.titleText.text =
                    if (viewModel.interactionCount in 1..99) "${viewModel.interactionCount}" else "99+"


                // Without unblurLikedYouAdsCount the maximum is not set, so a recycled ring keeps
                // the maximum from its previous bind.
                if (burrCount != null) {
                    holder.binding.actionBtn.setMax(burrCount.toFloat())
                }
                //Set the progress of the ring
                holder.binding.actionBtn.setProgress(progress.toFloat())


                // Shows the tooltip on the ad button at most once every 24 hours
                // and stores the time it was shown
                if (viewModel.showRewardedAd) {
                    // The last tooltip time is read straight from SharedPreferences, using the
                    // context and permanentPrefsName that duaSharedPrefs exposes.
                    val duaSharedPrefs = viewModel.duaSharedPrefs
                    val prefsContext = duaSharedPrefs.mContext
                    val key = prefsContext.getString(R.string.pref_key_likes_key)
                    val sharedPreferences = prefsContext.getSharedPreferences(duaSharedPrefs.permanentPrefsName, Context.MODE_PRIVATE)
                    // A missing entry reads as 0L, which makes the elapsed time equal to the whole
                    // current time, so the check passes.
                    val hasBeenShown = sharedPreferences.getLong(key, 0L)
                    val currentTime = System.currentTimeMillis()

                    // 86400000 ms is 24 × 60 × 60 × 1000. Example: a time stored 10 hours ago
                    // gives 36000000, below the limit, so this bind attaches nothing.
                    if (currentTime - hasBeenShown >= 86400000) {
                        // The Balloon is anchored to closeBtn, so it waits for the button's next
                        // layout. The listener removes itself after one call.
                        holder.binding.closeBtn.addOnLayoutChangeListener(
                            AdLayoutChangeListener(
                                balloon = tooltip,
                                holder = holder
                            )
                        )

                        // Save the preference when the tooltip is shown
                        val saveKey = duaSharedPrefs.mContext.getString(R.string.pref_key_likes_key)
                        // The time is saved when the listener is attached, not when the tooltip
                        // appears, so binds within the next 24 hours attach no further listener.
                        val editor = duaSharedPrefs.getEditor(true)
                        editor.putLong(saveKey, currentTime)
                        // commit writes synchronously, so the new time is stored before any later
                        // bind reads it.
                        editor.commit()
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Views are inflated with attachToRoot false because RecyclerView attaches holder views
        // itself. parent only supplies the layout params.
        val layoutInflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            BINDING_ITEM -> {
                // This uses a fresh LayoutInflater from the same context, which gives the same
                // result as layoutInflater above.
                BindingViewHolder(
                    ItemLikesActionBinding.bind(
                        LayoutInflater.from(parent.context).inflate(
                            R.layout.item_likes_action,
                            parent,
                            false
                        )
                    )
                )
            }
            NORMAL_ITEM -> {
                UserLikeViewHolder(
                    UserLikeBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_user_like,
                            parent,
                            false
                        )
                    )
                )
            }
            AD_BANNER -> {
                AdBannerViewHolder(
                    RoundedProgressRowBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_likes_progress,
                            parent,
                            false,
                        )
                    )
                )
            }

            VERIFY_ITEM -> {
                VerifyViewHolder(
                    ThreeTextBinding.bind(
                        layoutInflater.inflate(
                            R.layout.item_likes_header,
                            parent,
                            false
                        ),
                    ),
                )
            }
            else -> {
                // Reached for LOADING_ITEM and for any type not listed above. This binding
                // inflates directly instead of inflating first and then binding.
                EmptyViewHolder(
                    EmptyStateBinding.inflate(layoutInflater, parent, false)
                )
            }
        }
    }

    /**
     * The binding is not kept, because loading rows are never updated after creation.
     */
    class EmptyViewHolder(binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root)
    inner class UserLikeViewHolder(val binding: UserLikeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // A tap on the row hands its like to the fragment (LikedYouFragment.LikedItemHandler).
            binding.root.setOnClickListener(app.clicks.ClickDispatcher(2, this@LikesAdapter, this))
            // Unlocks only for rows whose adapter position is below interactionCount, and only
            // when premium can be used. The position counts the banner as 0. Example: with
            // interactionCount 5, a tap at position 3 calls onUnlockClick and a tap at position 6
            // does nothing.
            binding.image.setOnClickListener(DebounceClickListener {
                val blurredItemPosition = viewModel.interactionCount

                val user = DuaApplication.getInstance().canUsePremium()
                if (bindingAdapterPosition < blurredItemPosition && user) {
                    onUnlockClick.invoke()
                }
            })
        }
    }

    inner class VerifyViewHolder(val binding: ThreeTextBinding) :
        RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            // Only the detail text reacts to taps. The binding is kept so onBindViewHolder can
            // change texts, visibilities and constraints.
            binding.detailText
                .setOnClickListener(DebounceClickListener {
                    onVerifyClick.invoke()
                })
        }
    }


    /**
     * Header row with the info button, the rewarded-ad button,
     * the ad progress ring and the likes count.
     * */
    inner class AdBannerViewHolder(val binding: RoundedProgressRowBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Listeners are set once per holder, and the visibility chosen in onBindViewHolder
            // decides which buttons can actually be tapped.
            binding.backBtn.setOnClickListener(DebounceClickListener {
                viewModel.showDiamondPricing()
            })
            // The watch count is read again at tap time rather than taken from the bind. Once one
            // ad is recorded, a tap starts no further ad.
            binding.closeBtn.setOnClickListener(DebounceClickListener {
                val isAdWatched =
                    viewModel.userLiveData.value?.userAuxiliaryData?.likedYouRewardedAdsWatchCount
                        ?: 0

                if (isAdWatched < 1) {
                    viewModel.showFullScreenAd(binding.root.context)
                }
            })

            binding.actionBtn.setOnClickListener(DebounceClickListener {
                // Returns at once whenever showRewardedAd is true. Otherwise it reports
                // interactionCount to handleActionTracking only when the count is positive.
                if (viewModel.showRewardedAd) return@DebounceClickListener
                val interactionCount = viewModel.interactionCount
                if(interactionCount > 0){
                    viewModel.handleActionTracking(
                        interactionCount = interactionCount
                    )
                }
            })
        }
    }

    /**
     * Rows are matched by like id. Their contents count as equal when blur state, verify flag,
     * both picture URLs, age and seen all match. A change only to name, badge, type or showSeen
     * does not mark a row as changed.
     */
    class LikesDiffCallback(
        private val oldList: ArrayList<UserLikesModel>,
        private val newList: ArrayList<UserLikesModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            // The same id means the same like, so DiffUtil can move a row instead of removing and
            // reinserting it.
            return oldList[oldPosition].id == newList[newPosition].id
        }

        override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean {
            val oldItem = oldList[oldPosition]
            val newItem = newList[newPosition]
            return oldItem.isBlured == newItem.isBlured &&
                    oldItem.id == newItem.id &&
                    oldItem.isVerifyProfileItem == newItem.isVerifyProfileItem &&
                    oldItem.user.profile.thumbnailUrl == newItem.user.profile.thumbnailUrl &&
                    oldItem.user.profile.pictureUrl == newItem.user.profile.pictureUrl &&
                    oldItem.user.age == newItem.user.age &&
                    oldItem.seen == newItem.seen
        }
    }

    inner class Placeholder

    /**
     * The values are distinct so each row kind maps to one holder. LOADING_ITEM is not named in
     * onCreateViewHolder and lands in its else branch.
     */
    companion object {
        private const val AD_BANNER = -1
        private const val VERIFY_ITEM = 2
        private const val LOADING_ITEM = 1
        private const val BINDING_ITEM = 3
        private const val NORMAL_ITEM = 0
    }
}
