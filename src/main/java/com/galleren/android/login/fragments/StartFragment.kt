/*
 * Runs the start screen, where a user picks phone sign-up, Google, Facebook or sign-in, and
 * finishes a sign-up from a spotted token that arrives by broadcast or was saved to prefs. The
 * order of setup matters: onAttach takes the view-model factory and prefs from the activity's
 * login component, onCreate registers the token receiver and builds the link map, onCreateView
 * inflates the binding and registers the remote-config receiver, and onViewCreated wires the
 * buttons and uses any saved token. The SignInViewModel belongs to StartActivity, so its flags and
 * fields are shared with the other fragments of that activity. A token sign-up makes a random
 * password, sends the sign-up request, and on success logs in with the returned username and that
 * password.
 */
package com.galleren.android.login.fragments

import analytics.ClevertapEvents
import analytics.SignInMedium
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.liveData
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import api.response.ApiOutcome
import auth.AuthMethod
import app.home.callbacks.SwitchingObserver
import app.clicks2.ClickDispatcher
import app.call.ui.ViewClickDispatcher
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.aws.models.LoginModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.AccounDevicetIsBlacklistedException
import com.galleren.android.exceptions.AccountIsBlacklistedException
import com.galleren.android.exceptions.UserAlreadyExistException
import com.galleren.android.login.StartActivity
import com.galleren.android.login.models.SignUpWithSpottedEntity
import com.galleren.android.signup.SignUpActivity
import com.facebook.CallbackManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.common.api.ApiException
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.LoginBinding
import di.LoginComponentImpl
import com.galleren.android.login.dialogs.ContinueToSignInDialog
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.log.Logs as Logger
import notification2.NotificationStrings
import app.user.coroutines.signUpWithSpotted
import app.login.signin.SignInViewModel
import app.signup.SignUpWithSpottedBody
import app.login.FacebookLoginCallback
import app.login.googleAuthTokenCoroutine
import app.login.PrivacyLinkClickListener
import app.login.TermsLinkClickListener
import app.login.VideoPreparedListener
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.facebookPermissions
import app.util2.getStringByName
import app.util2.setClickableSpans
import app.util2.showConfirmDialog
import java.util.UUID

class StartFragment : Fragment(), ContinueToSignInDialog.ContinueToSignInListener {

    /**
     * Set in onAttach. It must be set before viewModel is first read, and onAttach reads viewModel
     * right after setting it.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Set in onAttach from the login component. It is read for the saved token and for the pref
     * that picks which button labels to show.
     */
    lateinit var duaSharedPrefs: NotificationStrings
    /**
     * Non-null only from onCreateView until onDestroyView. Every binding!! in this class depends
     * on being called inside that window.
     */
    var binding : LoginBinding? = null
    lateinit var navController: NavController
    lateinit var callbackManager: CallbackManager
    /**
     * Keyed by the shown terms and policy texts. Built in onCreate and looked up by the same
     * strings in onViewCreated.
     */
    lateinit var links: Map<String?, String?>
    lateinit var googleSignInClient: GoogleSignInClient

    /**
     * The remote-config value that updateSignUpLabels last applied. It is true until the first
     * update, and RemoteConfigReceiver compares against it so it only relabels when the value
     * changes.
     */
    var isPhoneSignupEnabled = true

    /**
     * Scoped to StartActivity through ownerProducer, so the state is shared across that activity's
     * fragments. The cast throws if this fragment is hosted by a different activity.
     */
    val viewModel : SignInViewModel by viewModels(
            ownerProducer = { activity as StartActivity },
            factoryProducer = { viewModelFactory }
    )

    /**
     * Lazy, so the same instance is registered in onCreate and unregistered in onDestroy.
     */
    private val signUpReceiver by lazy {
        SignUpSpottedReceiver()
    }

    /**
     * A null token falls back to the token saved in prefs. The isSignUpPending guard stops a
     * second request when both the broadcast and onViewCreated reach this method. The saved token
     * is cleared before the request, so it is used only once even if the request fails.
     */
    fun handleSpottedToken(token: String?) {
        val tokenToUse = token ?: duaSharedPrefs.getStringPref(R.string.spottedToken, false)
        if (!tokenToUse.isNullOrBlank() && !viewModel.isSignUpPending) {
            viewModel.isSignUpPending = true
            // The random password lives only in signUpBody. On success it is sent to login
            // together with the returned username.
            val password = UUID.randomUUID().toString()
            val deviceId = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
            val signUpBody = SignUpWithSpottedBody(tokenToUse, password, deviceId)
            viewModel.sharedPrefs.setStringPref(R.string.spottedToken, null, false)
            val signUpLiveData = viewModel.userRepository.signUpWithSpotted(signUpBody)
            // Observing with viewLifecycleOwner needs a view to exist. For that reason the
            // receiver calls this method only when view is non-null, and onViewCreated calls it
            // only after the view is created.
            signUpLiveData.observe(viewLifecycleOwner) { result ->
                when (result) {
                    is ApiOutcome.Success -> {
                        val raw = result.data
                        val id = raw.id
                        // A missing username becomes an empty string, and that value is what is
                        // passed to login below.
                        val username = raw.username ?: ""
                        val name = raw.name
                        val email = raw.email
                        val phone = raw.phone
                        val birthday = raw.birthday
                        val gender = raw.gender
                        val profilePicture = raw.profilePicture?.let { "https://android.partner.example/${it}" }
                        val community = raw.community
                        val latitude = raw.latitude
                        val longitude = raw.longitude

                        val signUpWithSpottedEntity = SignUpWithSpottedEntity(id, username, name, email, phone, birthday, gender, profilePicture, community, latitude, longitude)
                        // Kept on the shared view model for later steps. isSignUpPending is not
                        // reset on this success path.
                        viewModel.signUpEntity = signUpWithSpottedEntity

                        viewModel.login(LoginModel(signUpWithSpottedEntity.username, signUpBody.password))
                    }
                    is ApiOutcome.Error -> {
                        result.exception.printStackTrace()
                        // Clearing the flag lets a later token try again. The loading bar is
                        // hidden for every error type, but only the three types below show a
                        // dialog.
                        viewModel.isSignUpPending = false
                        binding!!.loadingBar.visibility = View.GONE
                        when (val exception = result.exception) {
                            is AccountIsBlacklistedException -> {
                                // For a blacklisted account, the summary text with the account
                                // details is shown in a confirm dialog. The device variant below
                                // also adds this device's Android ID.
                                val summaryTextForException = "Account ID: ${exception.details} \n\n\nReason (provide reason):\n"
                                this.requireActivity().showConfirmDialog(AuthMethod.FACEBOOK, summaryTextForException)
                            }
                            is AccounDevicetIsBlacklistedException -> {
                                val deviceIdForReport = NotificationStrings.getAndroidId(DuaApplication.instance.applicationContext)
                                val summaryTextForException = "Account ID: ${exception.details} \nDevice ID: $deviceIdForReport\n\n\nReason (provide reason):\n"
                                this.requireActivity().showConfirmDialog(AuthMethod.FACEBOOK, summaryTextForException)
                            }
                            is UserAlreadyExistException -> {
                                // The dialog receives phone from identifier, email from detail,
                                // and the premium type. This fragment implements
                                // ContinueToSignInListener, and onContinueWithPhone and
                                // onContinueWithEmail below handle the user's choice.
                                val premiumType = ClevertapEvents.resolvePremiumType(viewModel.userRepository.userLiveData.value)
                                val bundle = Bundle()
                                bundle.putString("phone", exception.identifier)
                                bundle.putString("email", exception.detail)
                                bundle.putString("premium_type", premiumType)

                                val dialog = ContinueToSignInDialog()
                                dialog.arguments = bundle

                                dialog.show(childFragmentManager, "ContinueToSignInDialog")
                            }
                        }
                    }
                    is ApiOutcome.Loading -> {
                        binding!!.loadingBar.visibility = View.VISIBLE
                    }
                }
            }
        }
    }

    private val remoteConfigReceiver by lazy {
        RemoteConfigReceiver()
    }

    /**
     * Does nothing while viewModel.isThirdPartyLogin is set. The Google failure path in
     * onActivityResult clears that flag again. The sign-up activity's result comes back to
     * onActivityResult with request code 148.
     */
    fun startPhoneSignUp() {
        if(viewModel.isThirdPartyLogin) {
            return
        }

        logEnumEvent(AnalyticsEvent.START_SIGN_UP)

        // The phone path reports SignInMedium.NULL as its medium.
        val signInMedium = SignInMedium.NULL.value
        ClevertapEvents.pushEvent(
                ClevertapEventEnum.SIGN_UP_INITIATED,
                mapOf(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to signInMedium))

        val intent = Intent(context, SignUpActivity::class.java)
        intent.putExtra("AuthMethod", AuthMethod.PHONE)
        startActivityForResult(intent, 148)
    }

    /**
     * Shared by the sign-in button, the phone sign-up result and the dialog callbacks. It needs
     * navController, which is set in onViewCreated.
     */
    fun navigateToNextStep() {
        val action = ActionOnlyNavDirections(R.id.action_startFragment_to_loginFragment)
        navController.navigate(action)
    }

    /**
     * Stores the phone from the dialog in verificationCode, then goes to the login fragment.
     */
    override fun onContinueWithPhone(phone: String) {
        viewModel.verificationCode = phone ?: ""
        val action = ActionOnlyNavDirections(R.id.action_startFragment_to_loginFragment)
        navController.navigate(action)
    }

    override fun onContinueWithEmail(email: String) {
        // A "+"-prefixed country code in the first four characters is kept; otherwise null
        viewModel.lastErrorCode = email?.take(4)?.replace("+", "")?.toIntOrNull()
        viewModel.email = email ?: ""
        navigateToNextStep()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The Facebook callback manager is given every result first, so the login button
        // registered in onViewCreated gets its result through this fragment.
        callbackManager.onActivityResult(requestCode, resultCode, data)

        super.onActivityResult(requestCode, resultCode, data)

        // 148: phone sign-up flow finished
        if (resultCode == Activity.RESULT_OK && requestCode == 148) {
            navigateToNextStep()
        }

        // 149: Google sign-in result
        if (requestCode == 149) {
            // getResult throws ApiException when sign-in failed. The catch then clears
            // isThirdPartyLogin so phone sign-up works again.
            val task = GoogleSignIn.getSignedInAccountFromIntent(data)
            try {
                val account = task.getResult(ApiException::class.java)

                Logger.tag("GOOGLE_AUTH")
                Logger.debug(account.email)
                // Runs the token exchange on the IO dispatcher inside lifecycleScope, so it is
                // cancelled if the fragment is destroyed.
                lifecycleScope.launch(Dispatchers.IO, block = { googleAuthTokenCoroutine(account, this@StartFragment) })
            } catch (e: ApiException) {
                Logger.tag("GOOGLE_AUTH")
                Logger.warn("signInResult:failed code=" + e.statusCode)
                viewModel.isThirdPartyLogin = false
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The app locale is applied before onCreate and onCreateView look up any strings.
        context.applyAppLocale()
        val activity = requireActivity() as StartActivity
        val component = activity.loginComponent as LoginComponentImpl
        viewModelFactory = component.viewModelFactory
        duaSharedPrefs = component.component.notificationStrings.get()

        Logger.tag("VIEWMODEL")
        Logger.debug(viewModel.toString())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Lives from onCreate until onDestroy, which is longer than the view, so a token can
        // arrive while no view exists. NOT_EXPORTED means only broadcasts from inside the app
        // reach it.
        ContextCompat.registerReceiver(
                requireActivity(),
                signUpReceiver,
                IntentFilter("sign_up_with_spotted_intent_filter"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )

        callbackManager = CallbackManager.Factory.create()

        val pairs = arrayOf(
                getString(R.string.start_policy) to getStringByName(this.requireContext(), "privacy_policy_link_dua"),
                getString(R.string.start_terms) to getStringByName(this.requireContext(), "terms_and_conditions_link_dua")
        )

        // Spreads the pair array into the link map.
        links = mapOf(*pairs)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent. The returned root is then attached by the fragment framework.
        val binding = LoginBinding.inflate(inflater, null, false)
        this.binding = binding

        // Tied to the view's lifetime and unregistered in onDestroyView, because its handler calls
        // updateSignUpLabels, which uses binding.
        ContextCompat.registerReceiver(
                requireActivity(),
                remoteConfigReceiver,
                IntentFilter("remote_config_updated_broadcast"),
                ContextCompat.RECEIVER_NOT_EXPORTED
        )

        binding.titleText.setText(getString(R.string.start_title_text, getString(R.string.app_name)))

        activity?.window?.setSoftInputMode(48)

        updateSignUpLabels()

        // resultCode on the shared view model is reset to 0 every time the view is created.
        viewModel.resultCode.value = 0
        return binding.root
    }

    override fun onDestroy() {
        requireActivity().unregisterReceiver(signUpReceiver)

        super.onDestroy()
    }

    override fun onDestroyView() {
        // The Facebook callback is removed, and the receiver that touches the view is
        // unregistered, before binding is set to null.
        binding!!.facebookButton.unregisterCallback(callbackManager)

        requireActivity().unregisterReceiver(remoteConfigReceiver)

        super.onDestroyView()
        binding = null
    }

    override fun onPause() {
        // Saves the video's current playback position into viewModel.retryCount before pausing.
        viewModel.retryCount = binding!!.videoView.currentPosition
        binding!!.videoView.pause()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()

        // If resume throws IllegalStateException, the video is hidden so the screen still works.
        try {
            binding!!.videoView.resume()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            binding!!.videoView.visibility = View.GONE
        }
    }

    override fun onStart() {
        super.onStart()
        // The video path is built from the package name and the raw resource id. It is set again
        // on every onStart because onStop calls stopPlayback.
        val videoPath = "android.resource://" + context!!.packageName + "/" + R.raw.start_video
        // setAudioFocusRequest exists only from API 26. AUDIOFOCUS_NONE keeps the background video
        // from taking audio focus.
        if (Build.VERSION.SDK_INT >= 26) {
            binding!!.videoView.setAudioFocusRequest(AudioManager.AUDIOFOCUS_NONE)
        }
        try {
            binding!!.videoView.setVideoPath(videoPath)
        } catch (e: IllegalStateException) {
            e.printStackTrace()
            binding!!.videoView.visibility = View.GONE
        }

        binding!!.videoView.setOnPreparedListener(VideoPreparedListener(this))
    }

    override fun onStop() {
        binding!!.videoView.stopPlayback()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val binding = binding!!
        // Registering this fragment and the callback manager makes the login button's result go
        // through onActivityResult and then to FacebookLoginCallback.
        binding.facebookButton.permissions = facebookPermissions
        binding.facebookButton.setFragment(this)
        binding.facebookButton.registerCallback(callbackManager, FacebookLoginCallback(this))

        viewModel.dismissEvent.observe(viewLifecycleOwner, SwitchingObserver(this, 3))

        // Uses any token that was saved to prefs while no view existed.
        handleSpottedToken(null)

        navController = findNavController()

        binding.primaryButton.setOnClickListener(DebounceClickListener(ViewClickDispatcher(this, 17)))
        binding.secondaryButton.setOnClickListener(DebounceClickListener(androidx.navigation.ScreenClickDispatcher(this, 19)))
        // The visible Facebook button hands the tap to the SDK's login button registered above.
        binding.tertiaryButton.setOnClickListener(DebounceClickListener(View.OnClickListener { binding.facebookButton.performClick() }))

        val terms = getString(R.string.start_terms)
        // If a link is missing, the span gets an empty URL.
        val urlTerms = links[terms] ?: ""

        val policy = getString(R.string.start_policy)
        val urlPolicy = links[policy] ?: ""

        binding.titleText.setClickableSpans(
                terms to TermsLinkClickListener(binding.titleText, urlTerms, firstPairTitle = terms, this),
                policy to PrivacyLinkClickListener(binding.titleText, urlPolicy, secondPairTitle = policy, this))

        // The small button is the other choice of primaryButton's (ViewClickDispatcher kind 17): the
        // labels of updateSignUpLabels name it phone sign-up when the pref is set, sign in otherwise.
        binding.actionButton.setOnClickListener(DebounceClickListener(View.OnClickListener {
            if (duaSharedPrefs.getBooleanPref(R.string.pref_key_view_click_text_3, false, true)) {
                startPhoneSignUp()
            } else {
                logEnumEvent(AnalyticsEvent.START_SIGN_IN)
                ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.SIGN_IN_INITIATED)
                navigateToNextStep()
            }
        }))
    }

    /**
     * Blank extras are ignored. With a view the token is handled at once; without one it is saved
     * to prefs, and onViewCreated picks it up through handleSpottedToken(null).
     */
    inner class SignUpSpottedReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val extra = intent?.getStringExtra("spotted_token")
            if (!extra.isNullOrBlank()) {
                if (view != null) {
                    handleSpottedToken(extra)
                } else {
                    viewModel.sharedPrefs.setStringPref(R.string.spottedToken, extra, false)
                }
            }
        }
    }

    inner class RemoteConfigReceiver: BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // Relabels only when the remote value differs from the last one that
            // updateSignUpLabels applied.
            val isEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_phone_signup_enabled")
            if (isEnabled != isPhoneSignupEnabled) {
                updateSignUpLabels()
            }
        }
    }

    /**
     * Called from onCreateView and from RemoteConfigReceiver. It first records the current remote
     * flag so the receiver can compare against it later. For example, with the pref false and the
     * flag true, the first label set is applied, primaryButton is visible and actionButton reads
     * sign_in.
     */
    fun updateSignUpLabels() {
        val binding = binding!!

        isPhoneSignupEnabled = FirebaseRemoteConfig.getInstance().getBoolean("is_phone_signup_enabled")

        // Two label sets. In the first, actionButton is hidden when phone sign-up is disabled; in
        // the second, primaryButton is hidden.
        if (duaSharedPrefs.getBooleanPref(R.string.pref_key_view_click_text_3, false, true)) {
            binding.secondaryButton.setText(R.string.start_continue_google_btn_2)
            binding.tertiaryButton.setText(R.string.start_facebook_btn1_2)
            binding.primaryButton.setText(R.string.start_big_button_2)
            binding.actionButton.setText(R.string.start_small_button)
            if (!isPhoneSignupEnabled) {
                binding.actionButton.visibility = View.GONE
            } else {
                binding.actionButton.visibility = View.VISIBLE
            }
        } else {
            binding.secondaryButton.setText(R.string.start_continue_google_btn_1)
            binding.tertiaryButton.setText(R.string.start_facebook_btn1_1)
            binding.primaryButton.setText(R.string.start_big_button_1)
            if (!isPhoneSignupEnabled) {
                binding.primaryButton.visibility = View.GONE
            } else {
                binding.primaryButton.visibility = View.VISIBLE
            }
            binding.actionButton.setText(R.string.sign_in)
        }
    }
}
