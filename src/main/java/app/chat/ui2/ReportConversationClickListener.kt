/*
 * Submits an "other" report for the open conversation when its dialog button is clicked. The typed
 * text becomes the note of a SendMessageRequest whose isInstachat flag comes from deleteChat, the
 * fragment observes the block result, and the keyboard is hidden. Report tracking runs on every
 * click, with extra delete events only for instachats.
 */
package app.chat.ui2

import analytics.ChatSource
import analytics.ClevertapEvents
import analytics.ProfileReportReason
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import android.content.DialogInterface
import android.widget.EditText
import app.social.SendMessageRequest
import app.util2.hideSoftInput
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum

class ReportConversationClickListener(
	private val fragment: ConversationFragment,
	private val editText: EditText,
	private val deleteChat: Boolean
) : DialogInterface.OnClickListener {

	override fun onClick(dialog: DialogInterface?, which: Int) {
		with(fragment) {
			trackReportPopup(TrackingEvent.OTHER_COUNT)

			// Throws if the view model holds no conversation when the button is clicked.
			val userId = conversationViewModel.conversation!!.userId
			val reportMessage = editText.text.toString()
			val sendMessageRequest = SendMessageRequest(
				receiverUserId = userId,
				type = "other",
				note = reportMessage,
				isInstachat = deleteChat
			)

			observeBlockResult(sendMessageRequest)

			requireContext().hideSoftInput(editText)
			// Tests the built request rather than deleteChat; both hold the same value.
			if (sendMessageRequest.isInstachat) {
				logEnumEventWithParams(
					AnalyticsEvent.REPORT_INSTACHAT_FROM_INSIDE_CHAT,
					mapOf(TrackingEvent.REPORT_INSTACHAT_OTHER_CHAT.value to 1L)
				)

				val premiumType = ClevertapEvents
					.resolvePremiumType(homeViewModel.currentUser.value)

				ClevertapEvents.pushEvent(
					ClevertapEventEnum.INSTACHAT_DELETE,
					mapOf(
						ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
						ClevertapEventPropertyEnum.DELETE_INSTACHAT_SOURCE.propertyName to ChatSource.REPORTED_INSIDE_CHAT.value
					)
				)
			}
			trackReportEvent(ProfileReportReason.OTHER.values)
		}
	}
}
