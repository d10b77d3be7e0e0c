/*
 * Gives BaseRewardDialog the likes reward's description, image and title; the title string is
 * formatted with the EXTRAS_REWARD_AMOUNT integer read from arguments.
 */
package app.rewards

import com.galleren.android.R

class LikesRewardFragment : BaseRewardDialog() {

  companion object {
    const val INITIAL_VALUE = 0
  }

  override fun getDescription(): String = requireContext().getString(R.string.you_won_likes_desc)

  override fun getImageResId(): Int = R.drawable.ic_likes_rewarded

  override fun getTitle() =
    requireContext().getString(
      R.string.you_won_likes_title,
      arguments?.getInt(
        "EXTRAS_REWARD_AMOUNT",
      ),
    )
}
