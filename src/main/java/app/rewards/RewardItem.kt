package app.rewards

/**
 * One benefit row of a reward: its icon, title and the amount it grants.
 */
data class RewardItem(
    val imageResId: Int,
    val title: String,
    val description: String,
)
