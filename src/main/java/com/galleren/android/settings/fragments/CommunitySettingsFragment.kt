/*
 * Shows the user's current community on a settings screen and walks them toward changing it.
 * onAttach takes the preference helper and view model factory from the host activity's settings
 * component, and onCreate makes the first access to the shared view model. It then fetches
 * communities if none are loaded and seeds the selection from the fragment arguments. onCreateView
 * binds the views by hand and watches the selection to set the button state and show the name and
 * flag. When the view model signals finish, it logs analytics, saves the old community name and
 * asks for confirmation in a dialog.
 */
package com.galleren.android.settings.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBindings
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import app.binding.CommunitySettingsBinding
import app.clicks2.ClickDispatcher
import app.login.DialogClickListener
import app.preferences.PreferenceHelper
import app.profile.watchers.NegativeClickListener
import state.ButtonState
import app.util2.BindingAdapters
import app.util2.applyAppLocale
import com.galleren.android.R
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.settings.SettingsActivity
import com.galleren.android.settings.SettingsViewModel
import di.SettingsComponentImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.StringHelper

class CommunitySettingsFragment : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; the observers below use it with !!,
     * which holds because they are tied to the view lifecycle.
     */
    private var binding: CommunitySettingsBinding? = null
    // shared with the hosting SettingsActivity
    val viewModel: SettingsViewModel by viewModels({ activity as SettingsActivity }) { viewModelFactory }
    /**
     * Community passed in the arguments; the observer compares against it to decide whether the
     * selection changed.
     */
    private var community: CommunityInfo? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()

        // Throws ClassCastException if the host is not a SettingsActivity or its component is not
        // a SettingsComponentImpl.
        val daggerModule = (requireActivity() as SettingsActivity).settingsComponent as SettingsComponentImpl
        duaSharedPrefs = daggerModule.component.notificationStrings.get()
        viewModelFactory = daggerModule.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        //refresh communities list
        val communitiesList = viewModel.communities.value
        // The fetch runs only when the list is null or empty, on the IO dispatcher and in the view
        // model's scope, so it is not cancelled with this fragment.
        if (communitiesList.isNullOrEmpty()) {
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                viewModel.fetchCommunities()
            }
        }

        community = arguments?.getParcelable("user_community")
        val selectedCommunity = viewModel.selectedCommunity.value
        // Seeds the selection only when none exists, so a selection already held by the shared
        // view model is not replaced by the argument.
        if (selectedCommunity == null && community != null)
            viewModel.selectedCommunity.value = community
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflated with no parent and attachToRoot false; the fragment framework attaches the
        // returned view itself.
        val root = inflater.inflate(R.layout.community_settings, null, false)
        val attentionContainer = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.attention_container)
        val attentionIcon = ViewBindings.findChildViewById<ImageView>(root, R.id.attention_icon)
        val attentionText = ViewBindings.findChildViewById<TextView>(root, R.id.attention_text)
        val chosenCommunityContainer =
            ViewBindings.findChildViewById<LinearLayout>(root, R.id.chosen_community_container)
        val chosenCommunityFlag = ViewBindings.findChildViewById<ImageView>(root, R.id.chosenCommunityFlag)
        val communityName = ViewBindings.findChildViewById<TextView>(root, R.id.community_name)
        val communityDescription = ViewBindings.findChildViewById<TextView>(root, R.id.community_description)
        val selectCommunityLabel = ViewBindings.findChildViewById<TextView>(root, R.id.select_community_label)
        val progressBar = ViewBindings.findChildViewById<ProgressBar>(root, R.id.progressBar)
        val titleText = ViewBindings.findChildViewById<TextView>(root, R.id.title_text)

        // All ten views are checked, though only some are passed to the binding; a missing one
        // fails fast with its resource name.
        if (attentionContainer == null || attentionIcon == null || attentionText == null ||
            chosenCommunityContainer == null || chosenCommunityFlag == null || communityName == null ||
            communityDescription == null || selectCommunityLabel == null || progressBar == null ||
            titleText == null) {

            // Branches are tried in order, so the first missing view is reported; title_text falls
            // to else because it is the only case left.
            val missingId: Int = when {
                attentionContainer == null -> { R.id.attention_container }
                attentionIcon == null -> { R.id.attention_icon }
                attentionText == null -> { R.id.attention_text }
                chosenCommunityContainer == null -> { R.id.chosen_community_container }
                chosenCommunityFlag == null -> { R.id.chosenCommunityFlag }
                communityName == null -> { R.id.community_name }
                communityDescription == null -> { R.id.community_description }
                selectCommunityLabel == null -> { R.id.select_community_label }
                progressBar == null -> { R.id.progressBar }
                else -> { R.id.title_text }
            }
            val missingName = root.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $missingName")
        }

        // The layout's root must be a ScrollView or this cast throws.
        binding = CommunitySettingsBinding(root as ScrollView, attentionText, chosenCommunityFlag,
            communityName, communityDescription)

        communityName.setOnClickListener(ClickDispatcher(this, 12))

        viewModel.selectedCommunity.observe(viewLifecycleOwner) { value: CommunityInfo? ->
            val changedCommunity = value != null
                    && community?.id != value.id

            val state = if (changedCommunity) ButtonState.SHOWN else ButtonState.DISABLED
            viewModel.onResult(state)

            binding!!.communityName.text = value?.communityName ?: ""

            // Without a flag the image is GONE, so it takes no space next to the name.
            if (value?.flag != null) {
                binding!!.chosenCommunityFlag.visibility = View.VISIBLE
                BindingAdapters.bindImageCircleUrl(
                    binding!!.chosenCommunityFlag,
                    value.flag, false
                )
            } else {
                binding!!.chosenCommunityFlag.visibility = View.GONE
            }
        }

        // The Void payload carries nothing, and the event acts only as a signal.
        viewModel.finishEvent.observe(viewLifecycleOwner) { value: Void? ->
            val context = requireContext()
            val buildAlertDialog = AlertDialog.Builder(context, R.style.DUAAlertDialog)
            // Example: "North" and "South" give "North to South"; a null name is inserted as the
            // text "null" by string concatenation.
            val title = viewModel.user.value?.communityInfo?.communityName + " to " +
                    viewModel.selectedCommunity.value?.communityName

            // Logged before the dialog appears, so it records that the change was started, not
            // confirmed.
            StringHelper.sendEvent(TrackingEvent.COMMUNITY_UPDATED_TO.value, title,
                AnalyticsEvent.CHANGE_COMMUNITY_INITIATED)

            // Saves the current, pre-change community name under the previous-community key,
            // before the user has answered the dialog.
            duaSharedPrefs.setStringPref(R.string.pref_previous_community,
                viewModel.user.value?.communityInfo?.communityName, false)

            ClevertapEvents.pushEvent(ClevertapEventEnum.CHANGE_COMMUNITY_INITIATED,
                mapOf(
                    Pair(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName, ClevertapEvents.resolvePremiumType(viewModel.user.value)),
                    Pair(ClevertapEventPropertyEnum.COMMUNITY_UPDATED_TO.propertyName, title)
                )
            )

            // The dialog only asks; the two button listeners decide what yes and cancel do.
            buildAlertDialog.setTitle(R.string.com_community)
                .setMessage(R.string.com_update_warning_community)
                .setPositiveButton(R.string.yes_change_community, DialogClickListener(this, 2))
                .setNegativeButton(R.string.cancel, NegativeClickListener(1))
            buildAlertDialog.create().show()
        }

        BindingAdapters.bindTypefaceSpans(binding!!.attentionText, R.string.com_community_attention,
            R.color.title_primary)
        BindingAdapters.bindTypefaceSpans(binding!!.communityDescription, R.string.detail_change_community,
            R.color.title_primary)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        //Clean up the binding
        binding = null
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as SettingsActivity).setToolbarTitle(getString(R.string.community))
    }

    //connect to shared prefs
    lateinit var duaSharedPrefs: PreferenceHelper
    /**
     * Both lateinit fields are set in onAttach; reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
}
