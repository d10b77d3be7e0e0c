/*
 * Shows a list of social media entries and opens a chosen one either in its own app or in the
 * in-app web view. onCreateView builds the list from SocialMediaListFactory, wrapping a
 * SocialMediaClickHandler in a SocialMediaClickListener for the adapter. openSocialApp looks up
 * the package; if it is installed and enabled, it fires an ACTION_VIEW intent for the deep link.
 * Otherwise it opens fallbackURL in the settings web view.
 */
package com.galleren.android.settings.fragments

import app.settings2.SocialMediaAdapter
import app.settings2.SocialMediaClickHandler
import app.settings2.SocialMediaClickListener
import app.settings2.SocialMediaListFactory
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.DividerItemDecoration
import com.galleren.android.R
import com.galleren.android.settings.SettingsActivity
import app.binding.ListBinding
import app.util2.applyAppLocale
import app.util2.openSettingsWebView

class SocialMediaFragment : Fragment() {
	/**
	 * Non-null only between onCreateView and onDestroyView.
	 */
	private var binding: ListBinding? = null

	override fun onAttach(context: Context) {
		super.onAttach(context)
		context.applyAppLocale()
	}

	override fun onCreateView(
			inflater: LayoutInflater,
			container: ViewGroup?,
			savedInstanceState: Bundle?
	): View {
		binding =
				DataBindingUtil.inflate<ListBinding>(
						inflater,
						R.layout.social_media_list_fragment,
						null,
						false
				)
		val callback = SocialMediaClickHandler(this)
		val wrapper = SocialMediaClickListener(callback)
		val socialMediaItems by lazy(SocialMediaListFactory(this))
		binding!!.list?.apply {
			setHasFixedSize(true)

			val decoration = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
			// If the drawable cannot be loaded, no divider decoration is added at all.
			val drawable = ContextCompat.getDrawable(context, R.drawable.transparent_divider)
			drawable?.let {
				decoration.setDrawable(it)
				addItemDecoration(decoration)
			}
			adapter = SocialMediaAdapter(socialMediaItems, wrapper)
		}
		return binding!!.root
	}

	override fun onDestroyView() {
		super.onDestroyView()
		binding = null
	}

	override fun onResume() {
		super.onResume()
		(requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.social_media))
	}

	companion object {
		@JvmStatic
		fun openSocialApp(social: SocialMediaFragment, packageName: String, data: String, fallbackURL: String, activity: FragmentActivity) {
			val urlDeepLink = data.toUri()
			try {
				(social.requireContext().packageManager.getApplicationInfo(packageName, 0).enabled).let {
					// A disabled app is turned into the same exception as a missing one, so both
					// cases take the web view route; for example, an installed but disabled
					// package gives enabled false, which leads to fallbackURL.
					if (!it) throw PackageManager.NameNotFoundException(packageName)
					var uri:Uri? = urlDeepLink
					if (it) uri = urlDeepLink.toString().toUri()
					social.startFragmentActivity(Intent(Intent.ACTION_VIEW, uri))
				}
			} catch (e1: PackageManager.NameNotFoundException) {
				// The fallback uses the passed activity and the generic web view title.
				social.requireContext().openSettingsWebView(
					fallbackURL,
					social.getString(R.string.web_view_title),
					activity
				)
			}
		}

		private fun Fragment.startFragmentActivity(intent: Intent?) {
			// A null intent returns without starting anything.
			intent ?: return
			startActivity(intent)
		}
	}
}
