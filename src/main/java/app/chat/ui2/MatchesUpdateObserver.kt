/*
 * Updates the matches tab from two kinds of value, chosen by observerKind. For kind 0, each love
 * request removes its receiver's conversation and user-match entry from the lists the view model's
 * filtered mode selects, and badgeUpdate is cleared afterwards. Any other kind stores a new
 * matches list and caches it on the IO dispatcher. It also delays onMatchesLoaded until the
 * fragment is resumed, clears userMatchesList and reloads.
 */
package app.chat.ui2

import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.model.LoveRequest
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserMatchesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Observer for [MatchesTabFragment]; [observerKind] selects which observed value
 * this instance handles.
 */

class MatchesUpdateObserver(
    private val fragment: MatchesTabFragment,
    private val observerKind: Int,
) : Observer<Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun onChanged(value: Any?) {
        when (observerKind) {
            0 -> {
        val loveRequests = value as List<LoveRequest>?
        if (loveRequests != null) {
            // Each pass reads the LiveData again and setValue updates it at once, so removals
            // carry forward. With requests for A and B, the first pass publishes the list without
            // A, and the second removes B from that.
            for (loveRequest in loveRequests) {
                val viewModel = fragment.matchesViewModel
                val `is` = viewModel.isFilteredMode
                val collection =
                    if (`is`) viewModel.filteredItems else viewModel.allItems
                // The current value is copied, or an empty list is used when it is null, so edits
                // reach the LiveData only through the setValue below.
                val arrayList: MutableList<ConversationModel> =
                    if (`is`) if (collection.value != null) collection.value!!.toMutableList()
                    else ArrayList() else if (collection.value != null) collection.value!!.toMutableList()
                    else ArrayList()
                val `is2` = viewModel.isFilteredMode
                val collection2 =
                    if (`is2`) viewModel.filteredUserMatches else viewModel.allUserMatches
                val arrayList2: MutableList<UserMatchesModel> =
                    if (`is2`) if (collection2.value != null) collection2.value!!.toMutableList()
                    else ArrayList() else if (collection2.value != null) collection2.value!!.toMutableList()
                    else ArrayList()
                // The match is made by receiverCognitoUserId, against userId for conversations and
                // against user.cognitoUserId for matches, and only the first hit in each list is
                // used.
                val conversationModel: ConversationModel? = arrayList.firstOrNull { conversationModel ->
                    conversationModel.userId == loveRequest.receiverCognitoUserId
                }
                val userMatchesModel: UserMatchesModel? = arrayList2.firstOrNull { userMatchesModel ->
                    userMatchesModel.user.cognitoUserId == loveRequest.receiverCognitoUserId
                }
                // When nothing matches, the lookup is null, and the list is republished with
                // nothing removed.
                arrayList.remove(conversationModel)
                arrayList2.remove(userMatchesModel)
                if (viewModel.isFilteredMode) {
                    viewModel.filteredItems.setValue(arrayList)
                } else {
                    viewModel.allItems.setValue(arrayList)
                }
                if (viewModel.isFilteredMode) {
                    viewModel.filteredUserMatches.setValue(arrayList2)
                } else {
                    viewModel.allUserMatches.setValue(arrayList2)
                }
            }
            fragment.homeViewModel.badgeUpdate.value = null
        }
        return
            }
            else -> {
        val list = value as List<Any>?
        if (list != null) {
            // setMatches runs at once, on the observer's thread, and the cache write runs
            // afterwards on IO.
            fragment.matchesViewModel.setMatches(list)

            val matchesViewModel = fragment.matchesViewModel
            matchesViewModel.viewModelScope.launch(Dispatchers.IO) {
                matchesViewModel.cacheMatches(list)
            }

            // onMatchesLoaded waits until the fragment is resumed, while userMatchesList is cleared
            // and the reload starts immediately.
            fragment.lifecycleScope.launchWhenResumed {
                fragment.onMatchesLoaded()
            }
            // userMatchesList is cleared and the reload started without waiting for the deferred
            // onMatchesLoaded.
            fragment.homeViewModel.userMatchesList.value = null
            fragment.reloadMatches()
        }
        return
            }
        }
    }
}
