/*
 * Runs the gender step of sign-up: the user picks one of two cards, and the choice is kept in a
 * view model held by the hosting SignUpActivity. onAttach must run before anything reads
 * viewModel, because the factory it needs is only assigned there. onCreate may set isUploading,
 * and onCreateView then goes straight to the loading screen instead of showing the choice. Card
 * clicks write a Gender into the view model, and the signUpStatus observer updates the cards and
 * the action button to match.
 */
package com.galleren.android.signup.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signup.SignUpActivity
import app.signup.ui.GenderCheckedChangeListener
import auth.AuthMethod
import signup.viewmodel.SharedSignUpViewModel
import app.binding.FragmentProfileGenderBinding
import unnamed.LogHelper
import app.util2.Gender
import app.util2.applyAppLocale

class GenderFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * The owner is the activity, so this state outlives the fragment's view. Reading it before
     * onAttach throws, because viewModelFactory is still unset.
     */
    val viewModel: SharedSignUpViewModel by viewModels({ activity as SignUpActivity }) { viewModelFactory }

    /**
     * Set in onCreateView and nulled in onDestroyView, so every binding!! below relies on the view
     * being alive.
     */
    private var binding: FragmentProfileGenderBinding? = null

    private val genderListener by lazy {
        GenderCheckedChangeListener()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // The cast fails if the fragment is hosted by any activity other than SignUpActivity.
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Social or spotted sign-ups that already have a gender skip straight to uploading
        val gender = viewModel.spottedSignUpEntity?.gender
        // Needs a status already present and no sign-up in progress. For example, a GOOGLE sign-up
        // whose status is already set is marked for upload, while one with a null status is not.
        if ((viewModel.authMethod == AuthMethod.FACEBOOK
                    || viewModel.authMethod == AuthMethod.GOOGLE || (!gender.isNullOrBlank())
                    ) && viewModel.signUpStatus.value != null && !viewModel.isSigningUp
        ) {
            viewModel.isUploading = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_profile_gender, container, false)
        binding = FragmentProfileGenderBinding.bind(view)

        // isSigningUp is set before navigating, so a recreated view does not navigate a second
        // time.
        if (viewModel.isUploading && !viewModel.isSigningUp) {
            viewModel.isSigningUp = true
            findNavController().navigate(R.id.action_genderFragment2_to_signUpLoadingFragment)
        } else {
            LogHelper.pushEvent(
                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                viewModel.authMethod?.methodName,
                ClevertapEventEnum.GENDER_SCREENVIEW
            )
        }

        // A manual tap takes the same path as the automatic skip above.
        binding!!.actionButton.setOnClickListener {
            viewModel.isSigningUp = true
            findNavController().navigate(R.id.action_genderFragment2_to_signUpLoadingFragment)
        }
        // The button starts enabled only if a gender was already chosen earlier in the flow.
        binding!!.actionButton.isEnabled = viewModel.signUpStatus.value != null
        binding!!.run {
            leftCard.setOnCheckedChangeListener(genderListener)
            leftCard.setOnClickListener { viewModel.setStatus(Gender.MAN) }
            rightCard.setOnCheckedChangeListener(genderListener)
            rightCard.setOnClickListener { viewModel.setStatus(Gender.WOMAN) }
        }
        viewModel.signUpStatus.observe(viewLifecycleOwner) { it ->
            when (it) {
                Gender.MAN -> {
                    binding!!.leftCard.run {
                        // This toggles the card rather than setting it. A repeated MAN emission
                        // therefore unchecks the left card, and the status is reset to null below.
                        isChecked = !isChecked
                        binding!!.rightCard.isChecked = false
                        if (viewModel.signUpStatus.value == null) {
                            viewModel.setStatus(Gender.MAN)
                        }
                        if (!isChecked) {
                            if (viewModel.signUpStatus.value != null) {
                                viewModel.setStatus(null)
                            }
                        }
                    }
                    // This enables the button even just after the status was cleared. If
                    // setStatus(null) emits, that null reaches the else branch, which disables the
                    // button again.
                    binding!!.actionButton.isEnabled = true
                }

                Gender.WOMAN -> {
                    binding!!.rightCard.run {
                        // This mirrors the MAN branch: the right card toggles and the left card is
                        // forced off, so at most one card stays checked.
                        isChecked = !isChecked
                        binding!!.leftCard.isChecked = false
                        if (viewModel.signUpStatus.value == null) {
                            viewModel.setStatus(Gender.WOMAN)
                        }
                        if (!isChecked) {
                            if (viewModel.signUpStatus.value != null) {
                                viewModel.setStatus(null)
                            }
                        }
                    }
                    binding!!.actionButton.isEnabled = true
                }

                else -> binding!!.actionButton.isEnabled = false
            }
        }
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding here stops the fragment from holding the destroyed view hierarchy.
        binding = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
