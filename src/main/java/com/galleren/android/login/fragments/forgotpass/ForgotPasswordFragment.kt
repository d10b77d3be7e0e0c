/*
 * Hosts the forgot-password flow as a phone tab and an email tab in a ViewPager2 linked to a
 * TabLayout. The view model is shared with StartActivity and built from the factory set in
 * onAttach. The start tab comes from the "current_page" argument. Each authMethodEvent value is
 * logged to analytics, navigates to the new-password screen and closes the keyboard. onDestroyView
 * takes down the adapter, binding and tab mediator built in onCreateView.
 */
package com.galleren.android.login.fragments.forgotpass

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn

import app.binding.TabPager3Binding
import app.login.forgotpass.ForgotPassEmailFragment
import app.login.forgotpass.ForgotPassSetPhoneFragment
import app.login.forgotpass.ForgotPasswordPageChangeCallback
import app.login.signin.SignInViewModel
import app.login.tabs.TabFragmentAdapter
import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard

import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.login.StartActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator


class ForgotPasswordFragment : Fragment() {

    /**
     * Scoped to StartActivity so it is shared with the pages and the new-password screen;
     * viewModelFactory must be set first.
     */
    val viewModel by viewModels<SignInViewModel>({ activity as StartActivity }) { viewModelFactory }

    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Both are nullable so onDestroyView can release them while the fragment instance lives on.
     */
    private var binding: TabPager3Binding? = null
    private var tabMediator: TabLayoutMediator? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)

        context.applyAppLocale()
        viewModelFactory = (requireActivity() as StartActivity).loginComponent.viewModelFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPager3Binding.inflate(inflater)
        val tabAdapter =
            TabFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        // List order fixes the page positions: index 0 is the phone page and index 1 the email
        // page, which the tab titles below rely on.
        tabAdapter.setFragments(
            listOf(
                ForgotPassSetPhoneFragment(),
                ForgotPassEmailFragment()
            )
        )
        binding!!.pager.isUserInputEnabled = true
        // With only two pages, a limit of 1 keeps both pages alive at once.
        binding!!.pager.offscreenPageLimit = 1
        binding!!.pager.adapter = tabAdapter
        // A missing bundle falls back to DEFAULT_PAGE, and a bundle without the key also yields 0,
        // so both cases open the phone page; false jumps there without animation.
        binding!!.pager.setCurrentItem(
            arguments?.getInt("current_page") ?: DEFAULT_PAGE, false
        )
        binding!!.pager.registerOnPageChangeCallback(ForgotPasswordPageChangeCallback(this))
        tabMediator = TabLayoutMediator(binding!!.tabs, binding!!.pager) { tab: TabLayout.Tab, position: Int ->
            // Positions follow the pages above: 0 is the phone page and 1 the email page.
            tab.text = when (position) {
                0 -> getString(R.string.phone)
                else -> getString(R.string.email)
            }
        }
        // attach needs the pager's adapter to be set already, so this must stay after the adapter
        // assignment.
        tabMediator!!.attach()
        (activity)?.window?.apply {
            // Resizes the activity window so fields stay above the keyboard; this class never
            // resets it.
            setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
            )
        }
        // Each emitted auth method is passed to logSignUpOrSignIn before navigating.
        viewModel.authMethodEvent.observe(viewLifecycleOwner) {
            ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.FORGOT_PASSWORD_INITIATED)
            logSignUpOrSignIn(
                it,
                AnalyticsEvent.FORGOT_PASSWORD,
                null
            )
            findNavController().navigate(ActionOnlyNavDirections(R.id.action_forgotPasswordPagerFragment_to_newPasswordFragment))
            hideFragmentKeyboard()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        hideFragmentKeyboard()
        // Clearing the adapter before the binding is dropped lets the pager release its page
        // fragments.
        binding!!.pager.adapter = null
        binding = null
        tabMediator?.detach()
        tabMediator = null
    }

    companion object {
        const val DEFAULT_PAGE = 0
    }
}
