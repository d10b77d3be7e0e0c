/*
 * LiveData observer for MatchesTabFragment, with kind choosing the handling. Kind 0 toggles
 * between the content and the refresh view from the user's profile. Any other kind forwards a
 * conversation id to the view model.
 */
package app.chat.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.fragments.MatchesTabFragment

class MatchesObserver(
    val fragment: MatchesTabFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (+kind) {
            0 -> {
                // A null user or profile falls through to the content branch below, the same as an
                // unbanned profile.
                val profile = (value as UserModel?)?.profile
                if (profile != null) {
                    if (profile.isShadowBanned) {
                        fragment.binding!!.content.visibility = View.GONE
                        fragment.binding!!.refreshList.root.visibility = View.VISIBLE
                    } else {
                        fragment.binding!!.content.visibility = View.VISIBLE
                        fragment.binding!!.refreshList.root.visibility = View.GONE
                    }
                } else {
                    fragment.binding!!.content.visibility = View.VISIBLE
                    fragment.binding!!.refreshList.root.visibility = View.GONE
                }
            }
            else -> {
                (value as String?)?.let {
                    fragment.matchesViewModel.setConversationId(it)
                }
            }
        }
    }
}
