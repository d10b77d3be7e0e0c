/*
 * Saves a new match through the chat repository's suspending insertMatch.
 */
package app.home.viewmodel

import com.galleren.android.chat.model.UserMatchesModel

internal suspend fun HomeViewModel.newMatch(match:  UserMatchesModel){
    chatRepository.insertMatch(match)
}
