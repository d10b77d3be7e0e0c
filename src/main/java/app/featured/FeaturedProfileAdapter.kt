/*
 * Turns the featured-profiles list into RecyclerView rows. ListAdapter diffs each submitted list
 * of FeaturedItem with FeaturedItemDiffCallback, and getItemViewType maps each item class to one
 * of seven view-type ints. onCreateViewHolder inflates the matching binding, and onBindViewHolder
 * fills the rows that carry a profile. Gender decides the styling of a full profile card, while a
 * spotlight card is split first on isBlurred and then on gender. Every click is wrapped in
 * DebounceClickListener and routed to the one FeaturedProfileListener taken from the constructor.
 * updateState passes new state, together with this adapter, to addData.
 */
package app.featured

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R
import com.galleren.android.home.fragments.HomeFragmentCallbacks
import com.galleren.android.home.models.InteractionType
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.recommender.presentation.FeaturedProfilesState
import com.galleren.android.settings.fragments.Badge2Status
import app.home.viewmodel.HomeViewModel
import app.util2.BindingAdapters
import app.util2.DebounceClickListener
import app.util2.Gender
import app.binding.ActionButtonBinding
import app.binding.CardBinding
import app.binding.Constraint2Binding
import app.binding.PlaceholderBinding
import app.binding.ProfileCard3Binding
import app.binding.RootLayout2Binding
import app.binding.Shimmer2Binding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class FeaturedProfileAdapter(
    private val viewModel: HomeViewModel,
    listener: HomeFragmentCallbacks
) : ListAdapter<FeaturedItem, RecyclerView.ViewHolder>(FeaturedItemDiffCallback()) {

    /**
     * Typed as the nested FeaturedProfileListener, which compiles only because
     * HomeFragmentCallbacks is a subtype of it; every click listener built below receives this
     * object.
     */
    private val interactionListener: FeaturedProfileListener = listener
    /**
     * Public scope bound to Dispatchers.Main, so work launched in it runs on the UI thread, where
     * adapter updates must happen.
     */
    val coroutineScope = CoroutineScope(Dispatchers.Main)

    /**
     * Being suspending, this must be called from a coroutine, such as one in coroutineScope; it
     * forwards the state and this adapter to addData and returns what addData returns.
     */
    suspend fun updateState(state: FeaturedProfilesState) = addData(state, this)

    /**
     * Each item class chooses the holder whose bind branch casts to it. FeaturedProfileItem binds in
     * ProfileCardViewHolder, and every class not listed goes to BlurredProfileViewHolder, whose
     * cast requires a SpotlightItem.
     */
    override fun getItemViewType(position: Int): Int = when(getItem(position)) {
        is FeaturedItem.EmptyItem -> HeaderViewHolder.viewType
        is FeaturedItem.FeaturedProfileItem -> ProfileCardViewHolder.viewType
        is FeaturedItem.HeaderItem -> InfoViewHolder.viewType
        is FeaturedItem.LoadingItem -> ShimmerViewHolder.viewType
        is FeaturedItem.NetworkErrorItem -> PlaceholderViewHolder.viewType
        is FeaturedItem.RestrictedItem -> UnhideViewHolder.viewType
        else -> BlurredProfileViewHolder.viewType
    }

    /**
     * Builds a holder for the type chosen by getItemViewType, inflating with attachToRoot false
     * because RecyclerView attaches the row itself. For example, type 1 yields a
     * BlurredProfileViewHolder on a CardBinding, and any int outside 0 to 6 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            ProfileCardViewHolder.viewType -> ProfileCardViewHolder(
                ProfileCard3Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            BlurredProfileViewHolder.viewType -> BlurredProfileViewHolder(
                CardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            HeaderViewHolder.viewType -> HeaderViewHolder(
                Constraint2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            InfoViewHolder.viewType -> InfoViewHolder(
                RootLayout2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            ShimmerViewHolder.viewType -> ShimmerViewHolder(
                Shimmer2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            PlaceholderViewHolder.viewType -> PlaceholderViewHolder(
                PlaceholderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            UnhideViewHolder.viewType -> UnhideViewHolder(
                ActionButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Header, info, shimmer and placeholder holders match no branch here, so they get no
        // per-item binding.
        when (holder) {
            is ProfileCardViewHolder -> {
                // Only FeaturedProfileItem maps to type 0, so this cast matches what
                // getItemViewType chose for the position.
                val profile = (item as FeaturedItem.FeaturedProfileItem).profile
                holder.binding.apply {
                    // Any gender value other than Gender.WOMAN.value takes the man styling. Both
                    // branches set the same views, so a recycled card keeps nothing from its
                    // previous profile.
                    if (profile.gender == Gender.WOMAN.value) {
                        nameText.text = profile.firstName
                        ageText.text = ", ${profile.age}"
                        genderText.text = genderText.context.getString(R.string.woman)
                        actionView.background = ContextCompat.getDrawable(root.context, R.drawable.button_women_border_gradient)
                        // The woman and man branches wrap different listener classes for the same
                        // action and root clicks, and each listener is built anew on every bind
                        // with the current profile.
                        actionView.setOnClickListener(DebounceClickListener(MultiClickListener(0, interactionListener, profile)))
                        iconView.setImageResource(R.drawable.ic_woman_large)
                        iconView.imageTintList = ContextCompat.getColorStateList(iconView.context, R.color.woman_primary)
                        root.setOnClickListener(DebounceClickListener(androidx.navigation.ui.ItemClickDispatcher(1, interactionListener, profile)))
                        BindingAdapters.bindImageUrl(featuredUserImage, profile.profile.pictureUrl, false)
                    } else {
                        nameText.text = profile.firstName
                        ageText.text = ", ${profile.age}"
                        genderText.text = genderText.context.getString(R.string.man)
                        actionView.background = ContextCompat.getDrawable(root.context, R.drawable.button_men_border_gradient)
                        actionView.setOnClickListener(DebounceClickListener(SelectClickListener(0, interactionListener, profile)))
                        root.setOnClickListener(DebounceClickListener(FeaturedProfileClickListener(interactionListener, profile, 1)))
                        iconView.setImageResource(R.drawable.ic_man_large)
                        // Clears the tint the woman branch sets, since a recycled holder would
                        // otherwise keep the woman color on the man icon.
                        iconView.imageTintList = null
                        BindingAdapters.bindImageUrl(featuredUserImage, profile.profile.pictureUrl, false)
                    }
                }
            }

            is BlurredProfileViewHolder -> {
                val profile = (item as FeaturedItem.SpotlightItem).profile
                holder.binding.apply {
                    // Blurred profiles hide the title, overlay and badge icon and show a masked
                    // name: firstName "Kat" becomes "Ka***", and a one-letter name keeps that
                    // letter before the stars.
                    if (profile.isBlurred) {
                        root.setOnClickListener(DebounceClickListener(SwitchClickListener(0, interactionListener, profile)))
                        // Display only first two letters of name, followed by "***"
                        titleText.visibility = View.GONE
                        subtitleText.text = "${profile.firstName.take(2)}***"
                        overlayBinding.content.visibility = View.GONE
                        iconImage.visibility = View.GONE
                        // load the blurred profile picture
                        BindingAdapters.bindImageUrl(imageView, profile.profile.blurredProfileUrl, false)
                    } else if (profile.gender == Gender.WOMAN.value) {
                        // Both unblurred branches set these views back to VISIBLE because a
                        // recycled holder may come from a blurred row that hid them.
                        titleText.visibility = View.VISIBLE
                        root.setOnClickListener(DebounceClickListener(FeaturedProfileClickListener(interactionListener, profile, 0)))
                        overlayBinding.content.visibility = View.VISIBLE
                        // The badge icon shows only when badge2 equals the APPROVED status
                        // exactly, case included.
                        BindingAdapters.bindVisibilityFlag(iconImage, profile.badge2.equals(Badge2Status.APPROVED.status, ignoreCase = false))
                        subtitleText.text = profile.firstName
                        titleText.text = ", ${profile.age}"
                        overlayBinding.actionButton.apply {
                            text = context.getString(R.string.woman)
                            // Removing the background tint lets the gradient drawable set below
                            // show in its own colors.
                            backgroundTintList = null
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_woman_large)
                            background = ContextCompat.getDrawable(root.context, R.drawable.button_women_border_gradient)
                            setOnClickListener(DebounceClickListener(androidx.navigation.ui.ItemActionClickDispatcher(1, interactionListener, profile)))
                            // OneShotPreDrawListener runs the runnable once, just before the
                            // button's next draw when its layout is known, then removes itself; a
                            // new one is added on every bind.
                            OneShotPreDrawListener.add(overlayBinding.actionButton, MaterialButtonLinesRunnable(overlayBinding.actionButton, overlayBinding.actionButton));

                        }
                        // load the profile picture
                        BindingAdapters.bindImageUrl(imageView, profile.profile.pictureUrl, false)
                    } else {
                        // Mirrors the woman branch with man text, icon and gradient, but routes
                        // root and button clicks through different listener classes and ends with
                        // MaterialButtonTextRunnable instead of MaterialButtonLinesRunnable.
                        titleText.visibility = View.VISIBLE
                        root.setOnClickListener(DebounceClickListener(DispatchClickListener(0, interactionListener, profile)))
                        overlayBinding.content.visibility = View.VISIBLE
                        BindingAdapters.bindVisibilityFlag(iconImage, profile.badge2.equals(Badge2Status.APPROVED.status, ignoreCase = false))
                        subtitleText.text = profile.firstName
                        titleText.text = ", ${profile.age}"
                        overlayBinding.actionButton.apply {
                            text = context.getString(R.string.man)
                            icon = ContextCompat.getDrawable(context, R.drawable.ic_man_large)
                            backgroundTintList = null
                            background = ContextCompat.getDrawable(root.context, R.drawable.button_men_border_gradient)
                            setOnClickListener(DebounceClickListener(MixedClickListener(0, interactionListener, profile)))
                            OneShotPreDrawListener.add(overlayBinding.actionButton, MaterialButtonTextRunnable(overlayBinding.actionButton, overlayBinding.actionButton));
                        }
                        // load the profile picture
                        BindingAdapters.bindImageUrl(imageView, profile.profile.pictureUrl, false)
                    }
                }
            }
            is UnhideViewHolder -> {
                // The unhide row needs only its button wired; it calls onUnhideClick directly, the
                // one listener method this class invokes itself.
                holder.binding.actionButton.setOnClickListener(DebounceClickListener { interactionListener.onUnhideClick() })
            }
        }
    }



    /**
     * Each holder's viewType is a distinct constant from 0 to 6. getItemViewType and
     * onCreateViewHolder both switch on them, so a changed value must stay unique.
     */
    class ProfileCardViewHolder(
        val binding: ProfileCard3Binding
    ) : RecyclerView.ViewHolder(binding.root) {

        companion object {
            val viewType: Int = 0
        }
    }

    class BlurredProfileViewHolder(
        val binding: CardBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 1
        }
    }

    /**
     * Used for EmptyItem rows. Like InfoViewHolder, ShimmerViewHolder and PlaceholderViewHolder,
     * it keeps no binding property, so onBindViewHolder cannot reach its views.
     */
    class HeaderViewHolder(
        binding: Constraint2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 2
        }
    }

    class InfoViewHolder(
        binding: RootLayout2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 3
        }
    }

    class ShimmerViewHolder(
        binding: Shimmer2Binding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 4
        }
    }

    class PlaceholderViewHolder(
        binding: PlaceholderBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 5
        }
    }

    class UnhideViewHolder(
        val binding: ActionButtonBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            val viewType: Int = 6
        }
    }

    /**
     * Receives row interactions. Apart from onUnhideClick, the adapter reaches these methods only
     * by handing the listener and profile to the click listener classes.
     */
    interface FeaturedProfileListener {
        fun onProfileClick(profile: FeaturedProfileModel)

        fun onInteraction(profile: FeaturedProfileModel, interactionType: InteractionType)

        fun onUnhideClick()

        fun onActionClick(profile: FeaturedProfileModel)
    }
}
