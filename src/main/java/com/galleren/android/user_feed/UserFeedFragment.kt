/*
 * Hosts two pages in a ViewPager2 with a TabLayout over them, and opens a conversation on request.
 * onAttach takes the view model factory from the hosting HomeActivity, so both view models can
 * only be created after attach. Both view models use the activity as owner, so they are the same
 * instances the activity and its other fragments get. onCreateView builds the binding from the
 * inflated layout. onViewCreated then sets the pager adapter, the tab titles, a tab listener given
 * the user's premium type, and an observer of new conversations.
 */
package com.galleren.android.user_feed

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import analytics.ClevertapEvents
import app.binding.FragmentUserFeedBinding
import app.chat.viewmodel.MatchesTabViewModel
import app.dialog.ViewStateObserver
import app.home.viewmodel.HomeViewModel
import app.userfeed.ChatTabSelectedListener
import app.userfeed.NavigateToChatSuspendLambda
import com.galleren.android.R
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.home.HomeActivity
import com.google.android.material.tabs.TabLayoutMediator

/**
 * The chat tab: a pager with the matches and conversations list and the InstaChat list.
 */
class UserFeedFragment : Fragment() {

    lateinit var binding: FragmentUserFeedBinding

    /**
     * Set in onAttach. The view model delegates below read it on first access, so touching either
     * view model before attach throws for an uninitialised lateinit.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    val homeViewModel: HomeViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    val tabsViewModel: MatchesTabViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment sits in any activity other than
        // HomeActivity.
        viewModelFactory = (requireActivity() as HomeActivity).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val root = inflater.inflate(R.layout.fragment_user_feed, container, false)
        // The binding is built by hand from the inflated root. That root must be a RelativeLayout
        // that holds views with the ids tabs and pager.
        binding = FragmentUserFeedBinding(root as android.widget.RelativeLayout, root.findViewById(R.id.tabs), root.findViewById(R.id.pager))
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // FragmentStateAdapter(this) ties the pages to this fragment's child fragment manager and
        // lifecycle. Position 0 creates MatchesTabFragment and every other position
        // InstaChatFragment.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) MatchesTabFragment() else InstaChatFragment()
        }
        // attach needs the pager to have its adapter already, which is why the adapter is set
        // first. It titles tab 0 with R.string.matches and tab 1 with R.string.instachats_string.
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            tab.text = getString(if (position == 0) R.string.matches else R.string.instachats_string)
        }.attach()
        // The premium type is read once, when the view is created. A null result reaches the
        // listener as the empty string, and later changes to the current user do not reach it.
        val premiumType = ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value)
        binding.tabs.addOnTabSelectedListener(ChatTabSelectedListener(this, premiumType ?: ""))
        // Observing with viewLifecycleOwner ends the subscription when the view is destroyed, so a
        // recreated view does not stack observers.
        homeViewModel.hasNewConversations.observe(viewLifecycleOwner, ViewStateObserver(this, 6))
    }

    /**
     * Opens the conversation once this screen is the current destination.
     */
    fun openConversation(conversation: ConversationModel) {
        // The flag is set at once, but navigation waits in launchWhenResumed until the fragment is
        // resumed. The launch belongs to the fragment's lifecycleScope, so it is cancelled if the
        // fragment is destroyed first.
        tabsViewModel.isChatTabPending = true
        lifecycleScope.launchWhenResumed { NavigateToChatSuspendLambda(this@UserFeedFragment, conversation)() }
    }
}
