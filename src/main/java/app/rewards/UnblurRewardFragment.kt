/*
 * Provides the unblur reward's description, image and title to BaseRewardDialog, where the title
 * is formatted with the EXTRAS_REWARD_AMOUNT integer taken from arguments.
 */
package app.rewards

import com.galleren.android.R

class UnblurRewardFragment : BaseRewardDialog() {

  companion object {
    const val INITIAL_VALUE = 0
  }

  override fun getDescription(): String = requireContext().getString(R.string.you_won_unblur_desc)

  override fun getImageResId(): Int = R.drawable.ic_unblur_rewarded

  override fun getTitle() =
    requireContext().getString(
      R.string.you_won_unblur_title,
      arguments?.getInt(
        "EXTRAS_REWARD_AMOUNT",
      ),
    )
}
