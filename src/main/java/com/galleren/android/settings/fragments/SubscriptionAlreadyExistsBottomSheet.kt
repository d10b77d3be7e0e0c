/*
 * Bottom sheet that shows a conflicting user's name and age, sign-in method with its account data,
 * and a round picture. onCreate reads the conflict body from the arguments, so it is ready before
 * onViewCreated fills the views from it. The binding exists only between onCreateView and
 * onDestroyView. The accept button only dismisses the sheet.
 */
package com.galleren.android.settings.fragments

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galleren.android.R
import com.galleren.android.home.models.PaymentVerifyErrorBody
import com.galleren.android.settings.models.AccountCreatedMethod
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.binding.ImageActionBinding
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.BindingAdapters

class SubscriptionAlreadyExistsBottomSheet : BottomSheetDialogFragment() {
    private var binding : ImageActionBinding? = null
    private var conflictData: PaymentVerifyErrorBody? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            // The caller must put the body under this key; if it is absent, conflictData stays
            // null and onViewCreated leaves every view unfilled.
            conflictData = it.getParcelable("subscription_conflict_data")
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ImageActionBinding.inflate(inflater, container, false)

        // Accepting only closes the sheet; no result is passed back to the caller.
        binding?.acceptBtn?.setOnClickListener(DebounceClickListener { dismiss() })
        // The !! holds because binding was assigned on the line above.
        return binding?.root!!
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding stops the fragment from holding destroyed views while it stays
        // alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        conflictData?.let {
            // A missing first name or age is shown as empty, e.g. a missing first name with
            // age 25 gives ", 25".
            val user = (it.conflictUserData?.firstName ?: "") + ", " + (it.conflictUserData?.age ?: "")

            val method = when (it.conflictUserData?.accountMedium?.medium){
                AccountCreatedMethod.FACEBOOK.method ->getString(R.string.login_facebook)
                AccountCreatedMethod.GOOGLE.method -> getString(R.string.login_google)
                AccountCreatedMethod.APPLE.method -> getString(R.string.login_apple)
                AccountCreatedMethod.SPOTTED.method -> getString(R.string.login_spotted_title)
                AccountCreatedMethod.EMAIL.method -> getString(R.string.login_email)
                AccountCreatedMethod.PHONE.method -> getString(R.string.login_phone)
                else -> ""
            }

            val methodData = it.conflictUserData?.accountMedium?.accountData ?: ""

            binding?.subtitleText?.text = user

            binding?.titleText?.text = "$method\n$methodData"

            binding?.userImg?.let { img -> BindingAdapters.bindImageCircleUrl(img, it.conflictUserData?.pictureUrl, false) }
        }
    }
}
