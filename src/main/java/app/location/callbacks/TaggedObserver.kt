/*
 * Passes LiveData changes to one of six screens, chosen by the type number given at construction.
 * The target is cast to the class that type expects, so a mismatched pair throws on the first
 * change. The types start the billing connection once SKU details arrive, toggle a photo sheet's
 * header, copy items into a list, react to password reset states, show upload progress, and react
 * to sign-up code verification states. Most branches read the target's binding with !!, so that
 * binding must be set whenever a value arrives.
 */
package app.location.callbacks

import android.view.View
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import auth.PasswordChangeState
import auth.SignUpState
import app.photos2.ManagePhotosSheet
import app.settings2.ActionToVerifyEmailDirections
import app.settings2.ActionToVerifyPhoneDirections
import app.util2.focusAndShowKeyboard
import com.amazonaws.services.cognitoidentityprovider.model.CodeMismatchException
import com.amazonaws.services.cognitoidentityprovider.model.LimitExceededException
import com.galleren.android.R
import com.galleren.android.change_location.ChangeLocationActivity
import com.galleren.android.exceptions.UserAlreadyExistException
import com.galleren.android.exceptions.UserNotExistException
import com.galleren.android.settings.fragments.InputCurrentPasswordFragment
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.fragment.VerifyCodeFragment
import com.galleren.android.views.CircularProgressView

class TaggedObserver(val target: Any, val type: Int) : Observer<Any?> {
  override fun onChanged(value: Any?) {
    when(type) {
      TYPE_DEFAULT -> {
        val activity = target as ChangeLocationActivity
        // A null value means there are no SKU details yet, so no connection starts. A non-null
        // value starts a connection with a PurchaseSetupListener carrying it, and this step is
        // skipped if billingClient is null.
        val skuDetails = value as String?
        if (skuDetails != null) {
          val listener = PurchaseSetupListener(activity, skuDetails)
          activity.billingClient?.startConnection(listener)
        }
      }
      1 -> {
        val sheet = target as ManagePhotosSheet
        // The value must be non-null here: true shows the negative button and hides the title, and
        // false does the reverse.
        val success = value as Boolean
        if(success) {
          sheet.binding!!.negativeButton.visibility = View.VISIBLE
          sheet.binding!!.titleView.visibility = View.GONE
        } else {
          sheet.binding!!.negativeButton.visibility = View.GONE
          sheet.binding!!.titleView.visibility = View.VISIBLE
        }
      }
      2 -> {
        @Suppress("UNCHECKED_CAST")
        val emptyProgressItems = target as ArrayList<Any?>
        @Suppress("UNCHECKED_CAST")
        val items = value as List<Any?>?

        if (items != null) {
          // Appends rather than replaces, so repeated emissions build up in the target list, and a
          // null value adds nothing.
          emptyProgressItems.addAll(items)
        }
      }
      3 -> {
        val fragment = target as InputCurrentPasswordFragment
        val state = value as PasswordChangeState?
        when (state) {
          is PasswordChangeState.ForgotPasswordSuccess -> {
            fragment.binding!!.progress.visibility = View.GONE
            // When the login is being changed, navigation goes to phone or email verification with
            // isChangeLogin set to true; otherwise it continues to entering the new password.
            if(fragment.mIsChangeLogin) {
              val directions: NavDirections
              if(fragment.isAlternateFlow) {
                val action = ActionToVerifyPhoneDirections()
                directions = action
                action.arguments["isChangeLogin"] = true
              } else {
                val action = ActionToVerifyEmailDirections()
                directions = action
                action.arguments["isChangeLogin"] = true
              }
              fragment.findNavController().navigate(directions)
            } else {
              fragment.findNavController().navigate(R.id.action_inputCurrentPasswordFragment_to_inputNewPasswordFragment)
            }
          }
          is PasswordChangeState.ForgotPasswordLoading -> {
            fragment.binding!!.progress.visibility = View.VISIBLE
          }
          is PasswordChangeState.ForgotPasswordError -> {
            fragment.binding!!.progress.visibility = View.GONE
            // Only LimitExceededException gets its own message, and any other error is shown as a
            // wrong password.
            if(state.exception is LimitExceededException)
              fragment.showErrorDialog(fragment.getString(R.string.too_many_times))
            else {
              fragment.showErrorDialog(fragment.getString(R.string.wrong_pass))
            }
          }
          else -> {}
        }
      }
      4 -> {
        val sheet = target as ChoosePicturesBottomSheet
        val percentage = value as Int?

        sheet.loadingDialog?.let {
          // A null percentage draws the ring at 0. A value of -1 marks the end and dismisses the
          // loading dialog.
          it.findViewById<CircularProgressView>(com.galleren.android.R.id.progress_bar).progress = percentage?.toFloat() ?: 0f
          it.findViewById<TextView>(R.id.percentage).text = "$percentage%"
          if(percentage == -1) {
            it.dismiss()
          }
        }
        if(percentage == -1) {
          sheet.loadingDialog?.dismiss()
        }
      }
      else -> {
        // Any type other than 0 to 4 lands here and expects a VerifyCodeFragment.
        val fragment = target as VerifyCodeFragment
        val signUpResult = value as SignUpState?
        when (signUpResult) {
          is SignUpState.PendingState -> {
            // The pin field is locked while the code is being checked. On failure it is unlocked,
            // focused and given the keyboard so the code can be typed again.
            fragment.binding!!.pinField.isEnabled = false
          }
          is SignUpState.FailedState -> {
            fragment.binding!!.pinField.apply {
              isEnabled = true

              this.focusAndShowKeyboard()
            }
            // Maps the failure's exception to a message, and any exception not listed gets the
            // generic one.
            when (signUpResult.exception) {
              is CodeMismatchException -> fragment.showErrorDialog(fragment.getString(R.string.wrong_verification_code))
              is LimitExceededException -> fragment.showErrorDialog(fragment.getString(R.string.view_state_error_1))
              is UserNotExistException -> fragment.showErrorDialog(fragment.getString(R.string.user_does_not_exist))
              is UserAlreadyExistException -> fragment.showErrorDialog(fragment.getString(R.string.account_already_exists_phone))
              else -> fragment.showErrorDialog(fragment.getString(R.string.smthg_went_wrong))
            }
          }
          else -> {}
        }
      }
    }
  }

  companion object {
    const val TYPE_DEFAULT = 0
  }
}
