/*
 * Handles confirming the free-text "other" report reason. It tracks the popup and builds a
 * send-message request from the typed text. It then reports the profile and observes that request,
 * in that order.
 */
package app.chat.ui2

import android.content.DialogInterface
import android.widget.EditText
import analytics.ReportReason
import analytics2.TrackingEvent
import app.social.SendMessageRequest
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel

class OtherReasonClickListener(
    val fragment: MatchesTabFragment,
    val conversation: ConversationModel,
    val input: EditText,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.apply {
            trackReportPopup(TrackingEvent.OTHER_COUNT)
            val request: SendMessageRequest = SendMessageRequest(
                conversation.userId,
                "other",
                input.text.toString(),
                false
            )
            reportProfile(ReportReason.OTHER.values)
            observeMessageState(request, conversation)
        }
    }
}
