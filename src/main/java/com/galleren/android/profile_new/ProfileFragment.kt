/*
 * Own-profile tab hosted in HomeActivity. onAttach copies the activity's view model factory, which
 * both activity-scoped view models need before their first use. onCreateView fills the Binding
 * holder from fragment_profile, and onViewCreated wires the buttons and observes
 * homeViewModel.userModel for the view's lifetime. loadUser writes a user into the views, while
 * onResume and onPause publish the fragment in HomeActivity.profileFragment only while it is
 * resumed. loadUser and onDone do nothing when binding is null, which it is outside the span from
 * onCreateView to onDestroyView.
 */
package com.galleren.android.profile_new

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import analytics.UnlockSource
import androidx.core.os.bundleOf
import app.dialog.VerificationStage
import app.photos2.ManagePhotosSheet
import app.home.viewmodel.HomeViewModel
import app.profile.actions.MyProfileClickListener
import app.profile.actions.PremiumDialogClickListener
import app.profile.actions.ProfileUpgradeClickListener
import app.profile.actions.ProfileViewModel
import app.profile.actions.ReferAndOfferClickListener
import app.profile.actions.UserLoadedHandler
import app.profile.actions.VerificationOptionsObserver
import app.profile.actions.bindShadowTooltip
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.base.models.UserModel
import com.galleren.android.home.HomeActivity
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.settings.SettingsActivity
import kotlinx.coroutines.launch

/**
 * The user's own profile tab: picture, name and completion, with the entry points to the own
 * profile card, editing, verification, settings, invites and premium.
 */
class ProfileFragment : Fragment() {

    /**
     * The views of fragment_profile.
     */
    class Binding(val root: View) {
        /**
         * Each view is looked up once when the holder is built, so the fields are valid only for
         * the view tree they came from.
         */
        val scrollView: NestedScrollView = root.findViewById(R.id.scrollView)
        val profileImage: ImageView = root.findViewById(R.id.profileImage)
        val nameText: TextView = root.findViewById(R.id.nameText)
        val progressText: TextView = root.findViewById(R.id.progressText)
        val changePhotoButton: View = root.findViewById(R.id.changePhotoButton)
        val editProfileButton: View = root.findViewById(R.id.editProfileButton)
        val settingsButton: View = root.findViewById(R.id.settingsButton)
        val verifyButton: View = root.findViewById(R.id.verifyButton)
        val inviteButton: View = root.findViewById(R.id.inviteButton)
        val offerButton: View = root.findViewById(R.id.offerButton)
        val upgradeButton: View = root.findViewById(R.id.upgradeButton)
        val ghostModeButton: View = root.findViewById(R.id.ghostModeButton)
        val premiumOverviewButton: View = root.findViewById(R.id.premiumOverviewButton)
        val filterButton: View = root.findViewById(R.id.filterButton)
        val shadowOverlay: View = root.findViewById(R.id.shadowOverlay)
        val shadowTooltip: View = root.findViewById(R.id.shadowTooltip)
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: Binding? = null

    /**
     * Filled in onAttach. The viewModels delegates read it lazily, so touching either view model
     * before attach throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to HomeActivity, so the tab shows the same user as the other tabs.
     */
    val homeViewModel: HomeViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * Uses the same activity owner and factory as homeViewModel.
     */
    val profileViewModel: ProfileViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast fails with ClassCastException if any other activity hosts the fragment.
        viewModelFactory = (requireActivity() as HomeActivity).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = Binding(inflater.inflate(R.layout.fragment_profile, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.apply {
            // Each listener class serves two buttons, which are told apart by the int passed after
            // the fragment.
            profileImage.setOnClickListener(MyProfileClickListener(this@ProfileFragment, 0))
            changePhotoButton.setOnClickListener {
                // The photos sheet opens inside this fragment, so its result refreshes the profile here.
                if (childFragmentManager.findFragmentByTag("ProfileImageBottomSheet") == null) {
                    // The tag check keeps repeated taps from stacking a second sheet while one is
                    // still attached.
                    ManagePhotosSheet().apply { arguments = bundleOf("opened_from" to UnlockSource.PROFILE.value) }
                        .show(childFragmentManager, "ProfileImageBottomSheet")
                }
                // Runs on every tap, whether or not the sheet was just shown.
                MyProfileClickListener(this@ProfileFragment, 1).onClick(it)
            }
            inviteButton.setOnClickListener(ReferAndOfferClickListener(this@ProfileFragment, 0))
            offerButton.setOnClickListener(ReferAndOfferClickListener(this@ProfileFragment, 1))
            upgradeButton.setOnClickListener(ProfileUpgradeClickListener(this@ProfileFragment, 0))
            ghostModeButton.setOnClickListener(ProfileUpgradeClickListener(this@ProfileFragment, 1))
            premiumOverviewButton.setOnClickListener(PremiumDialogClickListener(this@ProfileFragment, 0))
            filterButton.setOnClickListener(PremiumDialogClickListener(this@ProfileFragment, 1))
            editProfileButton.setOnClickListener {
                startActivity(Intent(requireContext(), EditProfileActivity::class.java))
            }
            settingsButton.setOnClickListener {
                startActivity(Intent(requireContext(), SettingsActivity::class.java))
            }
            verifyButton.setOnClickListener {
                // Feeds the observer one value by hand instead of subscribing it. The value is
                // whatever userAccountLiveData holds at the tap, or null if nothing has been set
                // yet.
                VerificationOptionsObserver(VerificationStage.ALL, this@ProfileFragment)
                    .onChanged(homeViewModel.userAccountLiveData.value)
            }
        }
        // Bound to the view lifecycle, so updates stop at onDestroyView and the latest user is
        // delivered again to the next view. A fresh UserLoadedHandler is built and invoked for
        // each emission.
        homeViewModel.userModel.observe(viewLifecycleOwner) { UserLoadedHandler(this)(it) }
    }

    /**
     * Together with onPause, this keeps HomeActivity.profileFragment pointing at this fragment
     * only while it is resumed; otherwise it is null.
     */
    override fun onResume() {
        super.onResume()
        (activity as HomeActivity).profileFragment = this
    }

    override fun onPause() {
        super.onPause()
        (activity as HomeActivity).profileFragment = null
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    /**
     * Shows the loaded user; a shadow-banned profile also gets the tooltip over the card.
     */
    fun loadUser(user: UserModel) {
        // Called without a view, the method draws nothing.
        val binding = binding ?: return
        binding.nameText.text = user.firstName
        binding.progressText.text = getString(R.string.profile_percentage, user.profilePercentage)
        // Glide.with(this) ties the request to this fragment's lifecycle.
        Glide.with(this).load(user.profile.pictureUrl).into(binding.profileImage)
        val visibility = if (user.profile.isShadowBanned) View.VISIBLE else View.GONE
        // Launched in the view's lifecycle scope, so the tooltip work is cancelled when the view
        // is destroyed.
        viewLifecycleOwner.lifecycleScope.launch { bindShadowTooltip(this@ProfileFragment, visibility) }
    }

    /**
     * Fetches the user again, for example after a photo or premium change.
     */
    fun refreshProfile() {
        homeViewModel.fetchUserProfile(true)
    }

    /**
     * Reselecting the profile tab scrolls back to the top.
     */
    fun onDone() {
        // The safe calls make this a no-op when no view exists.
        binding?.scrollView?.smoothScrollTo(0, 0)
    }
}
