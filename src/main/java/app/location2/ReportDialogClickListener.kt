/*
 * Handles clicks on three different dialogs chosen by kind, casting owner and model to match. Kind
 * 0 asks LocationBaseActivity for location permission with a String action. Kind 1 handles a list
 * of report reasons in InstaChatFragment. Any other kind removes verified images through
 * ChoosePicturesBottomSheet and then cancels the dialog. For kind 1, which is the index of the
 * picked list item: indexes 0 to 2 send a fixed reason, and index 3 opens a second dialog where
 * the user types a reason.
 */
package app.location2

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.chat.ui2.ConfirmButtonTextWatcher
import app.chat.ui2.DialogButtonListener
import app.chat.ui2.DialogClickHandler
import app.util2.limitTextLength
import com.galleren.android.R
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.models.VerifiedImageModel
import analytics.ProfileReportReason
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import app.social.SendMessageRequest
import unnamed.AnalyticsLogger

class ReportDialogClickListener(
    val kind: Int,
    val owner: Any,
    val model: Any
) : DialogInterface.OnClickListener {

    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = owner as LocationBaseActivity
                val action = model as String
                activity.requestLocationPermission(action)
            }
            1 -> {
                val fragment = owner as InstaChatFragment
                val conversation = model as ConversationModel

                // Each preset reason runs the same four steps in order: a popup analytics event, a
                // SendMessageRequest passed together with the conversation to
                // observeViewModelEvents, an AnalyticsLogger event and a profile-report event. An
                // index outside 0 to 3 does nothing.
                when (which) {
                    0 -> {
                        fragment.sendReportPopupEvent(TrackingEvent.HATE_SPEECH_COUNT)
                        // The request carries the conversation's userId, the reason code, null and
                        // true; the next two branches differ from this one only in the reason
                        // string and in the matching analytics constants.
                        fragment.observeViewModelEvents(
                            SendMessageRequest(
                                conversation.userId,
                                "hate_speech",
                                null,
                                true
                            ),
                            conversation
                        )
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_HATE_SPEECH_LIST.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSTACHAT_LIST
                        )
                        fragment.sendReportProfileEvent(ProfileReportReason.HATE_SPEECH.values)
                    }
                    1 -> {
                        fragment.sendReportPopupEvent(TrackingEvent.SPAM_COUNT)
                        fragment.observeViewModelEvents(
                            SendMessageRequest(
                                conversation.userId,
                                "spam",
                                null,
                                true
                            ),
                            conversation
                        )
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_SPAM_LIST.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSTACHAT_LIST
                        )
                        fragment.sendReportProfileEvent(ProfileReportReason.SPAM.values)
                    }
                    2 -> {
                        fragment.sendReportPopupEvent(TrackingEvent.SEXUAL_HARRASMENT_COUNT)
                        fragment.observeViewModelEvents(
                            SendMessageRequest(
                                conversation.userId,
                                "sexual_harassment",
                                null,
                                true
                            ),
                            conversation
                        )
                        AnalyticsLogger.logEvent(
                            TrackingEvent.REPORT_INSTACHAT_SEXUAL_LIST.value,
                            1,
                            AnalyticsEvent.REPORT_INSTACHAT_FROM_INSTACHAT_LIST
                        )
                        fragment.sendReportProfileEvent(ProfileReportReason.SEXUAL_HARRASMENT.values)
                    }
                    3 -> {
                        // Index 3 builds a text dialog on the fragment's context, using the
                        // report_dialog layout with its EditText capped by limitTextLength.
                        val alertBuilder1 = AlertDialog.Builder(fragment.context)
                        alertBuilder1.setTitle(fragment.getString(R.string.report))

                        val viewInflated1: View = fragment.layoutInflater.inflate(R.layout.report_dialog, null)
                        val input1: EditText = viewInflated1.findViewById(R.id.report)
                        input1.limitTextLength()
                        alertBuilder1.setView(viewInflated1)

                        // DialogClickHandler receives the fragment, the conversation and the
                        // EditText, with 0 as its last argument, while the negative button gets
                        // DialogButtonListener(1).
                        alertBuilder1.setPositiveButton(
                            fragment.getString(R.string.ok),
                            DialogClickHandler(fragment, conversation, input1, 0)
                        )
                        alertBuilder1.setNegativeButton(
                            fragment.getString(com.galleren.android.R.string.cancel),
                            DialogButtonListener(1)
                        )

                        val alert1 = alertBuilder1.create()
                        // show() must come before the getButton calls below, because the buttons
                        // are not available until the dialog is shown.
                        alert1.show()

                        alert1.getButton(AlertDialog.BUTTON_NEGATIVE)
                            .setTextColor(
                                ContextCompat.getColor(
                                    fragment.requireContext(),
                                    R.color.hint_day
                                )
                            )
                        // OK starts disabled, so nothing can be confirmed until the
                        // ConfirmButtonTextWatcher, which is given both the input and the dialog,
                        // reacts to typing.
                        alert1.getButton(AlertDialog.BUTTON_POSITIVE).isEnabled = false
                        input1.addTextChangedListener(
                            ConfirmButtonTextWatcher(input1, alert1, fragment)
                        )
                    }
                }
            }
            else -> {
                val fragment = owner as ChoosePicturesBottomSheet
                val verifiedModel = model as VerifiedImageModel
                // The keys of all images in the model are removed in one call, and the dialog is
                // cancelled after that call returns, whatever its result; the ?. skips the cancel
                // when there is no dialog.
                fragment.viewModel.removeVerifiedImages(verifiedModel.images.map { it.key }).also {
                    dialogInterface?.cancel()
                }
            }
        }
    }
}
