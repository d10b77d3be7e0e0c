/*
 * Shows a fixed list of premium benefits in a RecyclerView and picks the list by the user's
 * gender, which is read once at construction. buildItems turns icon, title and description
 * resources into PremiumBenefits objects. Each description comes either from a format string whose
 * count depends on a remote config flag, or from the plain description resource. onBindViewHolder
 * and getItemCount both rebuild the list on every call, so positions stay consistent only while
 * the gender and the flag stay the same between calls.
 */
package upsell.items

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ItemCardBinding
import app.home.viewmodel.HomeViewModel
import app.premium.PremiumBenefits
import app.util2.Gender
import app.util2.RemoteConfigUtils
import com.galleren.android.R
import com.galleren.android.application.DuaApplication

class PremiumItemsAdapter(
    homeViewModel: HomeViewModel
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The gender is captured at construction, so later profile changes are not seen; a null or any
     * non-woman value falls through to the default list.
     */
    val gender = homeViewModel.userProfile.value?.gender

    /**
     * Wraps the data-bound row layout so that binding can take a benefit item directly.
     */
    class ItemViewHolder(val binding: ItemCardBinding) :
        RecyclerView.ViewHolder(
            binding.root
        )

    /**
     * Women get nine benefits and everyone else gets eight, and a new list is built on each call.
     */
    fun buildItems() = when (gender) {
        Gender.WOMAN.value -> ArrayList<PremiumBenefits>().apply {

            // The flag is read again each time the list is built, so a remote config change can
            // alter descriptions between calls.
            val isNewPremiumLimitsEnabled = RemoteConfigUtils.isNewPremiumLimitsEnabled()

            arrayOf(
                PremiumBenefits(R.drawable.benefit_unlimited_swiping_icon, R.string.unlimited_swiping_title,
                    R.string.unlimited_swiping_description),
                PremiumBenefits(R.drawable.benefit_superlike_inbox_icon, R.string.superlike_inbox_title,
                    R.string.superlike_inbox_description),
                PremiumBenefits(R.drawable.benefit_see_instachats_skip_icon, R.string.see_instachats_title,
                    R.string.superlike_inbox_description),
                PremiumBenefits(R.drawable.benefit_super_likes_icon, R.string.super_likes_text, R.string.cant_be_undone).apply {
                    // The count argument is 2 with the flag on and 1 with it off; for example,
                    // with the flag off this is getString(cant_be_undone, 1).
                    description = DuaApplication.instance.getString(R.string.cant_be_undone, if (!isNewPremiumLimitsEnabled) 1 else 2)
                },
                PremiumBenefits(R.drawable.benefit_top_in_your_area_icon, R.string.top_in_your_area_title,
                    R.string.superlike_inbox_description),
                PremiumBenefits(R.drawable.benefit_read_receipt_icon, R.string.read_receipts_title,
                    R.string.title_read_receipts),
                PremiumBenefits(R.drawable.benefit_profile_invisibility_icon, R.string.profile_visibility,
                    R.string.superlike_inbox_description),
                PremiumBenefits(R.drawable.benefit_unlimited_video_calls_icon, R.string.unlimited_video_call_text,
                    if (isNewPremiumLimitsEnabled) R.string.superlike_inbox_description else R.string.disabled),
                PremiumBenefits(R.drawable.benefit_ad_content, R.string.ad_free,
                    R.string.title_undo),
            ).forEach {
                // Items without a formatted description fall back to their plain description string
                it.description = it.description ?: DuaApplication.instance.getString(it.descriptionRes)
                add(it)
            }

        }
        else ->
            ArrayList<PremiumBenefits>().apply {

                // This is the same remote flag as in the other branch, read again for this list.
                val isOffersEnabled = RemoteConfigUtils.isNewPremiumLimitsEnabled()

                arrayOf(
                    PremiumBenefits(
                        R.drawable.benefit_unlimited_swiping_icon,
                        R.string.unlimited_swiping_title,
                        R.string.unlimited_swiping_description
                    ),
                    PremiumBenefits(
                        R.drawable.benefit_superlike_inbox_icon,
                        R.string.superlike_inbox_title,
                        if (isOffersEnabled) R.string.superlike_inbox_description else R.string.see_likes_on_your_profile
                    ),
                    PremiumBenefits(
                        R.drawable.benefit_see_instachats_skip_icon,
                        R.string.see_instachats_title,
                        R.string.chat_with_anyone
                    ).apply {
                        // The count argument is 1 with the flag on and 5 with it off; this moves
                        // in the opposite direction to the super likes count below.
                        description = DuaApplication.instance.getString(R.string.chat_with_anyone, if (isOffersEnabled) 1 else 5)
                    },
                    PremiumBenefits(
                        R.drawable.benefit_super_likes_icon, R.string.super_likes_text,
                        R.string.cant_be_undone
                    ).apply {
                        // The count argument is 2 with the flag on and 1 with it off, as in the
                        // other branch.
                        description = DuaApplication.instance.getString(R.string.cant_be_undone, if (!isOffersEnabled) 1 else 2)
                    },
                    PremiumBenefits(
                        R.drawable.benefit_top_in_your_area_icon,
                        R.string.top_in_your_area_title,
                        R.string.superlike_inbox_description
                    ),
                    PremiumBenefits(
                        R.drawable.benefit_profile_invisibility_icon, R.string.profile_visibility,
                        R.string.superlike_inbox_description
                    ),
                    PremiumBenefits(
                        R.drawable.benefit_unlimited_video_calls_icon,
                        R.string.unlimited_video_call_text,
                        if (isOffersEnabled) R.string.superlike_inbox_description else R.string.disabled
                    ),
                    PremiumBenefits(
                        R.drawable.benefit_ad_content, R.string.ad_free,
                        R.string.title_undo
                    ),
                ).forEach {
                    // Items without a formatted description fall back to their plain description string
                    it.description = it.description ?: DuaApplication.instance.getString(it.descriptionRes)
                    // An item's position in this list is the adapter position that
                    // onBindViewHolder uses.
                    add(it)
                }
            }
    }


    /**
     * Each row inflates the benefit layout without attaching it to the parent, and leaves
     * attachment to RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ItemViewHolder(
            DataBindingUtil.inflate(
                LayoutInflater.from(parent.context),
                R.layout.premium_benefits_item,
                parent, false
            )
        )
    }

    /**
     * Rebuilds the list and takes the item at this position; the cast holds because
     * onCreateViewHolder only ever creates ItemViewHolder.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as ItemViewHolder).binding.item = buildItems()[position]
    }

    /**
     * The count is 9 for women and 8 otherwise, matching the list that onBindViewHolder indexes.
     */
    override fun getItemCount(): Int = buildItems().size

    enum class ItemType {
        BOOST_ITEM, IMPRESSIONS_ITEM, INSTACHATS_ITEM, REVEAL_INSTACHATS,
        FLIGHTS_ITEM, GHOST_ITEM, UNDO_ITEM, UNBLURRED_ITEM, AD_FREE_ITEM,
        UPLOAD_MORE_PICTURES, VIDEO_CALLS_ITEM
    }

}
