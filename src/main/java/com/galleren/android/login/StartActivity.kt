/*
 * Hosts the sign-in and sign-up navigation. onCreate logs out any unexpired Facebook session and
 * starts reCAPTCHA initialisation. It builds the login component that supplies the view-model
 * factory and account object, then routes the user profile to SignInResultHandler once sign-in
 * succeeds. verifyRecaptcha drives password reset: it shows loading, then requests the reset with
 * the reCAPTCHA token, or with an empty string when there is no handle, the check fails or no
 * token is returned. onDestroy closes any handle still held.
 */
package com.galleren.android.login

import analytics.ClevertapEvents
import android.Manifest
import android.os.Build
import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import app.binding.StartBinding
import app.log.Logs
import app.login.signin.SignInViewModel
import app.signin.ClearRecaptchaHandleAction
import app.signin.DestinationChangedListener
import app.signin.SetRecaptchaHandleAction
import app.signin.SignInResultHandler
import app.user.coroutines.DuaAccount
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.clevertap.ClevertapEventEnum
import com.facebook.AccessToken
import com.facebook.login.LoginManager
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData
import com.google.android.gms.tasks.OnSuccessListener
import app.login.LoginComponent
import app.login.state.AuthResult
import app.login.state.ForgotPasswordUiState
import di.AppComponentImpl
import di.LoginComponentImpl

class StartActivity : AppCompatActivity() {

	/**
	 * The factory is read lazily on first access, so signInViewModel must not be used before
	 * viewModelFactory is assigned in onCreate.
	 */
	val signInViewModel: SignInViewModel by viewModels {
		viewModelFactory
	}
	lateinit var viewModelFactory: ViewModelProvider.Factory
	/**
	 * While null, verifyRecaptcha skips the check and onDestroy has nothing to close.
	 */
	var recaptchaHandle: RecaptchaHandle? = null
	lateinit var duaAccount: DuaAccount
	lateinit var loginComponent: LoginComponent

	private val permissionRequestCode = 118

	companion object {
		const val DEFAULT_CODE = 0
	}

	private val permissions = arrayOf(
		Manifest.permission.POST_NOTIFICATIONS,
	)

	fun verifyRecaptcha() {
		signInViewModel.forgotPasswordResult.value = ForgotPasswordUiState.LoadingState()
		recaptchaHandle?.run {
			val recaptchaClient = Recaptcha.getClient(this@StartActivity)
			recaptchaClient.execute(this, RecaptchaAction())
				.addOnSuccessListener(this@StartActivity, OnSuccessListener<RecaptchaResultData> {
					// An empty token gives the same empty string as the failure and no-handle
					// paths.
					signInViewModel.requestPasswordReset(if (it.tokenResult.isNotEmpty()) it.tokenResult else "")
				})
				.addOnFailureListener(this@StartActivity) {
					signInViewModel.requestPasswordReset("")
				}
		} ?: signInViewModel.requestPasswordReset("")
	}

	lateinit var binding: StartBinding

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Only a current, unexpired Facebook token leads to logOut; an absent or expired token is
		// left alone.
		val currentAccessToken = AccessToken.getCurrentAccessToken()
		if (currentAccessToken != null) {
			val isExpired = currentAccessToken.isExpired
			if (!isExpired) {
				LoginManager.getInstance().logOut()
			}
		}
		// Initialisation is asynchronous and reports success through SetRecaptchaHandleAction, so
		// a reset requested before it completes may go out without a token.
		Recaptcha.getClient(this)
			.init("YOUR_RECAPTCHA_SITE_KEY")
			.addOnSuccessListener(this, SetRecaptchaHandleAction(this))
			.addOnFailureListener(this) { e ->
			}
		// The cast requires the application to be DuaApplication; the created component supplies
		// both the factory and the account.
		loginComponent = getApplication().let {
			(it as DuaApplication).serviceContainer.loginComponentFactory()
		}.create()
		viewModelFactory = loginComponent.viewModelFactory
		duaAccount = AppComponentImpl.createDuaAccount((loginComponent as LoginComponentImpl).component)
		Logs.setTag("VIEWMODEL")
		Logs.debug(signInViewModel.toString())
		binding = StartBinding.inflate(layoutInflater)
		// Only a Success result starts observing the user profile, and each profile emission is
		// then passed to SignInResultHandler.
		signInViewModel.signInState.observe(this) { signInState ->
			if (signInState is AuthResult.Success) {
				signInViewModel.userRepository.observeUserProfile().observe(this) {
					SignInResultHandler(this)(it)
				}
			}
		}
		setContentView(binding.root)
		binding.button.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
		ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.SIGN_UP_OR_SIGN_IN_SCREENVIEW)
		// Notification permission is requested only on Android 13 and above, and only while
		// notifications are disabled for the app.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
				requestPermissions(permissions, permissionRequestCode)
			}
		}
		findNavController(R.id.startNavHostFragment).addOnDestinationChangedListener(
			DestinationChangedListener(
				this, DestinationChangedListener.START
			)
		)
	}


	override fun onDestroy() {
		super.onDestroy()
		// The handle is closed only if one was obtained; on success ClearRecaptchaHandleAction
		// runs.
		recaptchaHandle?.run {
			Recaptcha.getClient(this@StartActivity).close(this)
				.addOnSuccessListener(this@StartActivity, ClearRecaptchaHandleAction(this@StartActivity))
				.addOnFailureListener(this@StartActivity) { e -> }
		}
	}
}
