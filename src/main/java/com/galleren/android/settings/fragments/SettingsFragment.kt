/*
 * Shows the settings screen as a list built by SettingsItemsFactory and bound to a
 * SettingsViewModel that lives in the hosting SettingsActivity. onAttach must run first, because
 * it copies the view-model factory and the other dependencies from the activity's settings
 * component, and both view models read that factory when first touched. onCreate then writes the
 * app version name into the settings view model. onCreateView inflates the binding, wires the list
 * adapter to the home view model and the click listeners, and subscribes to view model events.
 * onDestroyView drops the binding and dialogs, while an OK result for request 164 refreshes the
 * list and reloads the user profile.
 */
package com.galleren.android.settings.fragments

import app.user.coroutines.DuaAccount
import app.settings2.SettingsAdapter
import app.settings2.SettingsItemClickListener
import app.settings2.SettingsItemsFactory
import app.settings2.SettingsClickListener
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.home.callbacks.ScreenObserver2
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import com.galleren.android.settings.SettingsWebViewActivity
import com.facebook.AccessToken
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import app.binding.BaseListBinding
import di.AppComponentImpl
import di.SettingsComponentImpl
import app.dialogs.LoadingDialog
import app.home.viewmodel.HomeViewModel
import links.SettingsLink
import notification2.NotificationStrings
import app.util2.ProfileDividerItemDecoration
import app.util2.applyAppLocale
import app.util2.getStringByName

class SettingsFragment : Fragment() {
	var binding: BaseListBinding? = null

	/**
	 * Set in onAttach; touching settingsViewModel or homeViewModel before then throws because this
	 * lateinit is still unset.
	 */
	lateinit var viewModelFactory: ViewModelProvider.Factory

	lateinit var sharedDataStore: DuaAccount

	lateinit var duaSharedPrefs: NotificationStrings

	var legalHelper: LoadingDialog? = null

	/**
	 * Lazy because getString and requireContext need an attached fragment; the list is built on
	 * first access and then cached, so the token link read from remote config stays fixed for this
	 * fragment instance.
	 */
	val linkItems by lazy {
		listOf(
			SettingsLink(
					getString(R.string.privacy_policy),
					getStringByName(requireContext(), "privacy_policy_link_dua"),
					SettingsWebViewActivity::class
			),
			SettingsLink(
					getString(R.string.terms_and_conditions),
					getStringByName(requireContext(), "terms_and_conditions_link_dua"),
					SettingsWebViewActivity::class
			),
			SettingsLink(
					getString(R.string.about_dua, getString(R.string.web_view_title)),
					getStringByName(requireContext(), "about_dua_link_dua"),
					SettingsWebViewActivity::class
			),
			SettingsLink(
					"DUA Token",
					FirebaseRemoteConfig.getInstance().getString("dua_token_join_link"),
					SettingsWebViewActivity::class
			),
			SettingsLink(
					getString(R.string.help_center),
					getStringByName(requireContext(), "help_center_link"),
					SettingsWebViewActivity::class
			),
			SettingsLink(
					getString(R.string.faq),
					getStringByName(requireContext(), "dua_faq_key"),
					SettingsWebViewActivity::class
			)
	)
	}

	var contextHelper: LoadingDialog? = null
	/**
	 * The owner is the hosting activity, so this instance is shared with the activity and its
	 * other fragments; the cast throws if the fragment is hosted by any other activity.
	 */
	val settingsViewModel: SettingsViewModel by viewModels(
			ownerProducer = { activity as SettingsActivity },
			factoryProducer = { viewModelFactory }
	)

	val homeViewModel: HomeViewModel by viewModels(
			ownerProducer = { activity as SettingsActivity },
			factoryProducer = { viewModelFactory }
	)

	var storedValue: String? = null

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Other request codes and non-OK results are ignored; binding!! assumes the view still
		// exists when the result arrives.
		if (requestCode == 164 && resultCode == Activity.RESULT_OK) {
			binding!!.list.adapter?.notifyDataSetChanged()
			homeViewModel.fetchUserProfile(false)
			homeViewModel.clearCachedUserData()
			homeViewModel.isOfferShown = true
		}
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		context.applyAppLocale()
		// Dependencies are taken from the hosting activity's component
		((requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl).apply {
			// The this@SettingsFragment qualifier is needed because inside apply the unqualified
			// name resolves to the component's own viewModelFactory.
			this@SettingsFragment.viewModelFactory = viewModelFactory
			sharedDataStore = AppComponentImpl.createDuaAccount(component)
			duaSharedPrefs = component.notificationStrings.get()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// If context is null, storedValue stays null and the view model's fieldInput keeps
		// whatever value it already had.
		storedValue = context?.let {
			NotificationStrings.getAppVersionName(it)
		}
		storedValue?.let {
			settingsViewModel.fieldInput.value = it
		}
		legalHelper = LoadingDialog(requireContext())
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		// Inflated with no parent and attachToParent false, because the fragment manager attaches
		// the returned root itself.
		binding =
				DataBindingUtil.inflate<BaseListBinding>(
						inflater,
						R.layout.fragment_settings,
						null,
						false
				).also {
					// Using the view's lifecycle stops binding updates when the view is destroyed,
					// even if the fragment itself stays alive on the back stack.
					it.lifecycleOwner = viewLifecycleOwner
					it.setViewModel(settingsViewModel)
					AccessToken.getCurrentAccessToken()
					it.refreshViews()
				}
		contextHelper =
				context?.let {
					LoadingDialog(it)
				}
		val callback = SettingsItemClickListener(this)
		val wrapper = SettingsClickListener(callback)
		// The delegate is evaluated when the adapter below reads it, so the factory runs once per
		// view creation.
		val settingsItems by lazy(SettingsItemsFactory(this))
		getString(R.string.settings_items_text_2, getString(R.string.app_name))
		binding!!.list?.apply {
			setHasFixedSize(true)
			val decoration = this@SettingsFragment.context?.let { ProfileDividerItemDecoration(it) }
			if (decoration != null) {
				addItemDecoration(decoration)
			}
			adapter = SettingsAdapter(settingsItems, homeViewModel, wrapper)
		}
		// launchWhenResumed holds the navigation until the fragment is resumed, so an event that
		// arrives while paused is acted on only after returning to the foreground.
		settingsViewModel.verificationSentEvent.observe(viewLifecycleOwner) {
			lifecycleScope.launchWhenResumed { navigateToDirection() }
		}
		homeViewModel.invisibleEvent.observe(viewLifecycleOwner, ScreenObserver2(this, 6))
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		// Clearing these lets the views and dialogs be released while the fragment instance may
		// still be kept.
		binding = null
		contextHelper = null
		legalHelper = null
	}

	/**
	 * Set on every resume so the title comes back after a child screen has changed it.
	 */
	override fun onResume() {
		super.onResume()
		(requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.settings))
	}

	companion object {
		const val defaultSection = 0
	}
}
