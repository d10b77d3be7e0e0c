/*
 * Pairs a recommended user with whether a chat with them exists.
 */
package app.data.models

import com.galleren.android.home.models.RecommendedUserModel

data class HasChatModel(val recommendedUserModel: RecommendedUserModel, val hasChat: Boolean)
