package app.invite

/**
 * Fixed icon and title resource ids; every instance holds the same values.
 */
class InviteItem {
    val iconRes: Int = 2131231705
    val titleRes: Int = 2132018718
}
