/*
 * One LiveData observer class for ConversationFragment, with kind choosing how the untyped value
 * is cast and handled. The casts throw if the source emits another type or null.
 */
package app.chat.ui2

import android.view.View
import androidx.lifecycle.Observer
import com.galleren.android.chat.fragments.ConversationFragment

class ConversationObserver(
    val fragment: ConversationFragment,
    val kind: Int
) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        when (+kind) {
            0 -> {
                // False does nothing. True marks the conversation's messages seen and observes the
                // result for the view's lifetime only.
                if (value as Boolean) {
                    fragment.conversationViewModel.run {
                        chatRepository.makeMessageSeen(conversation?.id, true)
                            .observe(
                                fragment.viewLifecycleOwner,
                                ConversationStateObserver(0)
                            )
                    }
                }
            }
            1 -> fragment.homeViewModel.setUserIdEvent(value as String)
            else -> {
                // Hiding the bar also refreshes the verification banner. Showing it does not.
                if (value as Boolean) {
                    fragment.binding!!.loadingBar.visibility = View.VISIBLE
                } else {
                    fragment.apply {
                        updateVerificationBanner()
                        binding!!.loadingBar.visibility = View.GONE
                    }
                }
            }
        }
    }
}
