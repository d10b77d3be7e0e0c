/*
 * Shows the birthday step of a sign-up flow: a formatted date title, an age subtitle and a Next
 * button that leads to email entry. State lives in a SharedSignUpViewModel owned by
 * SignUpActivity, so the fragments in that activity share it. onAttach must set the factory before
 * anything reads the view model, and onCreate may set a flag that makes onCreateView skip straight
 * to email entry. The view model's verificationCode is read here as the "dd/MM/yyyy" birthday text
 * that feeds both the display and the button state.
 */
package com.galleren.android.signup.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.os.Parcel
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import auth.AuthMethod

import app.binding.TitleActionBinding

import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.signup.SignUpActivity
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.DateValidatorPointForward

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard

import unnamed.LogHelper

import app.util.AppUtils

import app.locale.Lingver

import signup.viewmodel.SharedSignUpViewModel

class BirthdayFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView; the binding!! calls throw outside that
     * window.
     */
    private var binding: TitleActionBinding? = null
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Resolved lazily on first access, which is why viewModelFactory has to be assigned in
     * onAttach before onCreate reads this.
     */
    val birthdayViewModel: SharedSignUpViewModel by viewModels(
        ownerProducer = { activity as SignUpActivity },
        factoryProducer = { viewModelFactory }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val isBirthdayAvailable = !birthdayViewModel.spottedSignUpEntity?.birthday.isNullOrBlank()
        // Social sign-in or an existing birthday, plus a non-null verificationCode and an
        // unverified email, marks the step to be skipped.
        if ((birthdayViewModel.authMethod == AuthMethod.FACEBOOK || birthdayViewModel.authMethod == AuthMethod.GOOGLE || isBirthdayAvailable)
            && birthdayViewModel.verificationCode != null && !birthdayViewModel.isEmailVerified
        ) {
            birthdayViewModel.isCommunitySelected = true
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View {
        val view = inflater.inflate(R.layout.fragment_birthday, container, false)
        binding = TitleActionBinding.bind(view)

        // isEmailVerified is set before navigating, so the skip runs once; coming back to this
        // screen takes the else branch and shows it normally.
        if (birthdayViewModel.isCommunitySelected && !birthdayViewModel.isEmailVerified) {
            birthdayViewModel.isEmailVerified = true
            findNavController().navigate(R.id.onEmailEntryFragment)
        } else {
            //CleverTap screen view event
            LogHelper.pushEvent(
                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                birthdayViewModel.authMethod?.methodName,
                ClevertapEventEnum.BIRTHDAY_SCREENVIEW
            )
        }

        birthdayViewModel.verificationCode?.let {
            displayBirthday(it)
        }
        // A null verificationCode becomes "", which fails to parse and leaves Next disabled.
        updateNextButton(birthdayViewModel.verificationCode ?: "")

        binding!!.title.setOnClickListener { hideFragmentKeyboard() }
        // The date under the title opens the birthday picker (ClickDispatcher2 kind 25).
        binding!!.subtitle.setOnClickListener(app.util2.DebounceClickListener(app.clicks2.ClickDispatcher2(this, 25)))

        binding!!.actionButton.setOnClickListener {
            //CleverTap event
            LogHelper.pushEvent(
                ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName,
                birthdayViewModel.authMethod?.methodName,
                ClevertapEventEnum.BIRTHDAY_TAP_NEXT
            )
            findNavController().navigate(R.id.onEmailEntryFragment)
        }

        return view
    }

    @SuppressLint("SetTextI18n")
    fun displayBirthday(birthdayString: String) {
        // Any parse or format failure is printed and swallowed, leaving the title and subtitle as
        // they were.
        try {
            val inputFormatter = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
            val imcompleteOutputFormatter =
                SimpleDateFormat("MMMM dd, yyyy", Locale.getDefault())

            val date = inputFormatter.parse(birthdayString)
            // For example "05/03/1990" becomes "March 05, 1990" in an English default locale, and
            // the age string is built from the same date.
            val output = imcompleteOutputFormatter.format(date)

            val calendar = Calendar.getInstance()
            calendar.time = date

            val age = getString(R.string.x_years_old, AppUtils.ageInYears(calendar).toString())

            binding!!.subtitle.text = age
            // Albanian month names are capitalized explicitly
            binding!!.title.text = if (Lingver.LingverInstanceHolder.getInstance().provider.locale.language ==
                "sq")
                // capitalize only uppercases the first character, so "mars 05, 1990" would become
                // "Mars 05, 1990".
                output.capitalize(Locale.getDefault()) else {
                output
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Accepts dates between start and end, both ends inclusive, by requiring both Material
     * validators to pass.
     */
    class DateRangeValidator(val start: Long, val end: Long) : CalendarConstraints.DateValidator {
        override fun isValid(date: Long): Boolean {
            val isAfter = DateValidatorPointForward.from(start).isValid(date)
            val isBefore = DateValidatorPointBackward.before(end).isValid(date)
            return isAfter && isBefore
        }

        /**
         * Returns 0, so the validator reports no file descriptors in its parcel contents.
         */
        override fun describeContents() = DEFAULT_FLAG

        override fun writeToParcel(dest: Parcel, flags: Int) = Unit
    }

    fun updateNextButton(birthdayString: String) {
        // No locale is given, so the device default locale is used.
        val inputFormatter = SimpleDateFormat("dd/MM/yyyy")
        val date = try {
            // Strict parsing rejects impossible dates such as "31/02/2000" instead of rolling them
            // over to March 2, so Next stays disabled for them.
            inputFormatter.isLenient = false
            inputFormatter.parse(birthdayString)
            true
        } catch (e: ParseException) {
            false
        }
        binding!!.actionButton.isEnabled = date
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references so the fragment holds no views once its view is destroyed.
        binding = null
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }
}
