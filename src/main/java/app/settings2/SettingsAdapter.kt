/*
 * Shows a list of settings items in a RecyclerView as four kinds of row: header, card, button and
 * profile. getItemViewType picks a row kind from each item's flags, onCreateViewHolder inflates
 * the matching binding, and onBindViewHolder fills in the text and routes clicks to the
 * SettingsClickListener. The profile row also reads the current user's premiumType from
 * HomeViewModel when it binds. A null entry still counts as a row and gets the card type.
 */
package app.settings2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.ButtonTextBinding
import app.binding.CardItemBinding
import app.binding.FremimPremiumLayoutBinding
import app.binding.TwoTextBinding
import app.home.viewmodel.HomeViewModel
import app.settings.items.SettingsItem
import app.util2.styleHeaderText
import com.galleren.android.R

/**
 * The list is used as given, so getItemCount includes null entries and every position indexes
 * straight into it.
 */
class SettingsAdapter(
    private val settingsItems: List<SettingsItem?>,
    private val homeViewModel: HomeViewModel,
    private val clickListener: SettingsClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * These codes tie getItemViewType to onCreateViewHolder, so any new row kind needs a branch in
     * both.
     */
    companion object {
        private const val VIEW_TYPE_HEADER = 0
        private const val VIEW_TYPE_CARD = 1
        private const val VIEW_TYPE_BUTTON = 2
        private const val VIEW_TYPE_PROFILE = 3
    }

    override fun getItemCount() = settingsItems.size

    override fun getItemViewType(position: Int): Int {
        val item = settingsItems[position]
        return when {
            // The flags are checked in the order isSubHeading, isHeading, showBoldOnDarkTheme, and
            // the first match wins; for example, an item with only showBoldOnDarkTheme set gets
            // type 2, while a null item matches nothing and gets type 1.
            item?.isSubHeading == true -> VIEW_TYPE_PROFILE
            item?.isHeading == true -> VIEW_TYPE_HEADER
            item?.showBoldOnDarkTheme == true -> VIEW_TYPE_BUTTON
            else -> VIEW_TYPE_CARD
        }
    }

    /**
     * The casts below pick the holder class from the flags in a different order (header first), so
     * each item should set at most one of isSubHeading, isHeading and showBoldOnDarkTheme.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The holder type is chosen from the item's flags, not from the holder itself
        when (settingsItems[holder.bindingAdapterPosition]?.isHeading) {
            // Also reached for a null item, since a null isHeading is handled by its own branch.
            false -> {
                // Each branch reads the item again through bindingAdapterPosition instead of using
                // the position parameter.
                if (settingsItems[holder.bindingAdapterPosition]?.showBoldOnDarkTheme == true) {
                    settingsItems[holder.bindingAdapterPosition]?.let { item ->
                        (holder as ButtonViewHolder).binding.run {
                            // The title is passed as a format argument to settings_text rather
                            // than set directly.
                            titleView.text = root.context.getString(R.string.settings_text, item.title)
                            actionButton.setOnClickListener {
                                // The listener keeps the item it captured at bind time, so a click
                                // reports that item.
                                clickListener.onSettingsItemClick(item)
                            }
                        }
                    }
                } else if (settingsItems[holder.bindingAdapterPosition]?.isSubHeading == true) {
                    settingsItems[holder.bindingAdapterPosition]?.let { item ->
                        (holder as ProfileViewHolder).binding.run {
                            val context = root.context
                            val appName = context.getString(R.string.app_name)
                            val appVersion = context.getString(R.string.settings_app_version)
                            val versionText = "$appName $appVersion"
                            // premiumType is read only once, at bind time, so the row changes when
                            // the user's premium state changes only if the row is bound again.
                            val premiumType = homeViewModel.currentUser.value?.premiumType
                            if (premiumType == null) {
                                // Both visibilities are set in each branch because holders are
                                // recycled and would otherwise keep the previous row's state.
                                headerBinding.root.visibility = View.VISIBLE
                                footerBinding.root.visibility = View.GONE
                                headerBinding.text.text = versionText
                                headerBinding.root.setOnClickListener {
                                    clickListener.onSettingsItemClick(item)
                                }
                            } else {
                                // In the premium case no new click listener is set, and the
                                // header, which may still hold an old one, is hidden.
                                headerBinding.root.visibility = View.GONE
                                footerBinding.root.visibility = View.VISIBLE
                                footerBinding.titleText.text = context.getString(R.string.premium)
                            }
                        }
                    }
                } else {
                    // Any other non-heading item with these flags unset becomes a plain card whose
                    // whole root is clickable.
                    settingsItems[holder.bindingAdapterPosition]?.let { item ->
                        (holder as CardViewHolder).binding.run {
                            label.text = item.title
                            root.setOnClickListener {
                                clickListener.onSettingsItemClick(item)
                            }
                        }
                    }
                }
            }

            true -> {
                settingsItems[holder.bindingAdapterPosition]?.let { item ->
                    (holder as HeaderViewHolder).binding.run {
                        titleText.text = item.title
                        // The first item, index 0, gets a top value of 32f, and every later header
                        // gets 42f.
                        titleText.styleHeaderText(
                            top = if (item.index == 0) 32f else 42f
                        )
                    }
                }
            }

            // A null item binds nothing.
            null -> {}
        }
    }

    /**
     * Views are inflated with attachToParent set to false because RecyclerView attaches them
     * itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> HeaderViewHolder(
                TwoTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_CARD -> CardViewHolder(
                CardItemBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_BUTTON -> ButtonViewHolder(
                ButtonTextBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            VIEW_TYPE_PROFILE -> ProfileViewHolder(
                FremimPremiumLayoutBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )

            else -> throw ClassCastException("Unknown viewType $viewType")
        }

    /**
     * Each holder only exposes its binding, which onBindViewHolder reaches through a cast chosen
     * from the item's flags.
     */
    class HeaderViewHolder(val binding: TwoTextBinding) : RecyclerView.ViewHolder(binding.root)

    class CardViewHolder(val binding: CardItemBinding) : RecyclerView.ViewHolder(binding.root)

    class ButtonViewHolder(val binding: ButtonTextBinding) : RecyclerView.ViewHolder(binding.root)

    class ProfileViewHolder(val binding: FremimPremiumLayoutBinding) : RecyclerView.ViewHolder(binding.root)
}
