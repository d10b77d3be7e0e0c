/*
 * Sends one upload-image event per result to two analytics sinks. Each event carries the user's
 * premium type, whether the image met the guidelines, and the upload source read from the host
 * activity's intent extra. Nothing is sent when the sheet's activity is not MinoBexActivity, and
 * that includes a detached sheet whose activity is null.
 */
package app.signup.ui

import analytics.ClevertapEvents
import analytics.GuidelinesResult
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet

class UploadImageAnalyticsTracker(
	private val sheet: ChoosePicturesBottomSheet
) : Function1<BooleanArray, Unit> {
	override fun invoke(results: BooleanArray) {
		// Events are sent only from MinoBexActivity. Other hosts send nothing.
		if (sheet.activity is MinoBexActivity) {
			// The premium type is resolved once per call and shared by every event in the loop.
			val premiumType = ClevertapEvents.resolvePremiumType(sheet.viewModel.user.value)
			// An array of three results yields three events to each sink, and an empty array sends
			// nothing.
			for (result in results) {
				logEnumEventWithParams(
					AnalyticsEvent.UPLOAD_IMAGE,
					mapOf(
						TrackingEvent.PREMIUM_TYPE.value to premiumType,
						TrackingEvent.PREMIUM_TYPE.value to premiumType,
						TrackingEvent.UPLOAD_IMAGE_STATUS.value to if (result) GuidelinesResult.GUIDELINES_MET.value else GuidelinesResult.GUIDELINES_NOT_MET.value,
						TrackingEvent.UPLOAD_IMAGE_SOURCE.value to (sheet.activity as MinoBexActivity).intent.getStringExtra("upload_image_source")
					)
				)

				ClevertapEvents.pushEvent(
					ClevertapEventEnum.UPLOAD_IMAGE,
					mapOf(
						ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
						ClevertapEventPropertyEnum.UPLOAD_IMAGE_STATUS.propertyName to if (result) GuidelinesResult.GUIDELINES_MET.value else GuidelinesResult.GUIDELINES_NOT_MET.value,
						ClevertapEventPropertyEnum.UPLOAD_IMAGE_SOURCE.propertyName to (sheet.activity as MinoBexActivity).intent.getStringExtra("upload_image_source")
					)
				)
			}
		}
	}
}
