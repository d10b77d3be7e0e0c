/*
 * Shows a searchable, selectable list of communities during sign-up, kept in a view model shared
 * with the host activity. onAttach sets the factory that both lazily created view models need, so
 * neither may be read before attach. onCreate loads the list if needed and may mark the phone as
 * verified. onCreateView wires the buttons, search and list observer, and onViewCreated can then
 * press the action button on its own. The binding is non-null only between onCreateView and
 * onDestroyView.
 */
package com.galleren.android.signup.fragment

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.clicks2.ClickDispatcher
import community.list.CommunityListAdapter
import analytics.ClevertapEvents
import analytics.SignInMedium
import auth.AuthMethod
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.manage_pictures.MinoBexActivity
import com.galleren.android.signup.SignUpActivity
import app.binding.SearchList2Binding
import analytics2.AnalyticsEvent
import analytics2.logSignUpOrSignIn
import app.signup.ui.CommunityListUpdater
import app.signup.ui.CommunitySelectionHandler
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import app.util2.dpToPx
import signup.viewmodel.ChoosePictureViewModel
import signup.viewmodel.SharedSignUpViewModel

class CommunitySignUpFragment : Fragment() {

    lateinit var viewModelFactory: ViewModelProvider.Factory

    var binding: SearchList2Binding? = null
    /**
     * The owner is the hosting activity, so this model is shared with it; any host other than
     * MinoBexActivity must be a SignUpActivity or the cast throws.
     */
    private val signUpViewModel: ChoosePictureViewModel by viewModels({
        if (activity is MinoBexActivity) activity as MinoBexActivity else activity as SignUpActivity
    }) { viewModelFactory }
    /**
     * Unlike the model above, this one is always scoped to SignUpActivity, whatever the host.
     */
    val communityViewModel: SharedSignUpViewModel by viewModels({ activity as SignUpActivity }) { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        // onAttach runs before onCreate, so the factory is set before onCreate first reads
        // communityViewModel.
        viewModelFactory = (requireActivity() as SignUpActivity).signUpComponent.viewModelFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Example: with a non-blank spotted phone, a community already selected and terms not yet
        // accepted, isPhoneVerified becomes true, which onViewCreated turns into an automatic
        // click.
        val hasSpottedCommunity = !communityViewModel.spottedSignUpEntity?.community.isNullOrBlank()
        val hasSpottedPhone = !communityViewModel.spottedSignUpEntity?.phone.isNullOrBlank()
        val spottedDataExists = hasSpottedCommunity || hasSpottedPhone

        val hasSelectedCommunity = communityViewModel.selectedCommunity.value != null
        val termsNotAccepted = !communityViewModel.isTermsAccepted

        if (spottedDataExists && hasSelectedCommunity && termsNotAccepted) {
            communityViewModel.isPhoneVerified = true
        }
        // Fetches only when nothing is loaded, so a recreated fragment reuses the list already
        // held.
        val current = communityViewModel.communitiesList.value
        if (current.isNullOrEmpty()) {
            communityViewModel.getCommunitiesList()
        }

        communityViewModel.preselectSpottedCommunity()
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        binding = SearchList2Binding.inflate(inflater)

        binding!!.actionButton.setOnClickListener(
                DebounceClickListener(
                        app.signup.ui.ClickDispatcher(this, 22)
                )
        )

        // A null selection disables the action button, so it cannot be pressed before a community
        // is picked.
        communityViewModel.selectedCommunity.observe(viewLifecycleOwner, Observer { selected ->
            binding!!.actionButton.isEnabled = selected != null
        })

        binding!!.buttonsLayout.button.setOnClickListener(
                ClickDispatcher(
                        this,
                        19
                )
        )

        // Filters on submit and on every keystroke; returning false leaves the SearchView's
        // default handling in place.
        binding!!.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                filterCommunities(query.toString())
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                filterCommunities(newText.toString())
                return false
            }
        })

        // selectedId restores the highlighted item when the view is rebuilt.
        val adapter = CommunityListAdapter(
                selectable = true,
                selectedId = communityViewModel.selectedCommunity.value?.id,
                clickListener = CommunityListAdapter.ItemClickListener(CommunitySelectionHandler(this@CommunitySignUpFragment))
        )

        // Converts 80 dp to pixels for the space below the last row.
        binding!!.list.addItemDecoration(BottomSpacingDecoration(80f.dpToPx().toInt()))
        binding!!.list.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        binding!!.list.adapter = adapter

        // A null list is rendered as an empty one.
        communityViewModel.communitiesList.observe(viewLifecycleOwner) { CommunityListUpdater(this)(it.orEmpty()) }

        // Any auth method other than email, phone or Google is reported as the Facebook medium.
        ClevertapEvents.pushEvent(ClevertapEventEnum.COMMUNITY_SCREENVIEW,  mapOf(ClevertapEventPropertyEnum.SIGN_UP_OR_SIGN_IN_MEDIUM.propertyName to when(communityViewModel.authMethod){
            AuthMethod.EMAIL -> SignInMedium.EMAIL.value
            AuthMethod.PHONE -> SignInMedium.PHONE.value
            AuthMethod.GOOGLE -> SignInMedium.GOOGLE.value
            else -> SignInMedium.FACEBOOK.value
        }))
        logSignUpOrSignIn(communityViewModel.authMethod,AnalyticsEvent.COMMUNITY_SCREENVIEW,null)
        when(communityViewModel.authMethod){
            else -> {}
        }
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setting isTermsAccepted first keeps this from repeating on later view rebuilds. The
        // button is enabled directly because the selection observer may not have run yet, then
        // clicked through its debounced dispatcher.
        if (communityViewModel.isPhoneVerified && !communityViewModel.isTermsAccepted) {
            communityViewModel.isTermsAccepted = true
            binding!!.progress.visibility = View.VISIBLE
            binding!!.actionButton.isEnabled = true
            binding!!.actionButton.performClick()
        }
    }

    private fun filterCommunities(query: String) {
        // Filters the full list in the view model, not what the adapter shows, so a shorter query
        // widens the results again. Example: "art" matches "Smart Gallery" by case-insensitive
        // substring; an empty query matches every item.
        val filtered = communityViewModel.communitiesList.value
                ?.filter { it.communityName.contains(query, ignoreCase = true) }
                ?: emptyList()

        val adapter = binding!!.list.adapter as CommunityListAdapter
        adapter.submitItems(filtered)

        // Clearing the query returns the restored full list to its top.
        if (query.isEmpty())
            binding!!.list.scrollToPosition(0)
    }

    // Adds space below the last item of the list.
    private class BottomSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            // Only the last adapter position gets the offset; with 5 items, position 4 is padded.
            val position = parent.getChildAdapterPosition(view)
            if (position == state.itemCount - 1) {
                outRect.bottom = spacing
            }
        }
    }


}
