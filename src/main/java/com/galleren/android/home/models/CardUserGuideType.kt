/*
 * Lists the card guide steps, each bundling the string resource IDs for its title and its
 * description.
 */
package com.galleren.android.home.models

import androidx.annotation.Keep
import com.galleren.android.R

@Keep
enum class CardUserGuideType(val titleAndDescription: List<Int>) {
    LIKE(
        listOf(
            R.string.card_user_guide_like_title,
            R.string.card_user_guide_like_description
        )
    ),
    DISLIKE(
        listOf(
            R.string.card_user_guide_dislike_title,
            R.string.card_user_guide_dislike_description
        )
    ),
    UNDO(
        listOf(
            R.string.card_user_guide_undo_title,
            R.string.card_user_guide_undo_description
        )
    ),
    INSTA_CHAT(
        listOf(
            R.string.card_user_guide_insta_chat_title,
            R.string.card_user_guide_insta_chat_description
        )
    )
}
