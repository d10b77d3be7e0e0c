/*
 * Handles a tap on the report-reason list of the conversation screen. It finds the reason by
 * comparing the tapped text with localized strings. Each of the four fixed reasons builds a
 * SendMessageRequest from the conversation's user id, a reason code and the anonymous flag, and
 * passes it to observeBlockResult. It then logs an instachat event if the request is flagged as
 * one, and records the reason. Other opens a second dialog where the user types a reason.
 * ReportConversationClickListener handles its submit button, and DialogInputWatcher watches its
 * text field.
 */
package app.chat.ui2

import analytics.ProfileReportReason
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import android.content.DialogInterface
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import app.social.SendMessageRequest
import app.util2.hideFragmentKeyboard
import app.util2.limitTextLength
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import unnamed.AnalyticsLogger

/**
 * Handles the reason picked in the report dialog of [ConversationFragment].
 */

class ReportDialogClickListener(
    private val items: Array<String>,
    private val fragment: ConversationFragment,
    private val anonymous: Boolean,
) : DialogInterface.OnClickListener {

    /**
     * witch is an index into items, so items must be the same array the dialog lists; an index
     * outside it throws.
     */
    override fun onClick(v: DialogInterface?, witch: Int) {
                // The reason is found by matching text against getString, so the list items must
                // come from these same string resources. A text that matches none does nothing
                // beyond hiding the keyboard.
                val selectedItem = items[witch]
                // The keyboard is hidden for every choice, before any branch runs.
                fragment.hideFragmentKeyboard()
                if (selectedItem == fragment.getString(R.string.report_bad_behavior_during_video_call)) {
                    fragment.trackReportPopup(TrackingEvent.BAD_BEHAVIOR_IN_CALL)
                    // The conversation must not be null here or the !! throws; the same holds in
                    // each fixed-reason branch.
                    val conversation =
                        fragment.conversationViewModel.conversation
                    // This branch sends the reason code "explicit_content" while its tracking uses
                    // the bad-behavior-in-call events.
                    val request =
                        SendMessageRequest(
                            conversation!!.userId,
                            "explicit_content", null,
                            anonymous
                        )
                    // The request goes to observeBlockResult before any analytics, and isInstachat
                    // is then read from that same request.
                    fragment.observeBlockResult(request)
                    if (request.isInstachat) {
                        AnalyticsLogger.logEvent(
                            TrackingEvent.BAD_BEHAVIOR_IN_CALL.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSIDE_CHAT
                        )
                    }
                    // Each branch finishes by recording its ProfileReportReason values through
                    // trackReportEvent.
                    fragment.trackReportEvent(ProfileReportReason.BAD_BEHAVIOR_IN_CALL.values)
                } else if (selectedItem == fragment.getString(R.string.report_hate_speech)) {
                    val conversation =
                        fragment.conversationViewModel.conversation
                    fragment.trackReportPopup(TrackingEvent.HATE_SPEECH_COUNT)
                    val request =
                        SendMessageRequest(
                            conversation!!.userId,
                            "hate_speech", null,
                            anonymous
                        )
                    fragment.observeBlockResult(request)
                    if (request.isInstachat) {
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_HATE_SPEECH_CHAT.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSIDE_CHAT
                        )
                    }
                    fragment.trackReportEvent(ProfileReportReason.HATE_SPEECH.values)
                } else if (selectedItem == fragment.getString(R.string.ds_ui_imgscreen_report_review_type_4)) {
                    val conversation =
                        fragment.conversationViewModel.conversation
                    fragment.trackReportPopup(TrackingEvent.SPAM_COUNT)
                    val request =
                        SendMessageRequest(conversation!!.userId, "spam", null, anonymous)
                    fragment.observeBlockResult(request)
                    if (request.isInstachat) {
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_SPAM_CHAT.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSIDE_CHAT
                        )
                    }
                    fragment.trackReportEvent(ProfileReportReason.SPAM.values)
                } else if (selectedItem == fragment.getString(R.string.ds_ui_imgscreen_report_review_type_3)) {
                    val conversation =
                        fragment.conversationViewModel.conversation
                    fragment.trackReportPopup(TrackingEvent.SEXUAL_HARRASMENT_COUNT)
                    val request =
                        SendMessageRequest(
                            conversation!!.userId,
                            "sexual_harassment",
                            null,
                            anonymous
                        )
                    fragment.observeBlockResult(request)
                    if (request.isInstachat) {
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_SEXUAL_CHAT.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSIDE_CHAT
                        )
                    }
                    fragment.trackReportEvent(ProfileReportReason.SEXUAL_HARRASMENT.values)
                } else if (selectedItem == fragment.getString(R.string.ds_ui_imgscreen_report_review_other)) {

                    // The free-text dialog is built only while the fragment is added and has an
                    // activity; if not, choosing this item does nothing more.
                    if (fragment.isAdded && fragment.activity != null) {
                        val builder =
                            AlertDialog.Builder(fragment.requireContext())
                        builder.setTitle(fragment.getString(R.string.ds_ui_conversationscreen_message_other))
                        val viewInflated = fragment.layoutInflater
                            .inflate(R.layout.report_dialog, null)
                        val inputReason: EditText =
                            viewInflated.findViewById(R.id.report_reason_e)
                        inputReason.limitTextLength()
                        builder.setView(viewInflated)
                        // Submitting is handed to ReportConversationClickListener, which gets the
                        // input field and the anonymous flag.
                        builder.setPositiveButton(
                            fragment.getString(R.string.ds_ui_imgscreen_rate_submit),
                            ReportConversationClickListener(
                                fragment,
                                inputReason,
                                anonymous
                            )
                        )
                        builder.setNegativeButton(
                            fragment.getString(com.galleren.android.R.string.cancel),
                            DialogButtonListener(0)
                        )
                        val dialog = builder.create()
                        // AlertDialog creates its buttons when shown, so show() must come before
                        // the getButton calls below.
                        dialog.show()
                        val negativeButton =
                            dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                        negativeButton.setTextColor(
                            ContextCompat.getColor(
                                fragment.requireContext(),
                                R.color.colorRed2
                            )
                        )

                        val positiveButton =
                            dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                        // Submit starts out disabled. Nothing in this method turns it back on, and
                        // the text watcher added next is given the dialog.
                        positiveButton.isEnabled = false

                        inputReason.addTextChangedListener(
                            DialogInputWatcher(
                                inputReason,
                                dialog,
                                fragment
                            )
                        )
                    }
                }
            }
}
