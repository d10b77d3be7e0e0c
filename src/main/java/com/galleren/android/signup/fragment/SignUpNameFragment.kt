/*
 * Runs the sign-up step where the user types a name, using a SharedSignUpViewModel scoped to
 * SignUpActivity so that state carries across the other sign-up fragments. onAttach must assign
 * viewModelFactory before anything reads viewModel. onCreate may set isResending, and onCreateView
 * then jumps straight to the phone-verification screen. Otherwise each edit is written back to
 * pendingPhoneNumber and gates the submit button through isValidName. Back presses open an
 * ActionDialogFragment, and its onConfirm deletes the device, logs out and finishes the activity.
 */
package com.galleren.android.signup.fragment

import app.user.coroutines.DuaAccount
import analytics.ClevertapEvents
import analytics.ProfileCreationFlow
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import auth.AuthMethod
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signup.SignUpActivity
import app.binding.ScrollInputBinding
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import unnamed.LogHelper
import unnamed.ToastUtils
import app.util2.EmptyActionModeCallback
import app.util2.applyAppLocale
import app.util2.focusAndShowKeyboard
import app.util2.isValidName
import app.util2.setOnEditorActionCallback
import signup.viewmodel.PreselectedCommunityLoader
import signup.viewmodel.SharedSignUpViewModel
import android.os.Handler
import android.os.Looper

/**
 * @property binding Holds instances of the views inside the layout
 * @property viewModel Handles the screen state
 * @property viewModelFactory Allows injecting the ViewModel with dagger
 * @property duaAccount Component that holds dua account functions
 */
class SignUpNameFragment : Fragment(), ActionDialogFragment.ActionListener {
    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * The owner lambda scopes the ViewModel to the host activity, so every fragment of that
     * activity gets the same instance. The factory lambda is only read on first access, which is
     * why onAttach sets viewModelFactory before touching viewModel.
     */
    val viewModel by viewModels<SharedSignUpViewModel>({ activity as SignUpActivity }) { viewModelFactory }

    private var _binding: ScrollInputBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws a
     * NullPointerException.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var duaAccount: DuaAccount

    /**
     * Enabled from creation, so every back press while this fragment is active opens the dialog
     * instead of leaving the screen.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val dialog = ActionDialogFragment()
            dialog.arguments = Bundle()
            dialog.show(childFragmentManager, "accountCreated")
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Must run before the next line, because reading viewModel there is what creates it
        // through this factory.
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
        duaAccount = viewModel.duaAccount
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Fetches only when nothing is loaded yet, so recreating the fragment does not request the
        // list again.
        if (viewModel.communitiesList.value.isNullOrEmpty()) {
            viewModel.getCommunitiesList()
        }
        // Launched in viewModelScope on the IO dispatcher, so the loader keeps running if this
        // fragment is destroyed.
        viewModel.viewModelScope.launch(Dispatchers.IO) {
            PreselectedCommunityLoader(viewModel)()
        }
        // Registered with this fragment as lifecycle owner, so the callback is removed when the
        // fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Example: authMethod GOOGLE, pendingPhoneNumber "5551234" and isVerifying false gives
        // isResending = true. Blank or null spotted names do not count.
        if ((viewModel.authMethod == AuthMethod.FACEBOOK || viewModel.authMethod == AuthMethod.GOOGLE || !viewModel.spottedSignUpEntity?.name.isNullOrBlank()) && viewModel.pendingPhoneNumber.isNotEmpty() && !viewModel.isVerifying) {
            viewModel.isResending = true
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = ScrollInputBinding.inflate(inflater)
        // isVerifying is set before navigating, so this branch cannot fire twice. The screen-view
        // event is logged only when no redirect happens, but the rest of the view is still set up.
        if (viewModel.isResending && !viewModel.isVerifying) {
            viewModel.isVerifying = true
            findNavController().navigate(R.id.navigation_verifying_phone)
        } else {
            LogHelper.pushEvent(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName, viewModel.authMethod?.methodName, ClevertapEventEnum.ENTER_YOUR_NAME_SCREENVIEW)
        }

        binding.inputText.setText(viewModel.pendingPhoneNumber)
        // The TextWatcher is attached further down, so the button's initial state has to be
        // computed here from the seeded text.
        binding.submitButton.isEnabled = isValidName(viewModel.pendingPhoneNumber)
        binding.inputText.setText(viewModel.pendingPhoneNumber)

        // Restores the auth method saved in preferences
        if (viewModel.duaSharedPrefs.getStringPref(R.string.preference_account_method, false)?.isNotEmpty() == true) {
            // Any stored value that matches none of the three names, including an unknown one,
            // maps to FACEBOOK. This runs after onCreate, so the isResending check there saw the
            // earlier authMethod.
            viewModel.authMethod = when (viewModel.duaSharedPrefs.getStringPref(R.string.preference_account_method, false)) {
                AuthMethod.EMAIL.methodName -> AuthMethod.EMAIL
                AuthMethod.PHONE.methodName -> AuthMethod.PHONE
                AuthMethod.GOOGLE.methodName -> AuthMethod.GOOGLE
                else -> AuthMethod.FACEBOOK
            }
        }

        binding.submitButton.setOnClickListener {
            // A methodValue of 0 logs as EMAIL. Any other value, or a null authMethod, logs as
            // PHONE.
            if (viewModel.authMethod?.methodValue == DEFAULT_INDEX) {
                logSignUpOrSignIn(AuthMethod.EMAIL, AnalyticsEvent.CLICK_SIGN_UP_COMPLETE, null)
            } else {
                logSignUpOrSignIn(AuthMethod.PHONE, AnalyticsEvent.CLICK_SIGN_UP_COMPLETE, null)
            }
            findNavController().navigate(R.id.action_navigation_sign_up_name_to_navigation_sign_up_location)
        }
        binding.inputText.apply {
            setCustomInsertionActionModeCallback(EmptyActionModeCallback())
            // The keyboard action clicks submit only while the button is enabled, so an invalid
            // name cannot move forward this way.
            setOnEditorActionCallback { binding.submitButton.takeIf { it.isEnabled }?.performClick() }
            addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
                // Writing each edit to the ViewModel keeps the text across view recreation, where
                // the seeding in onCreateView restores it. Blank text such as "  " gets the error
                // background, while isValidName alone decides the button.
                override fun afterTextChanged(editable: Editable?) {
                    val name = editable.toString()
                    viewModel.pendingPhoneNumber = name
                    binding.submitButton.isEnabled = isValidName(name)
                    val back = if (name.isNotBlank()) R.drawable.background_duag_root else R.drawable.background_duag_root_error
                    binding.inputText.background = ContextCompat.getDrawable(requireContext(), back)
                }
            })
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment holds no views after they are destroyed.
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to this screen puts the cursor and keyboard back on
        // the field.
        binding.inputText.requestFocus()
        binding.inputText.focusAndShowKeyboard()
    }

    override fun onConfirm() {
        // The result arrives in a callback. On failure only a toast is shown and the activity
        // stays open. context?. skips the toast if the fragment is no longer attached.
        duaAccount.deleteUserDevice { success ->
            if (success) {
                logSignUpOrSignIn(
                    method = viewModel.authMethod,
                    eventName = AnalyticsEvent.LOG_OUT_BEFORE_CREATING_PROFILE,
                    null
                )
                // The premium type comes from the current userLiveData value, which is read before
                // deleteAllData runs below.
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.LOG_OUT,
                    mapOf(
                        ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(viewModel.userRepository.userLiveData.value),
                        ClevertapEventPropertyEnum.LOG_OUT_TYPE.propertyName to ProfileCreationFlow.BEFORE_CREATING_PROFILE.values
                    )
                )

                // Local data is cleared only after both events are logged, then the whole sign-up
                // activity closes.
                duaAccount.deleteAllData()
                activity?.finish()
            } else {
                context?.getString(R.string.smthg_went_wrong)?.let { message ->
                    ToastUtils.showToast(0, 1, message, Handler(Looper.getMainLooper()))
                }
            }
        }
    }
}
