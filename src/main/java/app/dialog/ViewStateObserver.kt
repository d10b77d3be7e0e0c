/*
 * Reacts to LiveData emissions for several screens from one observer class, choosing the screen by
 * an integer kind set at construction and casting both the target and the emitted value to the
 * types that branch expects. The verification branches (3 and 4) follow the same cycle: a loading
 * outcome shows the progress bar, a success clears the code input and navigates or finishes the
 * activity, and an error clears the input and maps the exception type to a message. Other branches
 * refresh a card list, submit a reasons list, wipe account data, toast on sign-up state changes,
 * or show a tab badge.
 */
package app.dialog

import com.galleren.android.R
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.findNavController
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.amazonaws.services.cognitoidentityprovider.model.UserNotFoundException
import com.amazonaws.services.cognitoidentityprovider.model.UsernameExistsException
import com.galleren.android.application.DuaApplication
import app.contracts.ResultListener
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapUserPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationTypeValues
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.home.fragments.HomeFragment
import analytics2.AnalyticsEvent
import analytics2.LogoutSource
import analytics2.logEnumEvent
import analytics2.logSetupOrSignIn
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.fragments.account_settings.delete_account.DeleteAccountReasonsFragment
import com.galleren.android.settings.fragments.verify_account.VerifyAccountCodeFragment
import com.galleren.android.signInWithSpotted.fragments.SixDigitWithSpottedFragment
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.user_feed.UserFeedFragment
import auth.AuthMethod
import state.ButtonState
import auth.SignUpState
import app.data.models.RecommendationSection
import app.log.Logs
import app.util2.adjustTimeInText
import app.util2.focusAndShowKeyboard
import api.response.ApiOutcome
import analytics.SignInMedium
import analytics.ClevertapEvents.pushEvent
import analytics.ClevertapEvents.pushVerifiedEmailOrPhone
import analytics.ClevertapEvents.updateUserProperties

/**
 * The kind must match the real type of target and of the emitted value, or the casts in onChanged
 * throw ClassCastException; any kind outside 0 to 5 falls into the final branch, so kind 9 casts
 * target to UserFeedFragment.
 */
class ViewStateObserver(val target: Any, val kind: Int) : Observer<Any?> {

  /**
   * Dispatches on kind alone, so one class can be registered against many LiveData sources; the
   * value type is checked only by the cast each branch performs.
   */
  override fun onChanged(rawModel: Any?) {
    when (kind) {
      0 -> {
        val fr = target as HomeFragment
        // element type is left open so the list fits the adapter's own item type
        val value = rawModel as List<Nothing>?
        if (value != null) {
          // The tabs are refreshed only while the current section is CARDS, so a list emitted
          // under another section leaves the tabs as they are.
          if (fr.homeViewModel.cardTabLiveData.value == RecommendationSection.CARDS) {
            fr.updateTabs(RecommendationSection.CARDS)
          }
          // An empty list still reaches the adapter below; the debug log is its only extra effect.
          if (value.isEmpty()) {
            val logger = Logs.broadcaster
            logger.tag("USERTAG")
            logger.debug("SHOW RADAR")
          }
          // While a like swipe is pending, the adapter keeps its current items for this one
          // emission. For example, with the flag true, a list of three users is ignored and the
          // flag is cleared, so the next emission replaces the items.
          if (!fr.hasPendingLikeSwipe) {
            fr.adapter?.let { adapter ->
              adapter.users = value.toMutableList()
              adapter.notifyDataSetChanged()
            }
          }
          fr.hasPendingLikeSwipe = false
        }
      }
      1 -> {
        val ac = target as SettingsActivity
        // The emitted value is ignored; any emission, null included, triggers the wipe.
        ac.duaAccount.deleteAllData()
      }
      2 -> {
        val ff = target as DeleteAccountReasonsFragment
        // A null value is passed straight to submitList, and the adapter call is skipped entirely
        // when the adapter is null.
        val value = rawModel as List<Nothing>?
        ff.adapter?.submitList(value)
      }
      3 -> {
        val ff = target as VerifyAccountCodeFragment
        // The value must be non-null and an ApiOutcome, otherwise the cast throws before any
        // branch runs.
        when (val value = rawModel as ApiOutcome<*>) {
          is ApiOutcome.Success -> {
            // postValue queues the reset, so the code field is cleared after this callback returns
            // rather than immediately.
            ff.viewModel.passwordResetCodeInput.postValue("")
            ff.binding!!.progressBar.visibility = View.GONE
            // With the floating button, verification is treated as a change of login info: the
            // button is hidden, the phone is stored on the user properties and the account, and
            // the user returns to account settings.
            if (ff.hasFloatingButton) {
              (ff.viewModel as ResultListener).onResult(ButtonState.HIDDEN)
              updateUserProperties(
                mapOf(ClevertapUserPropertyEnum.PHONE.value to ff.viewModel.phoneInput.value)
              )
              ff.viewModel.updateAccountAfterVerification(ff.viewModel.phoneInput.value)
              logEnumEvent(AnalyticsEvent.LOGIN_INFO_CHANGED)
              val message = ff.getString(R.string.view_state_message_2)
              // Posting to the main looper defers the toast to a later main-thread message and
              // shows it with the application context, so it does not depend on this fragment's
              // lifetime.
              Handler(Looper.getMainLooper()).post {
                Toast.makeText(DuaApplication.instance.applicationContext, message, Toast.LENGTH_LONG).show()
              }
              val directions = ActionOnlyNavDirections(R.id.action_verifyAccountCodeFragment_to_accountSettingsFragment)
              ff.view?.findNavController()?.navigate(directions)
            } else {
              // Without the floating button, the account is updated with no phone value and the
              // verification is reported as a phone verification before leaving.
              ff.viewModel.updateAccountAfterVerification(null)
              pushVerifiedEmailOrPhone(ff.viewModel.user.value, ClevertapVerificationTypeValues.PHONE.value)
              // The screen this flow started from decides the exit: the settings start destination
              // navigates back to settings, and any other start finishes the activity.
              if (ff.viewModel.currentSettingsPage == SettingsActivity.StartDestination.SETTINGS_FRAGMENT) {
                ff.view?.findNavController()?.navigate(R.id.action_verifyAccountCodeFragment_to_settingsFragment)
              } else {
                // Both outcomes finish the activity; a true deletion event adds a general
                // notification first.
                if (ff.viewModel.accountDeletedEvent.value == true) {
                  val notificationHelper =
                    NotificationHelper.NotificationHelperUtils.getInstance(DuaApplication.instance.applicationContext)
                  notificationHelper.showGeneralNotification(
                    DuaApplication.instance.applicationContext,
                    "Your profile is now verified!",
                    "Check out your earned badge 🔥",)
                  ff.requireActivity().finish()
                } else {
                  ff.requireActivity().finish()
                }
              }
            }
          }
          is ApiOutcome.Loading -> {
            // The pin field stays disabled until an error re-enables it; a success leaves it
            // disabled while the screen navigates away.
            ff.binding!!.pinField.isEnabled = false
            ff.binding!!.progressBar.visibility = View.VISIBLE
            if (ff.hasFloatingButton) {
              (ff.viewModel as ResultListener).onResult(ButtonState.DISABLED)
            }
          }
          is ApiOutcome.Error -> {
            // Re-enabling the field and focusing it with the keyboard lets the user type a new
            // code straight away.
            ff.binding!!.pinField.run {
              isEnabled = true
              focusAndShowKeyboard()
            }
            if (ff.hasFloatingButton) {
              (ff.viewModel as ResultListener).onResult(ButtonState.DISABLED)
            }
            ff.binding!!.progressBar.visibility = View.GONE
            ff.viewModel.passwordResetCodeInput.postValue("")
            // Each exception type maps to its own string resource; any other type shows the
            // exception's own message.
            when (value.exception) {
              is CodeMismatchException -> {
                ff.showErrorResId(R.string.view_state_error_2)
              }
              is UserNotFoundException -> {
                ff.showErrorResId(R.string.view_state_error_4)
              }
              is UsernameExistsException -> {
                ff.showErrorResId(R.string.view_state_error_3)
              }
              is LimitExceededException -> {
                val error = ff.getString(R.string.view_state_error_1)
                ff.showErrorText(error)
              }
              else -> {
                // A null message becomes empty text.
                ff.showErrorText(value.exception.message ?: "")
              }
            }
          }
          else -> {}
        }
      }
      4 -> {
        val ff = target as SixDigitWithSpottedFragment
        when (val value = rawModel as ApiOutcome<*>) {
          is ApiOutcome.Success -> {
            // The fragment arguments must hold a LogoutSource under SOURCE_FLAG; a missing entry
            // makes this non-null cast throw before anything is logged.
            val source = ff.arguments?.getSerializable(SOURCE_FLAG) as LogoutSource
            logSetupOrSignIn(
              AuthMethod.PHONE,
              AnalyticsEvent.SPOTTED_ACCOUNT_6DIGIT_CODE,
              source,
              null
            )
            pushEvent(
              ClevertapEventEnum.SPOTTED_ACCOUNT_6DIGIT_CODE,
              mapOf(
                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to SignInMedium.PHONE.value,
                ClevertapEventPropertyEnum.SETUP_SOURCE.propertyName to source.value
              )
            )
            // The code is cleared before the activity finishes, matching the reset done on error.
            ff.viewModel.verificationCode.postValue("")
            ff.binding!!.progressBar.visibility = View.GONE
            // Unlike branch 3 without the floating button, this passes the entered phone value to
            // the account update.
            ff.viewModel.updateAccountAfterVerification(ff.viewModel.phoneInput.value)
            ff.requireActivity().finish()
          }
          is ApiOutcome.Loading -> {
            ff.binding!!.progressBar.visibility = View.VISIBLE
          }
          is ApiOutcome.Error -> {
            ff.binding!!.progressBar.visibility = View.GONE
            ff.viewModel.verificationCode.postValue("")
            when (value.exception) {
              is CodeMismatchException -> {
                ff.showErrorResource(R.string.view_state_error_2)
              }
              is UserNotFoundException -> {
                ff.showErrorResource(R.string.view_state_error_4)
              }
              is UsernameExistsException -> {
                ff.showErrorResource(R.string.view_state_error_3)
              }
              is LimitExceededException -> {
                ff.showErrorText(ff.getString(R.string.view_state_error_1))
              }
              else -> {
                ff.showErrorText(value.exception.message ?: "")
              }
            }
          }
          else -> {}
        }
      }
      5 -> {
        val ff = target as VerifyCodeFragment
        // A null state, or any state not listed, falls through to the empty else branch.
        when (val value = rawModel as SignUpState?) {
          is SignUpState.ErrorState -> {
            val message = ff.getString(R.string.view_state_message_3)
            Handler(Looper.getMainLooper()).post {
              Toast.makeText(DuaApplication.instance.applicationContext, message, Toast.LENGTH_LONG).show()
            }
          }
          is SignUpState.FailedState -> {
            val message = ff.getString(R.string.view_state_message_1)
            Handler(Looper.getMainLooper()).post {
              Toast.makeText(DuaApplication.instance.applicationContext, message, Toast.LENGTH_LONG).show()
            }
            // The failure must carry a message; a null message makes the non-null assertion throw
            // after the toast has been queued.
            ff.showErrorDialog(adjustTimeInText(value.exception.message!!))
          }
          is SignUpState.VerifiedState -> {
            val message = ff.getString(R.string.view_state_message_3)
            Handler(Looper.getMainLooper()).post {
              Toast.makeText(DuaApplication.instance.applicationContext, message, Toast.LENGTH_LONG).show()
            }
            // Setting the value directly rather than posting it requires this callback to run on
            // the main thread.
            ff.viewModel.usernameAvailability.value = true
          }
          else -> {}
        }
      }
      else -> {
        // The emitted value is ignored; each emission restyles the badge and makes it visible.
        val fr = target as UserFeedFragment
        // badge of the first tab: colours, offsets and visibility
        fr.binding!!.tabs.getTabAt(TAB_INDICATOR_INDEX)?.getOrCreateBadge()
          ?.setBackgroundColor(ContextCompat.getColor(fr.requireContext(), R.color.balloon_text))
        fr.binding!!.tabs.getTabAt(TAB_INDICATOR_INDEX)?.getOrCreateBadge()
          ?.setBadgeTextColor(ContextCompat.getColor(fr.requireContext(), R.color.accent_light))
        // Repeated getOrCreateBadge calls return the badge created by the first call, so every
        // setter styles the same badge; the offsets shift it left by 18 and down by 16.
        fr.binding!!.tabs.getTabAt(TAB_INDICATOR_INDEX)?.getOrCreateBadge()?.setHorizontalOffset(TAB_INDICATOR_OFFSET_SIZE)
        fr.binding!!.tabs.getTabAt(TAB_INDICATOR_INDEX)?.getOrCreateBadge()?.setVerticalOffset(16)
        fr.binding!!.tabs.getTabAt(TAB_INDICATOR_INDEX)?.getOrCreateBadge()?.setVisible(true)
      }
    }
  }

  companion object {
    /**
     * Argument key that branch 4 reads the setup source from.
     */
    private const val SOURCE_FLAG = "SETUP_SOURCE"

    /**
     * Index of the tab that carries the badge, the first tab.
     */
    private const val TAB_INDICATOR_INDEX = 0
    /**
     * A negative value moves the badge toward the start of the tab.
     */
    private const val TAB_INDICATOR_OFFSET_SIZE = -18
  }
}
