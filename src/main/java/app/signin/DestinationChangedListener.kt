/*
 * Changes the hosting activity's system bars and header each time its navigation destination
 * changes, and the constructor id chooses which activity type the listener expects. For START the
 * activity is a StartActivity. There the login destination gets an edge-to-edge status bar, a
 * hidden overlay and a reset sign-in view model, and every other destination shows the overlay and
 * standard bars. For any other id the activity is a SignUpActivity, and each onboarding
 * destination sets the progress bar and an "n of 5" style step label, or hides them.
 */
package app.signin

import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.galleren.android.R
import com.galleren.android.login.StartActivity
import com.galleren.android.signup.SignUpActivity

/**
 * id must be START exactly when activity is a StartActivity; any other value casts activity to
 * SignUpActivity, so a mismatched pair throws ClassCastException on the first navigation event.
 */
class DestinationChangedListener(
    private val activity: AppCompatActivity,
    private val id: Int
) :
    NavController.OnDestinationChangedListener {

    /**
     * Only destination.id decides the result; controller and arguments are not read.
     */
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ) {
        when (id) {
            START -> with(activity as StartActivity) {
                if (destination.id == R.id.loginFragment) {
                    // Masking uiMode keeps only the night bits; for UI_MODE_NIGHT_UNDEFINED
                    // neither branch runs and the previous flags stay in place.
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        // Dark mode keeps the default light bar icons, and only the layout flags
                        // are set so content can draw behind the status bar.
                        Configuration.UI_MODE_NIGHT_YES -> {
                            window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        }
                        // Light mode adds the LIGHT_* flags, which draw dark icons on the status
                        // and navigation bars so they stay readable on light content.
                        Configuration.UI_MODE_NIGHT_NO -> {
                            window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                    }
                    // Because the content is laid out behind the status bar, a transparent bar
                    // color lets the login screen show through.
                    window.statusBarColor = Color.TRANSPARENT
                    binding.overlay.visibility = View.GONE
                    // Blanking every field means no code, credentials, earlier error or sign-in
                    // state carries over when the user comes back to the login screen.
                    with(signInViewModel) {
                        this.verificationCode = ""
                        this.email = ""
                        this.password = ""
                        this.lastErrorCode = null
                        this.signInState.value = null
                    }
                } else {
                    // Clearing all flags first means an undefined night mode still drops the
                    // fullscreen layout flags set on the login screen.
                    window?.decorView?.systemUiVisibility = 0
                    when (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                        Configuration.UI_MODE_NIGHT_YES -> {
                            window?.decorView?.systemUiVisibility = 0
                        }
                        Configuration.UI_MODE_NIGHT_NO -> {
                            window?.decorView?.systemUiVisibility =
                                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                        }
                    }
                    binding.overlay.visibility = View.VISIBLE
                }
            }
            else -> with(activity as SignUpActivity) {
                // Destinations not listed leave the header as it was. Step numbers follow wall 1,
                // media 2, wishes 3, profile 4, ranks 5, out of 5; for example, wishes sets the
                // bar to 3 and the label to "3 " + the onboarding string + " 5".
                when (destination.id) {
                    // binding!! throws if the SignUpActivity's binding is null when the event
                    // arrives.
                    R.id.mediaFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        // The animated setProgress overload exists only from API 24, so older
                        // versions set the value without animation.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            loadingBar.setProgress(2, true)
                        } else {
                            @Suppress("DEPRECATION")
                            loadingBar.progress = 2
                        }
                        loadingBar.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        messageText.text = "2 " + getString(R.string.onboarding) + " 5"
                    }
                    R.id.ranksFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            loadingBar.setProgress(5, true)
                        } else {
                            @Suppress("DEPRECATION")
                            loadingBar.progress = 5
                        }
                        loadingBar.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        messageText.text = "5 " + getString(R.string.onboarding) + " 5"
                    }
                    R.id.wishesFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            loadingBar.setProgress(3, true)
                        } else {
                            @Suppress("DEPRECATION")
                            loadingBar.progress = 3
                        }
                        loadingBar.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        messageText.text = "3 " + getString(R.string.onboarding) + " 5"
                    }
                    // The premium step shows the icon instead of the progress bar and step label.
                    R.id.premiumFragment -> with(binding!!) {
                        iconImage.visibility = View.VISIBLE
                        loadingBar.visibility = View.GONE
                        messageText.visibility = View.GONE
                    }
                    R.id.wallFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            loadingBar.setProgress(1, true)
                        } else {
                            @Suppress("DEPRECATION")
                            loadingBar.progress = 1
                        }
                        loadingBar.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        messageText.text = "1 " + getString(R.string.onboarding) + " 5"
                    }
                    R.id.profileFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            loadingBar.setProgress(4, true)
                        } else {
                            @Suppress("DEPRECATION")
                            loadingBar.progress = 4
                        }
                        loadingBar.visibility = View.VISIBLE
                        messageText.visibility = View.VISIBLE
                        messageText.text = "4 " + getString(R.string.onboarding) + " 5"
                    }
                    // The finish step hides the whole header and sets the verify-code event back
                    // to null, so no value from earlier in the flow is left in it.
                    R.id.finishFragment -> with(binding!!) {
                        iconImage.visibility = View.GONE
                        loadingBar.visibility = View.GONE
                        messageText.visibility = View.GONE
                        signUpViewModel.verifyCodeEvent.value = null
                    }
                }
            }
        }
    }

    /**
     * START is the only defined id; any other value selects the SignUpActivity handling.
     */
    companion object {
        const val START = 0
    }
}
