package app.chat.adapters

import com.galleren.android.chat.model.UserMatchesModel

/**
 * Click listener for the recycler view items
 */

class MatchClickListener(val onItemClick: (UserMatchesModel) -> Unit)
