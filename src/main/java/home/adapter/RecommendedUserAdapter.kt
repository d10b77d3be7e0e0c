/*
 * Adapter that feeds a swipeable card stack of recommended users. For each position it picks one
 * of five card layouts from flags on the user model, whether the viewer has a subscription, and
 * whether the host activity holds a loaded native ad. It then binds that layout from the model.
 * Every card shades itself by its distance from the stack manager's `topPosition`. Photo cards
 * page through pictures by changing the model's `sortRank` and rebinding that position. A partial
 * bind carrying a Bundle payload refreshes only the activity-tag card, and button presses are
 * forwarded to `CardActionListener`.
 */
package home.adapter

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.base.models.TagModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.home.models.CardUserGuideType
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.home.models.ProfileInfoModel
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.instagram.models.InstagramMediaModel
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import com.galleren.android.settings.fragments.Badge2Status
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.yuyakaido.android.cardstackview.CardStackLayoutManager
import com.yuyakaido.android.cardstackview.CardStackView
import kotlin.jvm.internal.Ref
import app.data.models.ProfileAttributeType
import app.data.models.getTypeTitleRes
import analytics.EventScreen
import analytics.ClevertapEvents.resolvePremiumType
import analytics.ClevertapEvents.pushEvent
import app.home.viewmodel.HomeViewModel
import app.binding.CardGridBinding
import app.binding.CardListBinding
import app.binding.ProfileActivitiesItemBinding
import app.binding.ProfileLayoutBinding
import app.binding.TabbedCardsBinding
import app.media.InstagramMediaAdapter
import app.util2.DebounceClickListener
import app.util2.BindingAdapters.bindDistance
import app.util2.BindingAdapters.bindImageUrl
import app.util2.dpToPxWithContext
import app.util2.setMargins
import app.util2.BindingAdapters.bindVisibilityFlag
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import timber.log.Timber
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.MultiTransformation
import jp.wasabeef.glide.transformations.BlurTransformation

/**
 * Reads the layout manager of `recyclerView` on every bind, so that view must use a
 * `CardStackLayoutManager`; `fragment` must be attached to a `HomeActivity`, because the ad and
 * view-type code casts `requireActivity()` to it.
 */
class RecommendedUserAdapter(
    val viewModel: HomeViewModel,
    val recyclerView: CardStackView,
    val listener: CardActionListener,
    val fragment: HomeFragment) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Positions map straight onto this list. Its entries are also mutated in place: `sortRank`
     * records which picture a card shows, and `getItemViewType` can clear `hasBadge1`.
     */
    var users = mutableListOf<RecommendedUserModel>()

    /**
     * Returns null instead of throwing when `position` is outside the list, including -1.
     */
    fun getUserAt(position: Int) = users.getOrNull(position)

    /**
     * The activity keeps a single native ad view, and a View can have only one parent. It must be
     * detached from the card it was last added to before another card can add it. All children of
     * that old parent are removed, not only the ad view.
     */
    fun removeAdView() {
        if ((fragment.requireActivity() as HomeActivity).nativeAdView2?.parent != null) {
            ((fragment.requireActivity() as HomeActivity).nativeAdView2?.parent as ViewGroup).removeAllViews()
        }

    }

    /**
     * Sends the same photo-visit event to both analytics pipelines. The premium type comes from
     * the current user value in the repository, and `areLocked` is passed through unchanged.
     */
    fun trackProfileVisitOtherPhotos(areLocked: Boolean) {
        val premiumType = resolvePremiumType(viewModel.userRepository.userLiveData.value)
        logEnumEventWithParams(
            AnalyticsEvent.PROFILE_VISIT_OTHER_PHOTOS, mapOf(
                TrackingEvent.PREMIUM_TYPE.value to premiumType,
                TrackingEvent.ARE_PHOTOS_LOCKED.value to areLocked
            )
        )
        pushEvent(
            ClevertapEventEnum.PROFILE_VISIT_OTHER_PHOTOS, mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.ARE_PHOTOS_LOCKED.propertyName to areLocked
            )
        )
    }

    override fun getItemCount() = users.size

    /**
     * Conditions are tested in order, so the ad check wins over `isOnline`, and `isOnline` wins
     * over `isPremium`. A user who is both online and premium therefore gets `PROFILE_INFO_VIEW`.
     */
    override fun getItemViewType(position: Int): Int {
        return when {
            // Badge-1 cards become ads only for viewers without a subscription, and only while the
            // activity has an ad loaded.
            users[position].hasBadge1 && !viewModel.hasSubscription() -> {
                if ((fragment.requireActivity() as HomeActivity).loadedAd != null){
                    AD_VIEW
                }else{
                    // No ad is loaded, so the card falls back to a user card
                    users[position].hasBadge1 = false
                    // Clearing `hasBadge1` makes the fallback permanent for that entry. For
                    // example, a badge-1 user with no `guideType` seen while no ad is loaded
                    // becomes `REGULAR_VIEW`, and stays a user card even after an ad loads later.
                    if (users[position].guideType != null){
                        USER_GUIDE_VIEW
                    }else{
                        REGULAR_VIEW
                    }

                }

            }
            // Online users get the info-list card whatever their guide type is.
            users[position].isOnline -> {
                PROFILE_INFO_VIEW
            }
            users[position].isPremium -> {
                PROFILE_ACTIVITIES_VIEW
            }
            else -> {
                // A non-null `guideType` selects the guide layout. The guide bind relies on this
                // to use `guideType!!` without a null check.
                if (users[position].guideType != null){
                    USER_GUIDE_VIEW
                }else{
                    REGULAR_VIEW
                }

            }
        }
    }

    /**
     * Each view type gets its own binding and holder. The else branch covers `AD_VIEW` and any
     * value not listed above.
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        return when (viewType) {
            REGULAR_VIEW -> AddPhotoViewHolder(ProfileLayoutBinding.inflate(inflater, parent, false))
            USER_GUIDE_VIEW -> CardViewHolder(TabbedCardsBinding.inflate(inflater, parent, false))
            PROFILE_INFO_VIEW -> InfoItemViewHolder(CardListBinding.inflate(inflater, parent, false))
            PROFILE_ACTIVITIES_VIEW -> ProfileActivitiesViewHolder(ProfileActivitiesItemBinding.inflate(inflater, parent, false))
            else -> AdViewHolder(CardGridBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // An empty payload list means a full rebind, which `super` routes to the two-argument
        // overload.
        if (payloads.isNotEmpty()){
            // Only the first payload is read, and it must be a Bundle; any other type fails this
            // cast with a ClassCastException.
            val bundle = payloads[0] as Bundle
            // Any other holder, or a Bundle without this flag, leaves the card untouched on a
            // partial bind.
            if (holder is ProfileActivitiesViewHolder
                && bundle.getBoolean("update_profile_activities")){
                val binding = holder.binding
                val adapter = binding.list.adapter as TagAdapter
                val currentList = adapter.currentList.toMutableList()
                // Takes the first shown item as the selected activity unless its id is -1, the id
                // of the "+N" placeholder; in that case the previous selection is kept. `first()`
                // throws if the tag list is empty.
                viewModel.selectedActivityId = currentList.first().id.takeIf {
                    it != -1
                }?: viewModel.selectedActivityId
                val selectedItemsSaved = viewModel.profileActivitiesLiveData.value?.filter { it.isSelected }?.map {
                    it.id
                }?.toSet()
                // Selected activities that are not shown in the list
                var moreCount = 0
                // Counts saved selections missing from the shown list. For example, saved {1, 2,
                // 5} against shown ids [1, 3, 4] gives `moreCount` = 2.
                selectedItemsSaved?.forEach { id ->
                    if (currentList.isEmpty() || currentList.none { it.id == id })
                        moreCount += 1
                }
                if (selectedItemsSaved != null){
                    // Rebuilds the shown items with `isSelected` recomputed from the saved set.
                    val finalList = currentList.mapTo(arrayListOf()){
                        it.copy(isSelected = it.id in selectedItemsSaved)
                    }
                    if (moreCount != 0){
                        // The last visible chip is replaced by a "+N" placeholder with id -1,
                        // which copies `type` and `limit` from the first chip. With the example
                        // above, [1, 3, 4] becomes [1✓, 3, "+2"].
                        finalList[finalList.lastIndex] = ProfileActivitiesModel(
                            id = -1,
                            name = "+$moreCount",
                            isSelected = false,
                            type = finalList.first().type,
                            limit = finalList.first().limit
                        )
                    }else{
                        // When every saved selection is already visible, the last chip becomes the
                        // model matching `selectedActivityId`, if one exists. Otherwise the list
                        // is left as rebuilt.
                        viewModel.profileActivitiesLiveData.value?.firstOrNull {
                            it.id == viewModel.selectedActivityId
                        }?.let {
                            finalList[finalList.lastIndex] = it
                        }
                    }
                    adapter.submitList(finalList)
                }
                // `count` and `limit` come from the full activity list rather than the visible
                // chips. If the live data is null, both print as "null" in the title.
                val count = viewModel.profileActivitiesLiveData.value?.count { it.isSelected }
                val limit = viewModel.profileActivitiesLiveData.value?.lastOrNull()?.limit
                binding.titleText.text = binding.root.context.getString(R.string.choice_activities_title,
                    count.toString(), limit.toString())
                // The header stays laid out but invisible until at least one activity is selected.
                binding.container.visibility = if (count == null || count <= 0) View.INVISIBLE else View.VISIBLE

            }
        }else{
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    /**
     * Full bind. Each branch casts the holder to the type that `onCreateViewHolder` made for the
     * same view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewType = holder.itemViewType
        // Timber applies this tag to the next log call on this thread only.
        Timber.Forest.tag("AdLoaded")
        Timber.Forest.d("viewtype: ${holder.itemViewType} | position $position")

        when (viewType) {
            USER_GUIDE_VIEW -> {
                (holder as CardViewHolder).run {
                    val modelRecommended = users[position]
                    binding.tabs.isVisible = modelRecommended.profile.pictures.isNotEmpty()

                    // Depth indicator for the cards stacked behind the top card
                    if (adapterPosition == (recyclerView.layoutManager as CardStackLayoutManager).topPosition) {
                        binding.card8.visibility = View.GONE
                    } else {
                        binding.card8.visibility = View.VISIBLE
                        // The overlay colour depends on depth below the top card. With
                        // `topPosition` 5, the card at 6 gets the 30% white overlay, the card at 7
                        // gets 70%, and any deeper card gets 30% again.
                        val index =
                            adapterPosition - (recyclerView.layoutManager as CardStackLayoutManager).topPosition
                        binding.card8.setBackgroundResource(if (index == 2) R.color.white_opacity_70 else R.color.white_opacity_30)
                    }

                    binding.tabs.removeAllTabs()

                    // The range 0..size is inclusive, so it yields pictures.size + 1 tabs. Tab 0
                    // is profile.pictureUrl and tab n is pictures[n - 1]. For example, 3 pictures
                    // give 4 tabs.
                    for (i in 0..modelRecommended.profile.pictures.size) {
                        // One tab is added per entry of the inclusive range.
                        binding.tabs.addTab(binding.tabs.newTab())
                    }

                    // The first child of the tab layout holds the tab views. Every tab except the
                    // last gets a 2dp right margin, so the gaps appear only between segments.
                    for (i in 0 until binding.tabs.tabCount) {
                        if (i != binding.tabs.tabCount - 1) {
                            val vg = binding.tabs.getChildAt(0) as ViewGroup
                            val tab = vg.getChildAt(i)
                            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
                            lp.setMargins(0, 0, binding.tabs.context.dpToPxWithContext(2f).toInt(), 0)
                            tab.requestLayout()
                        }
                    }

                    // Highlights the tab for the picture index. `getTabAt` returns null past the
                    // last tab, in which case nothing is selected.
                    binding.tabs.getTabAt(modelRecommended.sortRank)?.select()
                    val tags = modelRecommended.commonTags.toMutableList()
                    // `isPremium` here is the holder's value from `hasPendingRating()`, taken once
                    // when the holder was created.
                    if (!isPremium) {
                        val hometownTypeId =
                            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN.typeId
                        // The comparator returns -1 whenever its first argument is a hometown tag
                        // and 0 otherwise, which pulls hometown tags forward; other tags compare
                        // as equal.
                        tags.sortWith { o1, _ ->
                            if (o1.tagTypeId == hometownTypeId) -1 else 0
                        }
                    }
                    // `toMutableList` copies only the list, so these flags are set on the tag
                    // objects the model shares.
                    tags.filterIsInstance<TagModel>().forEach { it.isFilled = true }

                    // The zodiac tag uses ids -2 and goes to the front, so it uses one of the
                    // three visible slots.
                    modelRecommended.zodiacSign?.let { sign ->
                        tags.add(0, TagModel(-2, -2, sign, null))
                    }
                    // Shows at most three tags plus a "+N" counter for the rest. For example, a
                    // zodiac tag and four common tags make 5: three are shown and "+2" is placed
                    // ahead of them.
                    val slicedTags = tags.take(3)
                    val plusTag =
                        TagModel(-1, -1, "+${tags.size - slicedTags.size}", null).takeIf { (tags.size - slicedTags.size) >= 1 }
                    binding.list2.adapter = ProfileTagAdapter(
                        if (plusTag != null) {
                            listOf(plusTag) + slicedTags
                        } else {
                            slicedTags
                        }, true
                    )
                    binding.list2.layoutManager = LinearLayoutManager(binding.root.context)
                    // The action buttons of the guide layout forward to the host; undo is reported
                    // as `onAdVisibilityChanged(false)`.
                    binding.likeActionButtonUserGuide.setOnClickListener(DebounceClickListener {
                        listener.onLikeClicked()
                    })
                    binding.dislikeActionButtonUserGuide.setOnClickListener(DebounceClickListener {
                        listener.onDislikeClicked()
                    })
                    binding.undoButtonUserGuide.setOnClickListener(DebounceClickListener {
                        listener.onAdVisibilityChanged(false)
                    })
                    binding.instachatButtonUserGuide.setOnClickListener(DebounceClickListener {
                        listener.onInstaChatClicked()
                    })

                    binding.text1.text =
                        modelRecommended.firstName + ", " + modelRecommended.age
                    bindDistance(binding.distance,
                        modelRecommended.profileValue,
                        modelRecommended.profile.actualAddress
                    )
                    // `frame1` is only ever set visible here, and only when the profile has an
                    // actual address.
                    if (modelRecommended.profile.actualAddress != null) {
                        binding.frame1.visibility = View.VISIBLE
                    }
                    modelRecommended.run {
                        // Inside `run`, `badge2` and `hasBadge1` resolve against the model. The
                        // tag list is made visible only on the first picture.
                        if (modelRecommended.sortRank == 0) {
                            binding.list2.visibility = View.VISIBLE
                        }
                        binding.container.isVisible = false
                        if (badge2.equals(Badge2Status.APPROVED.status)) {
                            binding.image1.setImageResource(R.drawable.ic_light_bulb2x)
                        }
                        // The badge image is shown for a badge-1 user or for an approved badge 2;
                        // for an approved badge 2 the light-bulb icon is set just above.
                        if (modelRecommended.hasBadge1 ||
                            badge2.equals(Badge2Status.APPROVED.status)
                        ) binding.image1.isVisible = true
                    }
                    // Entry 0 of `titleAndDescription` is the title string resource and entry 1 is
                    // the description.
                    binding.title.text =
                        binding.root.context.getString(modelRecommended.guideType!!.titleAndDescription[0])
                    binding.subtitle.text =
                        binding.root.context.getString(modelRecommended.guideType!!.titleAndDescription[1])
                    // Only the highlight that matches the guide type is visible, for example
                    // `card5` for LIKE.
                    binding.card5.visibility =
                        if (modelRecommended.guideType == CardUserGuideType.LIKE) View.VISIBLE else View.INVISIBLE
                    binding.frame2.visibility =
                        if (modelRecommended.guideType == CardUserGuideType.DISLIKE) View.VISIBLE else View.INVISIBLE
                    binding.frame7.visibility =
                        if (modelRecommended.guideType == CardUserGuideType.UNDO) View.VISIBLE else View.INVISIBLE
                    binding.frame8.visibility =
                        if (modelRecommended.guideType == CardUserGuideType.INSTA_CHAT) View.VISIBLE else View.INVISIBLE

                    // The regular button for the guided action is hidden while the other three
                    // stay visible. With LIKE, the like button is hidden and its highlight shows
                    // in its place.
                    binding.likeActionButton.visibility =
                        if (modelRecommended.guideType != CardUserGuideType.LIKE) View.VISIBLE else View.INVISIBLE
                    binding.dislikeActionButton.visibility =
                        if (modelRecommended.guideType != CardUserGuideType.DISLIKE) View.VISIBLE else View.INVISIBLE
                    binding.undoButton.visibility =
                        if (modelRecommended.guideType != CardUserGuideType.UNDO) View.VISIBLE else View.INVISIBLE
                    binding.instachatButton.visibility =
                        if (modelRecommended.guideType != CardUserGuideType.INSTA_CHAT) View.VISIBLE else View.INVISIBLE
                    // Bottom margin is changed at position 1 only while the container is visible.
                    // Every other position gets 12dp.
                    if (modelRecommended.sortRank == 1) {
                        // This margin is changed only while `container` is visible, but
                        // `container` was hidden a few lines above, so at rank 1 the margin keeps
                        // whatever value the view already had.
                        if (binding.container.isVisible) binding.linearLayout.setMargins(bottom = 0f)
                    } else {
                        binding.linearLayout.setMargins(bottom = 12f)
                    }

                    // Steps to the next picture and rebinds. `sortRank` runs from 0, the profile
                    // picture, up to `pictures.size`, so 3 pictures allow ranks 0 to 3.
                    // `getOrNull` ignores clicks while the position is -1.
                    binding.rightSide.setOnClickListener {
                        val item = users.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                        if (item.sortRank < item.profile.pictures.size) {
                            item.sortRank++
                            notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                    // Steps back toward the profile picture, stopping at rank 0.
                    binding.leftSide.setOnClickListener {
                        val item = users.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                        if (item.sortRank > 0) {
                            item.sortRank--
                            notifyItemChanged(bindingAdapterPosition)
                        }
                    }
                }
            }
            PROFILE_ACTIVITIES_VIEW -> {
                (holder as ProfileActivitiesViewHolder).run {
                    val modelRecommended = users[position]
                    // Same depth shading as the other card types, applied to the divider.
                    if (bindingAdapterPosition == (recyclerView.layoutManager as CardStackLayoutManager).topPosition) {
                        binding.dividerView.visibility = View.GONE
                    } else {
                        binding.dividerView.visibility = View.VISIBLE
                        val index =
                            bindingAdapterPosition - (recyclerView.layoutManager as CardStackLayoutManager).topPosition
                        binding.dividerView.setBackgroundResource(if (index == 2) R.color.white_opacity_70 else R.color.white_opacity_30)
                    }
                    // A null activity list is passed on as empty.
                    val profileInfos = modelRecommended.profileActivities.orEmpty()
                    viewModel.updateProfileActivities(profileInfos)

                    // The title is built from the view model's live data value rather than from
                    // `profileInfos` directly. Nothing is changed when that value is null or
                    // empty.
                    viewModel.profileActivitiesLiveData.value?.let {
                        if (it.isNotEmpty()){
                            val count = it.count { model ->
                                model.isSelected
                            }

                            val limit = it.lastOrNull()?.limit
                            // The subtitle comes from the type of the first entry, while the limit
                            // is read from the last entry.
                            binding.subtitleText.setText(getTypeTitleRes(it[0].type))
                            binding.titleText.text = binding.root.context.getString(R.string.choice_activities_title,
                                count.toString(), limit.toString())
                            // Here `count` cannot be null, so only zero hides the header.
                            binding.container.visibility = if (count > 0) View.VISIBLE else View.INVISIBLE
                        }
                    }

                    // Chips wrap onto new lines starting from the left.
                    val layoutManager = FlexboxLayoutManager(binding.root.context).apply {
                        justifyContent = JustifyContent.FLEX_START
                    }
                    binding.list.layoutManager = layoutManager
                    // The header row is inflated without a parent and is not attached here; its
                    // views are only handed to the layout listener.
                    val headerView = LayoutInflater.from(binding.root.context).inflate(R.layout.header_row_profile_activities, null)
                    val container = headerView.findViewById<View>(R.id.container)
                    val title = headerView.findViewById<TextView>(R.id.title_text)
                    // State shared with the layout listener across layout passes
                    val rowWidth = Ref.IntRef()
                    // `Ref` holders let the listener and this bind share mutable counters across
                    // layout passes.
                    val visibleCount = Ref.IntRef()
                    val hiddenCount = Ref.IntRef()
                    val hiddenItems = Ref.ObjectRef<MutableList<ProfileActivitiesModel>>()
                    hiddenItems.element = ArrayList()
                    // A new global layout listener is registered on each bind of this holder. It
                    // receives the holder, the adapter, the shared refs, the header views and the
                    // model.
                    binding.list.viewTreeObserver.addOnGlobalLayoutListener(ActivitiesLayoutListener(
                        this, rowWidth, visibleCount, this@RecommendedUserAdapter, hiddenItems, title, container, hiddenCount, modelRecommended))

                }
            }
            PROFILE_INFO_VIEW -> {
                (holder as InfoItemViewHolder).run {
                    val modelRecommended = users[position]
                    if (bindingAdapterPosition == (recyclerView.layoutManager as CardStackLayoutManager).topPosition) {
                        binding.overlay.isVisible = false
                    } else {
                        binding.overlay.isVisible = true
                        val index =
                            this.bindingAdapterPosition - (recyclerView.layoutManager as CardStackLayoutManager).topPosition
                        binding.overlay.setBackgroundResource(if (index == 2) R.color.white_opacity_70 else R.color.white_opacity_30)
                    }

                    // The empty-state title is chosen from the type of the first info. This `when`
                    // is an expression, so it must cover every `ProfileAttributeType` value, and
                    // adding a new value needs a title here.
                    modelRecommended.profileInfos?.let { list ->
                        if (list.isNotEmpty()) {
                            binding.emptyText.setText(
                                when (list.first().type) {
                                    ProfileAttributeType.LOOKING_FOR -> R.string.looking_for_info_title
                                    ProfileAttributeType.SMOKE -> R.string.smoking_info_title
                                    ProfileAttributeType.RELIGION -> R.string.religion_info_title
                                    ProfileAttributeType.CHILDREN -> R.string.children_info_title
                                }
                            )
                        }
                    }
                    binding.list.layoutManager =
                        LinearLayoutManager(binding.root.context, RecyclerView.VERTICAL, false)
                    // A null info list shows an empty list, and each click forwards its model to
                    // the host.
                    binding.list.adapter = ProfileInfoAdapter(
                        modelRecommended.profileInfos ?: emptyList()
                    ) { model: ProfileInfoModel ->
                        listener.onProfileInfoClicked(model)
                    }

                }
            }
            AD_VIEW -> {
                (holder as AdViewHolder).run{
                    // Only when an ad is loaded: empty this card, detach the shared ad view from
                    // its previous card, then reattach it here.
                    if ((fragment.requireActivity() as HomeActivity).loadedAd != null){
                        binding.card1.removeAllViews()
                        removeAdView()
                    if (fragment.requireActivity() is HomeActivity){
                        val context = binding.root.context
                        val view = (fragment.requireActivity() as HomeActivity).nativeAdView2!!
                        // The ad's main image is center-cropped and blurred with radius 3. The
                        // transformed result is cached on disk.
                        Glide.with(context).load((fragment.requireActivity() as HomeActivity).loadedAd?.nativeAd?.mainImage?.uri)
                            .transform(MultiTransformation(BlurTransformation(3), CenterCrop()))
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).into(view.findViewById<ImageView>(R.id.ad_media))
                        val view2 = view.findViewById<View>(R.id.space)
                        // Depth shading is applied to the ad's own spacer view, using the same
                        // rule as the user cards.
                        if (bindingAdapterPosition == (recyclerView.layoutManager as CardStackLayoutManager).topPosition) {
                            view2.visibility = View.GONE
                        } else {
                            view2.visibility = View.VISIBLE
                            val index =
                                bindingAdapterPosition - (recyclerView.layoutManager as CardStackLayoutManager).topPosition
                            view2.setBackgroundResource(if (index == 2) R.color.white_opacity_70 else R.color.white_opacity_30)
                        }
                        binding.card1.addView(view)
                    }
                }

                    // These buttons are bound on every ad bind, even when no ad is loaded.
                    binding.likeActionButton.setOnClickListener(DebounceClickListener{
                        listener.onLikeClicked()
                    })

                    binding.dislikeActionButton.setOnClickListener(DebounceClickListener{
                        listener.onDislikeClicked()
                    })

                    binding.undoButton.setOnClickListener(DebounceClickListener{
                        listener.onAdVisibilityChanged(false)
                    })

                    binding.instachatButton.setOnClickListener(DebounceClickListener{
                        listener.onInstaChatClicked()
                    })

                }

            }
            REGULAR_VIEW -> {
                (holder as AddPhotoViewHolder).run {
                    val modelRecommended = users[position]
                    // Beyond the first picture a premium viewer sees `card2` in place of the name
                    // row, and the tabs are lifted by 1dp; in every other case the name row shows.
                    if (modelRecommended.sortRank > 0) {
                        if (viewModel.isPremiumUser()) {
                            binding.card2.visibility = View.VISIBLE
                            binding.userBasicInfo.visibility = View.INVISIBLE
                            binding.tabLayout.elevation =
                                binding.root.context.dpToPxWithContext(1f)
                        } else {
                            binding.card2.visibility = View.GONE
                            binding.userBasicInfo.visibility = View.VISIBLE
                            binding.tabLayout.elevation = 0f
                        }
                    } else {
                        binding.card2.visibility = View.GONE
                        binding.userBasicInfo.visibility = View.VISIBLE
                        binding.tabLayout.elevation = 0f
                    }
                    // Tabs are hidden when the profile has no extra pictures, leaving only the
                    // profile picture to show.
                    binding.tabLayout.isVisible = modelRecommended.profile.pictures.isNotEmpty()

                    if (adapterPosition == (recyclerView.layoutManager as CardStackLayoutManager).topPosition) {
                        binding.frame1.visibility = View.GONE
                    } else {
                        binding.frame1.visibility = View.VISIBLE
                        val index =
                            adapterPosition - (recyclerView.layoutManager as CardStackLayoutManager).topPosition
                        binding.frame1.setBackgroundResource(if (index == 2) R.color.white_opacity_70 else R.color.white_opacity_30)
                    }

                    // Name and ", age" go into separate views.
                    binding.text1.text = modelRecommended.firstName
                    binding.text2.text = ", " + modelRecommended.age
                    bindDistance(binding.distance,
                        modelRecommended.profileValue,
                        modelRecommended.profile.actualAddress
                    )
                    if (modelRecommended.badge2.equals(Badge2Status.APPROVED.status)) {
                        binding.badge.icon.setImageResource(R.drawable.ic_light_bulb2x)
                    }
                    // The badge row is visible only for an approved badge 2.
                    bindVisibilityFlag(binding.badge.buttonRow,
                        modelRecommended.badge2.equals(Badge2Status.APPROVED.status))
                    // The fly-mode marker shows whenever the profile has an actual address.
                    bindVisibilityFlag(binding.flyMode, modelRecommended.profile.actualAddress != null)

                    binding.tabLayout.removeAllTabs()
                    // Builds `pictures.size + 1` tabs, exactly as the guide card does.
                    for (i in 0..modelRecommended.profile.pictures.size) {
                        binding.tabLayout.addTab(binding.tabLayout.newTab())
                    }

                    for (i in 0 until binding.tabLayout.tabCount) {
                        if (i != binding.tabLayout.tabCount - 1) {
                            val vg = binding.tabLayout.getChildAt(0) as ViewGroup
                            val tab = vg.getChildAt(i)
                            val lp = tab.layoutParams as ViewGroup.MarginLayoutParams
                            lp.setMargins(0, 0, binding.tabLayout.context.dpToPxWithContext(2f).toInt(), 0)
                            tab.requestLayout()
                        }
                    }

                    binding.tabLayout.getTabAt(modelRecommended.sortRank)?.select()
                    // Rank 0 shows `profile.pictureUrl`; rank n shows `pictures[n - 1]`, so rank 2
                    // loads `pictures[1]`. `sortRank` must stay at or below `pictures.size`, which
                    // the side taps enforce. The third argument is false for the profile picture
                    // and the viewer's premium state for the others.
                    if (modelRecommended.sortRank == 0) {
                        bindImageUrl(binding.userImage,
                            modelRecommended.profile.pictureUrl,
                            false
                        )
                    } else {
                        bindImageUrl(binding.userImage,
                            modelRecommended.profile.pictures[modelRecommended.sortRank - 1].url,
                            viewModel.isPremiumUser()
                        )
                    }

                    val tags = modelRecommended.commonTags.toMutableList()
                    if (!isPremium) {
                        val hometownTypeId =
                            MyInformationSearchableFragment.MyInformationSearchableType.HOMETOWN.typeId
                        tags.sortWith { o1, _ ->
                            if (o1.tagTypeId == hometownTypeId) -1 else 0
                        }
                    }
                    // As in the guide card, this mutates the shared tag objects.
                    tags.filterIsInstance<TagModel>().forEach { it.isFilled = true }

                    modelRecommended.zodiacSign?.let { sign ->
                        tags.add(0, TagModel(-2, -2, sign, null))
                    }
                    // Same three-tag limit and leading "+N" counter as the guide card.
                    val slicedTags = tags.take(3)
                    val plusTag =
                        TagModel(-1, -1, "+${tags.size - slicedTags.size}", null).takeIf { (tags.size - slicedTags.size) >= 1 }
                    val listOfTags = if (plusTag != null) {
                        listOf(plusTag) + slicedTags
                    } else {
                        slicedTags
                    }
                    val tagsAdapter = ProfileTagAdapter(listOfTags, true)
                    binding.recyclerView.adapter = tagsAdapter
                    binding.recyclerView.layoutManager =
                        LinearLayoutManager(binding.root.context)


                    // Binds the same image a second time, with the same rank rule.
                    if (modelRecommended.sortRank == 0) {
                        bindImageUrl(binding.userImage,
                            modelRecommended.profile.pictureUrl,
                            false
                        )
                    } else {
                        bindImageUrl(binding.userImage,
                            modelRecommended.profile.pictures[modelRecommended.sortRank - 1].url,
                            viewModel.isPremiumUser()
                        )
                    }
                    // The tag list is made visible only on the profile picture.
                    if (modelRecommended.sortRank == 0) {
                        binding.recyclerView.visibility = View.VISIBLE
                    }

                    // Preloads every picture into Glide's disk cache, so paging with the side taps
                    // can show them from cache.
                    for (picture in modelRecommended.profile.pictures) {
                        Glide.with(binding.root.context)
                            .load(picture.url)
                            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                            .preload()
                    }

                    // Tab 1 is the first extra picture. There a non-premium viewer also sees the
                    // Instagram strip, if the model has media.
                    if (binding.tabLayout.selectedTabPosition == 1 && modelRecommended.instagramMedia != null) {
                        if (!viewModel.isPremiumUser()) {
                            binding.list.visibility = View.VISIBLE
                        }
                    }
                    // Same margin rule as the guide card, but keyed on the Instagram list being
                    // visible.
                    if (modelRecommended.sortRank == 1) {
                        if (binding.list.isVisible) binding.userBasicInfo.setMargins(bottom = 0f)
                    } else {
                        binding.userBasicInfo.setMargins(bottom = 12f)
                    }
                    // Instagram images are loaded only when the status is exactly "connected".
                    if (modelRecommended.instagramStatus == "connected") {
                        loadInstagramImages(modelRecommended)
                    }
                }
            }
        }
    }

    /**
     * Listeners are set once per holder in `init`. They read `bindingAdapterPosition` when
     * clicked, so a recycled holder always acts on the user it currently shows.
     */
    inner class AddPhotoViewHolder(val binding: ProfileLayoutBinding) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Evaluated once when the holder is created and not refreshed on rebind.
         */
        val isPremium = viewModel.hasPendingRating()

        init {
            binding.addPhotoBtn.setOnClickListener(DebounceClickListener {
                listener.onAddPhotoClicked()
            })

            // Shares the paging rules of the guide card: rank 0 is the floor, `pictures.size` the
            // ceiling, and each change rebinds the item.
            binding.leftSide.setOnClickListener {
                val item = users.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                if (item.sortRank > 0) {
                    item.sortRank--
                    notifyItemChanged(bindingAdapterPosition)
                }
            }

            binding.rightSide.setOnClickListener {
                val item = users.getOrNull(bindingAdapterPosition) ?: return@setOnClickListener
                if (item.sortRank < item.profile.pictures.size) {
                    item.sortRank++
                    notifyItemChanged(bindingAdapterPosition)
                }
            }

            binding.likeActionButton.setOnClickListener(DebounceClickListener {
                listener.onLikeClicked()
            })

            binding.dislikeActionButton.setOnClickListener(DebounceClickListener {
                listener.onDislikeClicked()
            })

            // Undo passes 1000L to the debounce listener, where the other buttons use its default.
            binding.undoButton.setOnClickListener(DebounceClickListener(1000L) {
                listener.onAdVisibilityChanged(false)
            })

            binding.instachatButton.setOnClickListener(DebounceClickListener {
                listener.onInstaChatClicked()
            })

            // Tapping the bottom area has the same effect as the insta-chat button.
            binding.bottomSide.setOnClickListener(DebounceClickListener {
                listener.onInstaChatClicked()
            })

            // the name and age open the full profile
            binding.userBasicInfo.setOnClickListener(androidx.navigation.ui.ItemActionClickDispatcher(3, this@RecommendedUserAdapter, this))
        }

        /**
         * Fills the horizontal strip with at most the first four media items. Any null along the
         * media chain gives an empty strip.
         */
        fun loadInstagramImages(modelRecommended: RecommendedUserModel) {
            binding.list.run {
                layoutManager = LinearLayoutManager(binding.root.context, RecyclerView.HORIZONTAL, false)
                adapter = InstagramMediaAdapter(1, object : InstagramMediaAdapter.OnMediaClickListener {
                    override fun onMediaClick(position: Int, items: ArrayList<InstagramMediaModel>) {
                        // A media tap publishes this user as the featured profile and then logs a
                        // card profile visit to both analytics pipelines.
                        viewModel.featuredProfileEvent.value = modelRecommended
                        val premiumType = resolvePremiumType(viewModel.currentUser.value)
                        val cardEventSource = EventScreen.CARDS.value
                        // Details count as locked when the current user has no tags or the user
                        // value is null.
                        val areDetailsLocked = viewModel.currentUser.value?.tags.isNullOrEmpty()
                        pushEvent(
                            ClevertapEventEnum.PROFILE_VISIT, mapOf(
                                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                                ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to cardEventSource,
                                ClevertapEventPropertyEnum.ARE_DETAILS_LOCKED.propertyName to areDetailsLocked
                            )
                        )
                        logEnumEventWithParams(
                            AnalyticsEvent.PROFILE_VISIT_CARD, mapOf(
                                TrackingEvent.PROFILE_VISIT_CARD_COUNT.value to 1L,
                                TrackingEvent.ARE_DETAILS_LOCKED.value to areDetailsLocked
                            )
                        )
                    }
                })
                val list = (adapter as InstagramMediaAdapter)
                // The adapter must be the `InstagramMediaAdapter` set just above for this cast to
                // hold.
                list.updateItems(modelRecommended.instagramMedia?.media?.data?.take(4) ?: listOf())
            }
        }

    }

    inner class CardViewHolder(val binding: TabbedCardsBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Like the photo card, this reads `hasPendingRating()` once at creation and uses it to
         * decide hometown tag ordering.
         */
        val isPremium = viewModel.hasPendingRating()
    }

    inner class InfoItemViewHolder(val binding: CardListBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProfileActivitiesViewHolder(val binding: ProfileActivitiesItemBinding) : RecyclerView.ViewHolder(binding.root)

    inner class AdViewHolder(val binding: CardGridBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * View-type ids returned by `getItemViewType` and matched in `onCreateViewHolder` and in the
     * full bind.
     */
    companion object {
        private const val REGULAR_VIEW = 0
        private const val AD_VIEW = 1
        private const val USER_GUIDE_VIEW = 2
        private const val PROFILE_INFO_VIEW = 3
        private const val PROFILE_ACTIVITIES_VIEW = 4
    }

    /**
     * Callbacks the cards raise to the host screen. Every undo button in this adapter reports
     * through `onAdVisibilityChanged(false)`.
     */
    interface CardActionListener {
        fun onLikeClicked()
        fun onDislikeClicked()
        fun onCloseClick()
        fun onInstaChatClicked()
        fun onAddPhotoClicked()
        fun onProfileInfoClicked(model: ProfileInfoModel)
        fun onTagsSelected(activitiesModel: ArrayList<ProfileActivitiesModel>)
        fun onAdVisibilityChanged(remove: Boolean)
        fun onLimitReached()
    }
}
