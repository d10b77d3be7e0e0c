/*
 * Hosts the sign-in flow: it builds the sign-in component and a view-model factory, prefills the
 * shared view model from the pending account setup, then inflates the toolbar layout and starts
 * the navigation graph. The component and factory are set before super.onCreate because the view
 * model is created lazily through the factory, and fragments restored during super.onCreate read
 * the component from this activity. Fragments get the same view model by scoping it to this
 * activity, so the values set here are the ones they read.
 */
package com.galleren.android.signInWithSpotted

import android.os.Bundle

import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.NavigationUI

import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.google.common.collect.ImmutableMap

import app.signin.SignInComponent
import androidx.lifecycle.ViewModel
import javax.inject.Provider

import app.binding.ToolbarBinding

import di.SignInComponentImpl
import di.DuaViewModelFactory

import disabled.DestinationChangeListener

import signin.spotted.SignInWithSpottedViewModel

class SignInWithSpottedActivity : AppCompatActivity() {
    lateinit var binding: ToolbarBinding
    private lateinit var navController: NavController
    /**
     * Lazy: the factory lambda is read only on first access, so viewModelFactory must be assigned
     * before viewModel is touched.
     */
    private val viewModel: SignInWithSpottedViewModel by viewModels { viewModelFactory }
    lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var signInWithSpottedComponent: SignInComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        val component = SignInComponentImpl((this.application as DuaApplication).serviceContainer.signInWithSpottedComponentFactory().component)
        signInWithSpottedComponent = component

        viewModelFactory = DuaViewModelFactory(ImmutableMap.of<Class<out ViewModel>, Provider<ViewModel>>(SignInWithSpottedViewModel::class.java, component.signInWithSpottedViewModelProvider as Provider<ViewModel>))

        super.onCreate(savedInstanceState)

        // Prefill the pending phone number or email
        if (DuaApplication.instance.accountPendingSetup != null &&
            DuaApplication.instance.accountPendingSetup!!.contains("phone_number")) {
            if (DuaApplication.instance.tempPhone != null) {
                // Takes the first four characters, drops any plus sign and parses the rest, so
                // "+4412345" gives 441 and pendingPhone gets "2345"; a shorter or non-numeric
                // prefix throws.
                viewModel.resendAttempts = DuaApplication.instance.tempPhone!!.substring(0, 4).replace(
                    "+", "").toInt()
                viewModel.pendingPhone = DuaApplication.instance.tempPhone!!.substring(4)
                viewModel.setPhoneNumber(DuaApplication.instance.tempPhone!!)
            }
        } else {
            // When no phone setup is pending, the same stored value is used as the email input.
            if(DuaApplication.instance.tempPhone != null){
                viewModel.emailInput.value = DuaApplication.instance.tempPhone!!
            }
        }

        binding = ToolbarBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar)
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.navController


        // Passes SETUP_SOURCE from the launching intent to the graph's start destination; it is
        // null when the intent has no such extra.
        val navBundle = Bundle().apply {
            val extras = intent.extras
            putSerializable(
                "SETUP_SOURCE",
                extras?.getSerializable("SETUP_SOURCE")
            )
        }
        navController.setGraph(R.navigation.signin_spotted_graph, navBundle)

        // When the controller has nowhere to navigate up to, up falls back to the activity's
        // default handling.
        val appBarConfiguration = AppBarConfiguration.Builder()
            .setFallbackOnNavigateUpListener(::onNavigateUpFallback)
            .build()
        NavigationUI.setupActionBarWithNavController(this, navController, appBarConfiguration)

        navController.addOnDestinationChangedListener(
            DestinationChangeListener(this@SignInWithSpottedActivity, 1)
        )

        // The toolbar's navigation icon acts as back rather than up.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }

    private fun onNavigateUpFallback(): Boolean {
        return super.onSupportNavigateUp()
    }
}
