/*
 * Handles the choice made in a report-reason dialog about a conversation partner. Items 0 to 2
 * each log a tracking event, report the profile with a fixed reason, and pass the fragment a
 * SendMessageRequest that carries a reason tag together with the conversation. Item 3 opens a
 * second dialog with a length-limited text field. Its report button starts disabled, a text
 * watcher is attached to the field, and OtherReasonClickListener handles the submit.
 */
package app.chat.ui2

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.EditText
import androidx.core.content.ContextCompat
import app.call.ui.DialogClickListener
import analytics.ProfileReportReason
import analytics2.TrackingEvent
import app.social.SendMessageRequest
import app.util2.limitTextLength
import com.galleren.android.R
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel

class MatchesReportDialogClickListener(
    private val fragment: MatchesTabFragment,
    private val conversationModel: ConversationModel,
) : DialogInterface.OnClickListener {

  override fun onClick(
    di: DialogInterface,
    i: Int,
  ) {
    // i is the index of the tapped item, and an index outside 0..3 matches no branch, so that tap
    // does nothing.
    when (i) {
      0 -> {
        fragment.trackReportPopup(TrackingEvent.HATE_SPEECH_COUNT)
        // Every fixed-reason request has the same shape: the partner's user id, a reason tag, then
        // null and false.
        val request =
          SendMessageRequest(
            conversationModel.userId,
            "hate_speech",
            null,
            false,
          )
        fragment.reportProfile(ProfileReportReason.HATE_SPEECH.values)
        fragment.observeMessageState(request, conversationModel)
      }
      1 -> {
        fragment.trackReportPopup(TrackingEvent.SPAM_COUNT)
        val request =
          SendMessageRequest(
            conversationModel.userId,
            "spam",
            null,
            false,
          )
        fragment.reportProfile(ProfileReportReason.SPAM.values)
        fragment.observeMessageState(request, conversationModel)
      }
      2 -> {
        fragment.trackReportPopup(TrackingEvent.SEXUAL_HARRASMENT_COUNT)
        val request =
          SendMessageRequest(
            conversationModel.userId,
            "sexual_harassment",
            null,
            false,
          )
        fragment.reportProfile(ProfileReportReason.SEXUAL_HARRASMENT.values)
        fragment.observeMessageState(request, conversationModel)
      }
      3 -> {
        val builder = AlertDialog.Builder(fragment.getContext())
        builder.setTitle(fragment.getString(R.string.other_reason))

        val inflater = fragment.getLayoutInflater()
        // With a null parent, the root's layout params are not applied, and the dialog supplies
        // the container through setView.
        val dialogView = inflater.inflate(R.layout.report_dialog, null)
        val otherReasonEditText =
          dialogView.findViewById<EditText>(R.id.otherReasonEditText)
        otherReasonEditText.limitTextLength()
        builder.setView(dialogView)
        builder.setPositiveButton(
          fragment.getString(R.string.report_cta),
          OtherReasonClickListener(
            fragment,
            conversationModel,
            otherReasonEditText,
          ),
        )

        builder.setNegativeButton(
          fragment.getString(com.galleren.android.R.string.cancel),
          DialogClickListener(2),
        )

        val alertDialog = builder.create()

        // getButton returns null until show has built the dialog's views, so the colouring and
        // disabling below must come after this call.
        alertDialog.show()

        val negativeButton =
          alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        val positiveButton =
          alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)

        negativeButton.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            R.color.colorPrimaryDark,
          ),
        )
        positiveButton.setTextColor(
          ContextCompat.getColor(
            fragment.requireContext(),
            R.color.colorPrimaryDark,
          ),
        )
        // enabled once a reason has been typed
        positiveButton.isEnabled = false
        // The watcher is attached after the button is disabled, so the first change it sees starts
        // from a disabled report button.
        otherReasonEditText.addTextChangedListener(
          MatchesSearchTextWatcher(
            otherReasonEditText,
            alertDialog,
            fragment,
          ),
        )
      }
    }
  }
}
