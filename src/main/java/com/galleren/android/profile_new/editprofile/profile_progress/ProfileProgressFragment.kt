/*
 * Shows the edit-profile progress list under a styled header, reading items from progressItems in
 * ShareEditProfileViewModel. The view model is scoped to EditProfileActivity, so other screens in
 * that activity share this instance. onAttach must run before the view model is first read,
 * because it sets the lateinit factory from the activity's component. Tapping an unfilled item
 * routes by its position to finish the activity, open settings, or navigate within the nav graph.
 */
package com.galleren.android.profile_new.editprofile.profile_progress

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import app.binding.EmptyListBinding
import app.util2.applyAppLocale
import app.util2.buildSpannedText
import com.galleren.android.R
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.settings.SettingsActivity
import profile.di.ProfileComponent
import profile.editprofile.viewmodel.ShareEditProfileViewModel

class ProfileProgressFragment : Fragment() {

    /**
     * Assigned in onAttach; reading viewModel before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // The view model is scoped to the hosting EditProfileActivity
    private val viewModel by viewModels<ShareEditProfileViewModel>(
        ownerProducer = { activity as EditProfileActivity },
        factoryProducer = { viewModelFactory }
    )

    private var binding: EmptyListBinding? = null
    private var adapter: ProfileProgressAdapter? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // Both casts require the host to be EditProfileActivity with a ProfileComponent; any other
        // host throws ClassCastException.
        viewModelFactory = ((requireActivity() as EditProfileActivity).getEditProfileComponent() as ProfileComponent)
            .viewModelFactory()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = EmptyListBinding.inflate(inflater, null, false)

        // Lets LiveData used in binding expressions follow the view's lifecycle.
        binding!!.lifecycleOwner = viewLifecycleOwner

        buildSpannedText(
            getString(R.string.profile_progress_lay_title_1),
            getString(R.string.profile_progress_lay_title_2, getString(R.string.app_name)),
            getString(R.string.profile_progress_lay_title_3),
            R.color.clr_activated,
            requireContext(),
            R.font.nunito_medium
        ).let { text -> binding!!.emptyText.text = text }

        adapter = ProfileProgressAdapter(
            ProfileProgressAdapter.ClickListenerHolder(
                onItemClick =
                { item ->
                    if (!item.isFilled) {
                        // Filled items and positions without a branch here do nothing.
                        when (item.position) {
                            1 -> {
                                // Position 1 returns RESULT_OK to whatever started
                                // EditProfileActivity and closes it.
                                requireActivity().setResult(Activity.RESULT_OK)
                                requireActivity().finish()
                            }
                            2 -> {
                                //Settings
                                val intent = Intent(requireContext(), SettingsActivity::class.java)
                                // The activity is finished right after starting settings, so going
                                // back from settings does not return to this screen.
                                intent.putExtra("is_from_edit_profile", true)
                                startActivity(intent)
                                requireActivity().finish()
                            }
                            3 -> {
                                //not searchable job and education
                                findNavController().navigate(
                                    R.id.fragment_not_searchable,
                                    bundleOf("not_searchable_type" to "job_education")
                                )
                            }
                            4 -> {
                                //looking for
                                findNavController().navigate(
                                    R.id.fragment_additional_info,
                                    bundleOf("additional_info_type" to "looking_for")
                                )
                            }
                            5 -> {
                                // Setting the shared event to null delivers null to any active
                                // observer instead of its earlier value before the back stack
                                // pops.
                                viewModel.syncCompleteEvent.value = null
                                findNavController().popBackStack()
                            }
                        }
                    }
                }
            )
        )

        // Tied to viewLifecycleOwner so observation stops with the view; the safe call covers
        // adapter being null after onDestroyView.
        viewModel.progressItems.observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }

        binding!!.recycler.apply {
            // The row count does not change the RecyclerView's own size, so layout can skip
            // remeasuring it.
            setHasFixedSize(true)
            adapter = this@ProfileProgressFragment.adapter
        }

        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view on the back stack, so both references are dropped to
        // avoid holding destroyed views.
        binding = null
        adapter = null
    }

    companion object {
        const val REQUEST_NONE = 0
    }
}
