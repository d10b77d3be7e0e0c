/*
 * Reward card for a won boost: a fixed illustration and description, plus a title formatted with
 * the integer stored under EXTRAS_REWARD_AMOUNT in the fragment arguments.
 */
package app.rewards

import com.galleren.android.R

class BoostRewardDialog : BaseRewardDialog() {
    override fun getImageResId(): Int = R.drawable.reward_boost_illustration
    override fun getTitle(): String {
        return requireContext().getString(
            R.string.you_won_boost_title,
            arguments?.getInt("EXTRAS_REWARD_AMOUNT")
        )
    }

    // R.string.you_won_boost_desc
    override fun getDescription(): String =
        requireContext().getString(R.string.you_won_boost_desc)

}
