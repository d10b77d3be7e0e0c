package app.chat.ui2

import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import api.response.ApiOutcome
import app.chat.adapters.LikesAdapter
import app.util2.Gender
import com.galleren.android.chat.fragments.LikedYouFragment
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.settings.fragments.notifications.pushnotification.PushNotificationFragment
import b7.NotificationSetting
import unnamed.AnalyticsLogger

/**
 * Observer for list updates (categorized using a type)
 *      - Type 0 : List of likes shown by a LikedYouFragment
 *      - Other : Result of a push notification setting update
 *
 */
class ListUpdateObserver(
	private val eventType: Int,
	private val receiver: Any?,
	private val eventSource: Any?
) : Observer<Any?> {
	/**
	 * receiver and eventSource are cast per type: LikesAdapter and LikedYouFragment for 0,
	 * PushNotificationFragment and NotificationSetting otherwise. A mismatch throws.
	 */
	override fun onChanged(any: Any?) {
		when (eventType) {
			0 -> {
				val likesAdapter = receiver as LikesAdapter
				val fragment = eventSource as LikedYouFragment

				val list = any as List<UserLikesModel>

				val currentUser = likesAdapter.viewModel.userLiveData.value
				// The incoming list is copied, so updateEmptyState later receives it without the
				// inserted items.
				val updatedList = ArrayList(list)

				// Insert the empty item in the position 0
				updatedList.add(0, UserLikesModel.empty())

				// The empty item was just added, so size > 1 means at least one like. Example: 3
				// likes give 4 items, or 5 with the verify item at index 1. No likes give only the
				// empty item.
				if (updatedList.size > 1) {
					// If we have 2 or more items on this list, then check if the user needs to show the verify your profile item
					if (currentUser?.gender == Gender.WOMAN.value && currentUser?.premiumType == null && currentUser?.badge2 != Badge2Status.APPROVED.status) {
						if (currentUser?.userAuxiliaryData?.firstTimeVerifiedDate == null) {
							// Insert the verify your profile item in the position 1 of this list
							val userLikesModel = UserLikesModel.empty()
							userLikesModel.isVerifyProfileItem = true

							updatedList.add(1, userLikesModel)
						}
					}
				}

				val oldList = likesAdapter.items
				val diffCallback = LikesAdapter.LikesDiffCallback(oldList, updatedList)
				// The diff must be calculated before oldList is cleared, because the callback
				// holds this same list object.
				val diffResult = DiffUtil.calculateDiff(diffCallback)
				// Update the likes list
				oldList.clear()
				oldList.addAll(updatedList)
				// Dispatched after the items are replaced, so the adapter reads the new contents
				// when notified.
				diffResult.dispatchUpdatesTo(likesAdapter)
				// Also update the viewModel list
				fragment.likedYouViewModel.updateEmptyState(list)
			}
			else -> {
				val fragment = receiver as PushNotificationFragment
				val notificationSetting = eventSource as NotificationSetting

				val resource = any as ApiOutcome<*>?

				when (resource) {
					is ApiOutcome.Success<*> -> {
						// Log the new push notification state
						val newState = notificationSetting.isEnabled ?: true
						// A null isEnabled counts as on.
						val stateInt = if (newState) 1 else 0

						val stateData = Bundle().apply {
							putInt("state", stateInt)
						}

						// Each known type logs ON or OFF with count 1 under its own event. Any
						// other type logs nothing.
						when (notificationSetting.type) {

							NotificationSetting.Type.NEW_MESSAGE ->  {
								if (newState) {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_ON.value,
										1L,
										AnalyticsEvent.NEW_MESSAGES_PUSH_NOTIFICATIONS
									)
								} else {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_OFF.value,
										1L,
										AnalyticsEvent.NEW_MESSAGES_PUSH_NOTIFICATIONS
									)
								}
							}

							NotificationSetting.Type.NEW_LIKES -> {
								if (newState) {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_ON.value,
										1L,
										AnalyticsEvent.NEW_LIKES_PUSH_NOTIFICATIONS
									)
								} else {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_OFF.value,
										1L,
										AnalyticsEvent.NEW_LIKES_PUSH_NOTIFICATIONS
									)
								}
							}
							NotificationSetting.Type.NEW_MATCHES -> {
								if (newState) {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_ON.value,
										1L,
										AnalyticsEvent.NEW_MATCHES_PUSH_NOTIFICATIONS
									)
								} else {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_OFF.value,
										1L,
										AnalyticsEvent.NEW_MATCHES_PUSH_NOTIFICATIONS
									)
								}
							}
							NotificationSetting.Type.INSTA_CHATS -> {
								if (newState) {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_ON.value,
										1L,
										AnalyticsEvent.NEW_INSTACHATS_PUSH_NOTIFICATIONS
									)
								} else {
									AnalyticsLogger.logEvent(
										TrackingEvent.TURN_PUSH_NOTIFICATION_OFF.value,
										1L,
										AnalyticsEvent.NEW_INSTACHATS_PUSH_NOTIFICATIONS
									)
								}
							}
							else -> Unit
						}
					}

					is ApiOutcome.Error -> {
					}

					ApiOutcome.Loading -> {
					}

					null -> Unit
				}
				// Runs for every outcome, including Error, Loading and null, so the progress bar
				// is hidden in each case.
				fragment.binding!!.progressBar.visibility = View.GONE
				// Throws if the adapter is null.
				fragment.duaSharedPrefs.updateBadges(list = fragment.adapter?.items!!)
			}
		}
	}
}
