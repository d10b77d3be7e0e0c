/*
 * Dialog click handler that asks the ConversationFragment to fetch messages, passing true and the
 * stored analytics event, whichever button is pressed.
 */
package app.chat.ui2

import android.content.DialogInterface
import analytics2.AnalyticsEvent
import com.galleren.android.chat.fragments.ConversationFragment

class ConversationDialogClickListener(
  private val fragment: ConversationFragment,
  private val firebaseAnalyticsEventsName: AnalyticsEvent
) : DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    fragment.fetchMessages(true, firebaseAnalyticsEventsName)
  }
}
