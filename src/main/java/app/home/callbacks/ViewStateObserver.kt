/*
 * Observes an API outcome and reacts in one of two modes picked by kind, casting target and extra
 * to what that mode expects. Kind 0 takes a HomeActivity and a match notification, removing that
 * notification from the feed view model on success. Any other kind takes a VerifyEmailFragment and
 * a View and drives the email verification screen: loading clears the label and shows the spinner,
 * success hides it and navigates, and errors hide it, re-show the settings button and put a
 * message in the label.
 */
package app.home.callbacks

import android.view.View
import androidx.core.os.bundleOf
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import api.response.ApiOutcome
import analytics2.AnalyticsEvent
import unnamed.AnalyticsLogger
import analytics2.TrackingEvent
import app.model.UserMatchesNotificationModel
import state.ButtonState
import app.util2.adjustTimeInText
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.R
import com.galleren.android.home.HomeActivity
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.verify_account.VerifyEmailFragment
import com.galleren.android.settings.fragments.verify_account.VerifyEmailFragmentDirections

class ViewStateObserver(
	private val kind: Int,
	private val target: Any,
	private val extra: Any,
) : Observer<Any?> {

	@Suppress("IMPLICIT_CAST_TO_ANY")
	override fun onChanged(changedResult: Any?) {
		when (kind) {
			0 -> {
				// A mismatched target or extra throws ClassCastException on the first change, not
				// at construction.
				val activity = target as HomeActivity
				val matchesModelNotification = extra as UserMatchesNotificationModel
				when (changedResult) {
					is ApiOutcome.Success<*> -> {
						activity.feedViewModel.removeNotification(matchesModelNotification.id)
					}

					is ApiOutcome.Error -> {

					}

					is ApiOutcome.Loading -> {

					}
				}
			}

			else -> {
				val fragment = target as VerifyEmailFragment
				val view = extra as View
				when (changedResult) {
					is ApiOutcome.Success<*> -> {
						// binding!! throws if the fragment's binding is null when the result
						// arrives.
						fragment.binding!!.progressBar.visibility = View.GONE
						// From settings, returns to settings flagged as a login change; otherwise
						// opens the six-digit code screen with destinationId and logs a
						// screen-view count of 1.
						if (fragment.fromSettings) {
							val action =
								VerifyEmailFragmentDirections.verifyEmailToSettingsAction()
							action.setIsChangeLogin(true)
							view.findNavController().navigate(action)
						} else {
							view.findNavController()
								.navigate(R.id.action_verifyEmailFragment_to_verifyEmail6DigitsFragment, bundleOf("destinationId" to fragment.destinationId)) // the page to go back to
							AnalyticsLogger.logEvent(
								TrackingEvent.EMAIL_6DIGIT_SCREENVIEW_COUNT.value,
								1,
								AnalyticsEvent.EMAIL_VERIFICATION_6DIGIT_SCREENVIEW
							)
						}
					}

					is ApiOutcome.Error -> {
						// This branch also assumes the fragment is hosted by a SettingsActivity.
						val errorGenerate = changedResult.exception
						(fragment.activity as SettingsActivity).settingsViewModel.onResult(ButtonState.SHOWN)
						fragment.binding!!.progressBar.visibility = View.GONE
						// Cognito rate-limit errors show their message passed through
						// adjustTimeInText, a code mismatch shows a fixed string, and any other
						// error shows the raw exception message, which may be null.
						when (errorGenerate) {
							is LimitExceededException -> {
								val messageLimit = errorGenerate.errorMessage
								fragment.binding!!.label.text = adjustTimeInText(messageLimit)
							}
							is CodeMismatchException -> {
								fragment.binding!!.label.text = fragment.getString(R.string.wrong_activation_code)
							}
							else -> {
								fragment.binding!!.label.text = changedResult.exception.message
							}
						}
					}

					is ApiOutcome.Loading -> {
						fragment.binding!!.label.text = ""
						fragment.binding!!.progressBar.visibility = View.VISIBLE
					}
				}
			}

		}
	}
}
