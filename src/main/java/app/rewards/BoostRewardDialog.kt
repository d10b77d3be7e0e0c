package app.rewards

class BoostRewardDialog : BaseRewardDialog() {
    override fun getImageResId(): Int = 2131232235
    /**
     * The reward amount comes from arguments. If arguments is null, the format argument is null.
     */
    override fun getTitle(): String {
        return requireContext().getString(
            2132019987,
            arguments?.getInt("EXTRAS_REWARD_AMOUNT")
        )
    }

    // R.string.you_won_boost_desc
    override fun getDescription(): String =
        requireContext().getString(2132019986)

}
