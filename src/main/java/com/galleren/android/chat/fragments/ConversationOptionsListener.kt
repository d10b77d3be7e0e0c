/*
 * Handles a click on an option row of the conversation sheet for one conversation, choosing the
 * action by the clicked view's id. Mark as unread calls makeMessageSeen with false and observes
 * the result. On success it sets the local status to 0. Report opens a list dialog of reasons
 * whose clicks go to ReportDialogClickListener. Delete runs the repository deletion in a
 * coroutine. The sheet is dismissed after any click.
 */
package com.galleren.android.chat.fragments

import android.app.AlertDialog
import android.view.View
import androidx.lifecycle.viewModelScope
import api.response.ApiOutcome
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import app.location2.ReportDialogClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ConversationOptionsListener(private val fragment : InstaChatFragment, private val conversationModel: ConversationModel) : MessageOptionsFragment.MessageOptionsListener {

    override fun onOptionClick(view: View, dialogFragment: MessageOptionsFragment) {
        when (view.id) {
            R.id.mark_as_unread -> {
                // With a null id nothing is requested, but the sheet below is still dismissed.
                conversationModel.id?.let {
                    val id = it
                    // The inner lambda's it is the outcome, so the id is kept in its own val for
                    // the success branch.
                    fragment.instaChatViewModel.chatRepository.makeMessageSeen(id, false).observe(fragment.viewLifecycleOwner) {
                        when (it) {
                            is ApiOutcome.Success -> {
                                // Only success updates the local status; errors and loading leave
                                // it unchanged.
                                fragment.instaChatViewModel.updateInstaChatStatus(id, 0)
                            }
                            is ApiOutcome.Error -> {
                            }
                            ApiOutcome.Loading -> {
                            }
                        }
                    }
                }
            }
            R.id.report_conversation -> {
                AlertDialog.Builder(fragment.context).apply {
                    val options = arrayOf(fragment.getString(R.string.report_reason_male), fragment.getString(R.string.report_reason_under_18), fragment.getString(R.string.report_reason_offensive), fragment.getString(R.string.conversation_delete_title))
                    setItems(options, ReportDialogClickListener(1, fragment, conversationModel))
                }.create().show()
            }
            R.id.delete_conversation -> {
                fragment.instaChatViewModel.let {
                    // Launched in viewModelScope on the IO dispatcher, so the deletion does not
                    // depend on the sheet, which is dismissed right after.
                    it.viewModelScope.launch(Dispatchers.IO) {
                        it.chatRepository.deleteConversationById(conversationModel.id)
                    }
                }
            }
        }
        // Runs for every view id, including ids that match no branch.
        dialogFragment.dismissAllowingStateLoss()
    }
}
