/*
 * Supplies BaseRewardDialog with the Instachat reward's description, image and title, formatting
 * the title with the EXTRAS_REWARD_AMOUNT integer from the fragment arguments.
 */
package app.rewards

import com.galleren.android.R

class InstachatRewardFragment : BaseRewardDialog() {

  companion object {
    const val INITIAL_VALUE = 0
  }

  override fun getDescription(): String = requireContext().getString(R.string.you_won_instachat_desc)

  override fun getImageResId(): Int = R.drawable.ic_instachat_rewarded

  override fun getTitle() =
    requireContext().getString(
      R.string.you_won_instachat_title,
      arguments?.getInt(
        "EXTRAS_REWARD_AMOUNT",
      ),
    )
}
