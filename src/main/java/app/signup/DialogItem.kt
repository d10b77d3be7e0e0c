package app.signup

/**
 * One row of a dialog's list: an icon resource and its text (null shows an empty label).
 */
data class DialogItem(
    @JvmField val iconRes: Int,
    @JvmField val text: String?
)
