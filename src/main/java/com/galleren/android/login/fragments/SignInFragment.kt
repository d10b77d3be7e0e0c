/*
 * Places two login pages, a PhoneLoginFragment and a LoginFragment, in a ViewPager2 with a tab for
 * each, inside StartActivity, whose SignInViewModel it shares. onAttach must set the factory
 * before onCreateView reads the view model. The start page comes from viewModel.resultCode. Each
 * authMethodEvent logs analytics, then navigates to the forgot-password screen with the current
 * page index. onDestroyView tears down the pager adapter, the binding and the tab mediator.
 */
package com.galleren.android.login.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import com.galleren.android.R
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.login.StartActivity
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import app.binding.TabPagerBinding
import analytics.ClevertapEvents
import app.login.LoginFragment
import app.login.PhoneLoginFragment
import app.login.SignInPageChangeCallback
import app.login.tabs.TabFragmentAdapter
import app.login.signin.SignInViewModel
import app.util2.applyAppLocale
import app.util2.hideFragmentKeyboard

class SignInFragment : Fragment() {

    companion object {
        const val INITIAL_STATE = 0
    }

    private var tabMediator: TabLayoutMediator? = null
    private var binding: TabPagerBinding? = null

    // The view model is owned by the hosting StartActivity
    val viewModel: SignInViewModel by viewModels({ activity as StartActivity }) { viewModelFactory }
    /**
     * Filled in onAttach from the activity's login component; the viewModel delegate reads it
     * lazily on first use.
     */
    private lateinit var viewModelFactory: ViewModelProvider.Factory

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()

        val signInActivity = requireActivity() as StartActivity

        viewModelFactory =
            signInActivity.loginComponent.viewModelFactory

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = TabPagerBinding.inflate(inflater)
        // Built on childFragmentManager and the view lifecycle, so the page fragments belong to
        // this fragment's view.
        val adapter = TabFragmentAdapter(childFragmentManager, viewLifecycleOwner.lifecycle)
        val fragments =
            listOf<Fragment>(PhoneLoginFragment(), LoginFragment())
        adapter.setFragments(fragments)

        binding!!.viewPager.isUserInputEnabled = true
        // With only two pages, a limit of 1 keeps the page not shown alive, so it keeps its state
        // across swipes.
        binding!!.viewPager.offscreenPageLimit = 1
        binding!!.viewPager.adapter = adapter
        // A null resultCode falls back to 0, the phone page; false jumps there without a scroll
        // animation.
        binding!!.viewPager.setCurrentItem(viewModel.resultCode.value ?: INITIAL_STATE, false)

        binding!!.viewPager.registerOnPageChangeCallback(
            SignInPageChangeCallback(
                this
            )
        )

        // Position 0 is labelled phone, and every other position log_in.
        tabMediator = TabLayoutMediator(
            binding!!.tabLayout,
            binding!!.viewPager
        ) { tab: TabLayout.Tab, position: Int ->
            tab.text = when (position) {
                0 -> getString(R.string.phone)
                1 -> getString(R.string.log_in)
                else -> {
                    getString(R.string.log_in)
                }
            }
        }
        // Attach only after the pager has its adapter; TabLayoutMediator throws
        // IllegalStateException otherwise.
        tabMediator?.attach()

        // Resize mode shrinks the window for the keyboard, so input fields stay visible.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)

        // Tied to viewLifecycleOwner, so the observer is removed with the view and never touches a
        // null binding.
        viewModel.authMethodEvent.observe(viewLifecycleOwner) {
            ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.FORGOT_PASSWORD_INITIATED)
            logSignUpOrSignIn(it, AnalyticsEvent.FORGOT_PASSWORD, null)

            // current_page hands the destination the tab the user was on.
            findNavController().navigate(R.id.action_go_forgot_password,
                bundleOf("current_page" to binding!!.viewPager.currentItem))
            hideFragmentKeyboard()
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        hideFragmentKeyboard()
        // Clearing the adapter first lets the pager drop its page fragments while the binding is
        // still valid.
        binding!!.viewPager.adapter = null
        binding = null
        // The mediator keeps its own references to the tab layout and pager, so detaching after
        // the binding is nulled still works.
        tabMediator?.detach()

        tabMediator = null

    }
}
