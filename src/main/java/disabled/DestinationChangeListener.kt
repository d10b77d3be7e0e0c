/*
 * Updates the hosting activity's views as its navigation destination changes: for the
 * disabled-account flow it toggles the close button and swaps the header message, and for the
 * sign-in flow it swaps the toolbar's navigation icon. The activity is cast according to kind, so
 * kind must match the activity passed in or the cast throws ClassCastException. Destinations not
 * listed leave the views as they were.
 */
package disabled

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galleren.android.R
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.signInWithSpotted.SignInWithSpottedActivity

// kind 0 serves DisabledActivity, any other kind serves SignInWithSpottedActivity
class DestinationChangeListener(
    private val activity: AppCompatActivity,
    private val kind: Int
) : NavController.OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (kind) {
            0 -> {
                // The binding is nullable; each !! below throws NullPointerException if it is null
                // when a destination change arrives.
                val disabledBinding = (activity as DisabledActivity).binding
                when (destination.id) {
                    R.id.disabledFragment -> {
                        // The first disabled screen hides the close button, while each
                        // account-deletion screen after it shows the button.
                        disabledBinding!!.closeButton.isVisible = false
                        disabledBinding!!.messageText.setText(R.string.disabled_account_message)
                    }
                    R.id.deleteAccountFragment -> {
                        disabledBinding!!.closeButton.isVisible = true
                        disabledBinding!!.messageText.setText(R.string.delete_account_header_message)
                    }
                    R.id.deleteAccountDeleted -> {
                        disabledBinding!!.closeButton.isVisible = true
                        disabledBinding!!.messageText.setText(R.string.destination_change_message_text_1)
                    }
                    R.id.deleteAccountEmailSent -> {
                        disabledBinding!!.closeButton.isVisible = true
                        disabledBinding!!.messageText.setText(R.string.destination_change_message_text_2)
                    }
                }
            }
            else -> {
                val signInActivity = activity as SignInWithSpottedActivity
                when (destination.id) {
                    // The terms screen shows a back arrow, while the user details screen shows a
                    // close icon.
                    R.id.spottedTermsFragment -> {
                        signInActivity.binding!!.toolbar.setNavigationIcon(
                            ContextCompat.getDrawable(signInActivity, R.drawable.ic_left_arrow)
                        )
                    }
                    R.id.userDetailsFragment -> {
                        signInActivity.binding!!.toolbar.setNavigationIcon(
                            ContextCompat.getDrawable(signInActivity, R.drawable.ic_close_black_24dp)
                        )
                    }
                }
            }
        }
    }
}
