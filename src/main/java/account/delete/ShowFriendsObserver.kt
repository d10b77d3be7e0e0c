/*
 * Handles the server's reply to toggling the show-friends switch. On success it records that the
 * user made a choice, copies the flag into the cached user's profile and saves that user. On error
 * it flips the switch back, so the UI matches the server state that did not change.
 */
package account.delete

import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.R
import com.galleren.android.settings.SettingsViewModel
import com.galleren.android.settings.fragments.account_settings.delete_account.ShowFriendsFragment
import kotlinx.coroutines.launch

class ShowFriendsObserver(val fragment: ShowFriendsFragment, val flag: Boolean) : Observer<Any> {

    override fun onChanged(any: Any) {
        // The cast has no check, so only LiveData emitting ApiOutcome may feed this observer.
        val outcome = any as ApiOutcome<*>
        when (outcome) {
            is ApiOutcome.Success -> {

                fragment.duaSharedPrefs
                    .setBooleanPref(R.string.pref_key_did_user_pick_show_friends, true, false)

                fragment.viewModel.apply {

                    (user.value)?.apply {

                        profile.hasFriendshipEnabled = flag

                        // The save runs in a coroutine tied to the view model, so it is cancelled
                        // if the view model is cleared first.
                        viewModelScope.launch {
                            userRepository.saveUser(this@apply)
                        }
                    }
                }

            }
            is ApiOutcome.Error -> {
                // The view binding must still exist at this point; the !! throws if the fragment's
                // view has been destroyed.
                fragment.binding!!.apply {
                    switchView.apply { isChecked = !isChecked }
                }
            }
            else -> {}
        }
    }
}
