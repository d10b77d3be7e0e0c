/*
 * Handles a dialog button click in one of two ways chosen by type. For type 0 the untyped host,
 * payload and extra are read as an InstaChat fragment, a conversation and the reason field, and
 * the click sends an "other" report request, tracks it and logs a profile report event. For any
 * other type the same three values, with the dialog and button, are handed to the Purchasely
 * presentation view.
 */
package app.chat.ui2

import analytics.ProfileReportReason
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import android.app.Activity
import android.content.DialogInterface
import android.os.Parcelable
import android.widget.EditText
import app.social.SendMessageRequest
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel
import io.purchasely.models.PLYPlan
import io.purchasely.models.PLYPromoOffer
import io.purchasely.views.presentation.PLYPresentationView
import unnamed.AnalyticsLogger

/**
 * Multi-type click handler:
 *  - Type 0 → InstaChat report dialog confirmation (submit + track)
 *  - Else   → Purchasely presentation dialog callback
 */
class DialogClickHandler(
    private val host: Any?,
    private val payload: Parcelable?,
    private val extra: Any?,
    private val type: Int
) :
    DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        // Each branch casts the constructor values to different types, so a handler built for one
        // type throws ClassCastException if given another type's values.
        when (type) {
            0 -> {
                val fragment = host as InstaChatFragment
                val item = payload as ConversationModel
                // The typed reason is read from this field when the click happens, not when the
                // handler is built.
                val reasonEditText = extra as EditText

                fragment.sendReportPopupEvent(parameterName = TrackingEvent.OTHER_COUNT)
                // The report goes to the conversation's user with type "other", the field text as
                // the note and isInstachat false; the conversation is passed along with it.
                fragment.observeViewModelEvents(
                    request = SendMessageRequest(
                        receiverUserId = item.userId,
                        type = "other",
                        note = reasonEditText.text.toString(),
                        isInstachat = false
                    ),
                    conversationModel = item
                )
                // Logged with the count 1 after the request is handed to the fragment.
                AnalyticsLogger.logEvent(
                    TrackingEvent.REPORT_INSTACHAT_OTHER_LIST.value,
                    1,
                    AnalyticsEvent.REPORT_INSTACHAT_FROM_INSTACHAT_LIST
                )
                fragment.sendReportProfileEvent(ProfileReportReason.OTHER.values)
            }

            else -> {
                // The dialog and which values are forwarded unchanged.
                PLYPresentationView.d(host as Activity, payload as PLYPlan, extra as PLYPromoOffer, dialog, which)
            }
        }
    }
}
