/*
 * Turns a tapped conversation menu option into an action. Unmatch and report each open a list
 * dialog, and a separate listener handles the tap on a row. Mark-as-unread sends a request through
 * the matches repository and watches the LiveData it returns. ConversationStateObserver receives
 * those outcomes and, on success, updates the conversation in the matches view model. After every
 * click the options fragment is dismissed, whichever branch ran.
 */
package com.galleren.android.chat.fragments

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.Observer
import api.response.ApiOutcome
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import app.chat.ui2.MatchesReportDialogClickListener
import app.chat.ui2.UnmatchDialogListener

class ConversationMenuHandler(
    private val fragment: MatchesTabFragment,
    private val conversationModel: ConversationModel
) : MessageOptionsFragment.MessageOptionsListener {

    /**
     * A button id not matched by any branch does nothing, but the options fragment is still
     * dismissed afterwards.
     */
    override fun onOptionClick(button: View, optionsFragment: MessageOptionsFragment) {
        when (button.id) {
            R.id.conversation_menu_unmatch -> {
                val builder = AlertDialog.Builder(fragment.context)
                // The dialog hands the listener the index of the tapped row. The order of this
                // array therefore defines which reason each index means, and reordering or
                // inserting entries shifts them.
                builder.setItems(
                    arrayOf(
                        fragment.getString(R.string.dont_like_this_persons_pictures_or_profile),
                        fragment.getString(R.string.following_off_regrowth_or_too_much_ink),
                        fragment.getString(R.string.inappropriate_message_s),
                        fragment.getString(R.string.makes_me_uncomfortable),
                        fragment.getString(R.string.something_else)
                    ),
                    UnmatchDialogListener(2, fragment, conversationModel)
                )
                val dialog = builder.create()
                dialog.show()
            }

            R.id.report_conversation -> {
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the option is tapped.
                val context = fragment.requireContext()
                val builder = AlertDialog.Builder(context)
                builder.setItems(
                    arrayOf(
                        fragment.getString(R.string.ive_been_underage),
                        fragment.getString(R.string.seems_fake_or_is_trying_to_scam_me),
                        fragment.getString(R.string.being_mean_or_bullying),
                        fragment.getString(R.string.something_else_entirely)
                    ),
                    MatchesReportDialogClickListener(fragment, conversationModel)
                )
                val dialog = builder.create()
                dialog.show()
            }

            R.id.mark_as_unread -> {
                // Throws NullPointerException when the conversation has no id, before any request
                // is made.
                val id = conversationModel.id!!
                val matchLiveData =
                    fragment.matchesViewModel.repository.makeMessageSeen(id, false)
                // Observing with the view lifecycle owner stops delivery once the fragment's view
                // is destroyed. The Observer wrapper adapts the Function1 below to the LiveData
                // callback type.
                val lifecycleOwner = fragment.viewLifecycleOwner
                val observer = ConversationStateObserver(fragment, conversationModel)
                matchLiveData.observe(lifecycleOwner, Observer(observer))
            }
        }
        // Unlike dismiss, dismissAllowingStateLoss does not throw when the host's state has
        // already been saved.
        optionsFragment.dismissAllowingStateLoss()
    }

    class ConversationStateObserver(
        private val fragment: MatchesTabFragment,
        private val conversationModel: ConversationModel
    ) : Function1<ApiOutcome<String>, Unit> {

        override fun invoke(apiOutcome: ApiOutcome<String>) {
            // Only a success changes anything. It passes 0 for the conversation id, the same seen
            // value that ConversationModel.isUnseen reads as unseen. An error outcome leaves the
            // view model untouched.
            if (apiOutcome is ApiOutcome.Success<*>) {
                fragment.matchesViewModel.updateConversation(conversationModel.id, 0)
            } else if (apiOutcome !is ApiOutcome.Error) {
                apiOutcome == ApiOutcome.Loading
            }
        }
    }
}
