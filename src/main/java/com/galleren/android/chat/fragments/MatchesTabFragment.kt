/*
 * Shows the chat tab as one RecyclerView whose row 0, built by MessagesAdapter, carries the nested
 * matches list, the counters and the search, and whose later rows are the conversations. onAttach
 * takes the view model factory from HomeActivity, and the view models are scoped to that activity,
 * so they are shared with HomeActivity itself. onViewCreated builds the adapter and subscribes
 * observer objects, each given this fragment and an index, to LiveData from three view models. The
 * adapter reports refresh, first load and search through the MatchesCallbacks overrides, while
 * taps and long-presses come back through openConversation and showConversationOptions.
 */
package com.galleren.android.chat.fragments

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import analytics.ChatEntryPoint
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import app.chat.adapters.MatchClickListener
import app.chat.adapters.MatchesAdapter
import app.chat.adapters.MessagesAdapter
import app.chat.ui2.ChatObserver
import app.chat.ui2.MatchesObserver
import app.chat.ui2.MatchesObserver2
import app.chat.ui2.MatchesObserver3
import app.chat.ui2.MatchesTabObserver
import app.chat.ui2.MatchesTabObserver2
import app.chat.ui2.MatchesUpdateObserver
import app.chat.ui2.ObserverDispatcher
import app.chat.viewmodel.MatchesTabViewModel
import app.home.viewmodel.HomeViewModel
import app.notification.PushTapHandler
import app.social.SendMessageRequest
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import report.ReportViewModel

/**
 * The matches and conversations tab of the chat screen: a list whose first row holds the new
 * matches and the search, followed by the recent conversations.
 */
class MatchesTabFragment : Fragment(), MessagesAdapter.MatchesCallbacks {

    /**
     * The views of fragment_matches_tab.
     */
    class Binding(val root: View) {
        /**
         * Each lookup is assigned to a non-null type, so an id missing from fragment_matches_tab
         * makes constructing Binding throw a NullPointerException.
         */
        val swipeRefresh: SwipeRefreshLayout = root.findViewById(R.id.swipeRefresh)
        val content: View = root.findViewById(R.id.content)
        val messagesList: RecyclerView = root.findViewById(R.id.messagesList)
        val filterButton: View = root.findViewById(R.id.filterButton)
        val noInternetLayout: View = root.findViewById(R.id.noInternetLayout)
        /**
         * Only the root of the included refreshList layout is kept; none of its child views are
         * looked up.
         */
        val refreshList: Included = Included(root.findViewById(R.id.refreshList))
    }

    class Included(val root: View)

    /**
     * Non-null only between onCreateView and onDestroyView; the view accessors below use safe
     * calls, so they return null outside that window.
     */
    var binding: Binding? = null

    /**
     * Assigned in onAttach; the view model delegates read it on first access, so no view model may
     * be touched before onAttach.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    /**
     * Scoped to HomeActivity, so the lists survive switching tabs.
     */
    val matchesViewModel: MatchesTabViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * Same class and same activity store as HomeActivity's homeViewModel, so both resolve to one
     * instance; matchesViewModel is likewise the instance HomeActivity calls feedViewModel.
     */
    val homeViewModel: HomeViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * Also activity-scoped; observeMessageState clears and re-adds this view model's reportState
     * observers for every report.
     */
    private val reportViewModel: ReportViewModel by viewModels({ requireActivity() }) { viewModelFactory }

    /**
     * Assigned in onViewCreated; onMatchesLoaded throws UninitializedPropertyAccessException if it
     * runs before that.
     */
    lateinit var messagesAdapter: MessagesAdapter

    /** The search query kept while the search row is recreated. */
    var searchQuery: String? = null

    /** The first row of the list: new matches, counters and the search. */
    val firstItemView: View?
        get() = binding?.messagesList?.layoutManager?.findViewByPosition(0)
    /**
     * Every accessor searches row 0 anew at each call; findViewByPosition returns null when that
     * row is not laid out, for example after scrolling it off screen, so callers must accept null.
     */
    val searchAnchorView: View?
        get() = firstItemView?.findViewById(R.id.matches_search_text)
    val searchView: SearchView?
        get() = firstItemView?.findViewById(R.id.searchView)
    /**
     * The same lookup as searchView.
     */
    val searchView2: SearchView?
        get() = searchView
    /**
     * The nested horizontal list inside row 0, not messagesList itself.
     */
    val recyclerView: RecyclerView?
        get() = firstItemView?.findViewById(R.id.list)
    val unreadCounterView: View?
        get() = firstItemView?.findViewById(R.id.unread_counter)
    val matchesCounterView: View?
        get() = firstItemView?.findViewById(R.id.matches_counter)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException unless the host is a HomeActivity.
        viewModelFactory = (requireActivity() as HomeActivity).viewModelFactory
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot false: the container only supplies layout params, and the fragment manager
        // adds the view.
        binding = Binding(inflater.inflate(R.layout.fragment_matches_tab, container, false))
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        // The fragment is passed twice; it implements MessagesAdapter.MatchesCallbacks, whose
        // overrides are below. The first name is read once here and becomes "" when the user is
        // not loaded yet.
        messagesAdapter = MessagesAdapter(
            // a new match has no conversation yet: it opens as from the match view, and the first message creates it
            MatchesAdapter(MatchClickListener { match -> openConversation(PushTapHandler.conversationOf(match)) }, matchesViewModel),
            matchesViewModel,
            MessagesAdapter.ClickListener { conversation -> openConversation(conversation) },
            MessagesAdapter.ProfileClickListener { conversation -> showConversationOptions(conversation) },
            homeViewModel.currentUser.value?.firstName ?: "",
            this,
            this,
        )
        binding.messagesList.layoutManager = LinearLayoutManager(requireContext())
        binding.messagesList.adapter = messagesAdapter
        // A pull-to-refresh reloads both lists through onRefresh and refreshList.
        binding.swipeRefresh.setOnRefreshListener { onRefresh() }

        // Every observer uses viewLifecycleOwner, so it detaches at onDestroyView; a new view then
        // subscribes afresh instead of stacking on the old subscriptions.
        matchesViewModel.loadingEvent.observe(viewLifecycleOwner, ChatObserver(this, 0))
        reportViewModel.suspensionDate.observe(viewLifecycleOwner, ChatObserver(this, 1))
        // the empty state shows only while there are no matches for the first row; matches arriving hide it
        matchesViewModel.emptyStateVisible.observe(viewLifecycleOwner) { MatchesTabObserver(this, 0).onChanged(it && matchesViewModel.matchesLiveData.value.isNullOrEmpty()) }
        // A second subscription to matchesLiveData, besides MatchesObserver2 below; both run on
        // every change, and this one only hides an empty state that is still flagged visible.
        matchesViewModel.matchesLiveData.observe(viewLifecycleOwner) { if (!it.isNullOrEmpty() && matchesViewModel.emptyStateVisible.value == true) resetUi() }
        matchesViewModel.conversationsLiveData.observe(viewLifecycleOwner, MatchesTabObserver(this, 1))
        matchesViewModel.filteredItems.observe(viewLifecycleOwner, MatchesObserver3(this, 1))
        // Both view models' openConversationEvent feed the same observer class with index 0, so an
        // open requested through either one is handled the same way.
        matchesViewModel.openConversationEvent.observe(viewLifecycleOwner, MatchesObserver3(this, 0))
        homeViewModel.openConversationEvent.observe(viewLifecycleOwner, MatchesObserver3(this, 0))
        matchesViewModel.noConnectivityEvent.observe(viewLifecycleOwner, MatchesObserver2(this, 0))
        matchesViewModel.matchesLiveData.observe(viewLifecycleOwner, MatchesObserver2(this, 1))
        matchesViewModel.filteredUserMatches.observe(viewLifecycleOwner, MatchesTabObserver2(this, 2))
        matchesViewModel.listUpdatedEvent.observe(viewLifecycleOwner, MatchesTabObserver2(this, 0))
        homeViewModel.currentUser.observe(viewLifecycleOwner, MatchesObserver(this, 0))
        homeViewModel.userMatchesList.observe(viewLifecycleOwner, MatchesTabObserver2(this, 1))
        homeViewModel.badgeUpdate.observe(viewLifecycleOwner, MatchesUpdateObserver(this, 0))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the return from an opened conversation.
        matchesViewModel.mergePrevious()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Detaching the adapter first unregisters the RecyclerView's data observer, so the adapter
        // this fragment keeps no longer reaches into the destroyed view.
        binding?.messagesList?.adapter = null
        binding = null
    }

    /**
     * Opens a conversation through the user feed that hosts this tab.
     */
    fun openConversation(conversation: ConversationModel) {
        (parentFragment as? com.galleren.android.user_feed.UserFeedFragment)?.openConversation(conversation)
        // The open happens first; a null id only skips marking it seen. If the parent is not a
        // UserFeedFragment, nothing opens but the conversation is still marked.
        matchesViewModel.markConversationSeen(conversation.id ?: return)
    }

    /**
     * The options sheet of a long-pressed conversation (ConversationMenuHandler): mark as unread while it is seen,
     * unmatch, and report unless the last message is the user's own.
     */
    fun showConversationOptions(conversation: ConversationModel) {
        // If the current user is not loaded, the right side is null, so mine is true only when
        // lastMessageSender is also null.
        val mine = conversation.lastMessageSender == homeViewModel.currentUser.value?.cognitoUserId
        val tag = "ConversationsLongClickBottomSheetFragment"
        // A second long-press while the sheet is showing finds it by tag and returns, so only one
        // sheet opens.
        if (childFragmentManager.findFragmentByTag(tag) != null) return
        MessageOptionsFragment().apply {
            listener = ConversationMenuHandler(this@MatchesTabFragment, conversation)
            // The combined case must come first, or seen == 0 would match READ and the report
            // would stay offered. For example, seen 0 with another user's last message gives READ,
            // and seen 1 with the user's own gives NO_REPORT.
            status = when {
                conversation.seen == 0 && mine -> MessageOptionsFragment.ReadStatus.UNREAD_NO_REPORT
                conversation.seen == 0 -> MessageOptionsFragment.ReadStatus.READ
                mine -> MessageOptionsFragment.ReadStatus.NO_REPORT
                else -> MessageOptionsFragment.ReadStatus.UNREAD
            }
        }.show(childFragmentManager, tag)
    }

    fun scrollListToTop() {
        // Scrolls the outer list, not the nested matches row.
        binding?.messagesList?.scrollToPosition(0)
    }

    /**
     * Reloads both lists from the first page.
     */
    fun refreshList() {
        // Conversations are requested before matches; both start from the first page.
        matchesViewModel.refreshConversations()
        matchesViewModel.refreshMatches()
    }

    fun reloadMatches() {
        // Conversations are not reloaded here.
        matchesViewModel.refreshMatches()
    }

    /**
     * Hides the empty state once matches arrive.
     */
    fun resetUi() {
        // When row 0 is not laid out, only the view model flag changes and the view keeps its
        // visibility.
        firstItemView?.findViewById<View>(R.id.initial_list_empty_view)?.visibility = View.GONE
        matchesViewModel.showEmptyState.value = false
    }

    /**
     * Shows the newest match at the start of the matches row.
     */
    suspend fun matchesTabRoutine() {
        // Scrolls the nested matches row through recyclerView; it does nothing when row 0 is not
        // laid out.
        recyclerView?.scrollToPosition(0)
    }

    suspend fun onMatchesLoaded() {
        // ArrayList copies the current value, so the adapter's list is a separate list from the
        // LiveData value; null becomes an empty list.
        messagesAdapter.setMatches(ArrayList(matchesViewModel.matchesLiveData.value.orEmpty()))
    }

    suspend fun loadMoreMatches() {
        matchesViewModel.loadNextPage()
    }

    fun trackReportPopup(parameterName: TrackingEvent) {
        // Logs one event whose single parameter, named by the given TrackingEvent, has the count
        // 1.
        logEnumEventWithParams(
            AnalyticsEvent.REPORT_POPUP_IN_MESSAGES,
            mapOf(parameterName.value to 1L)
        )
    }

    fun reportProfile(reportReasonsValues: String) {
        // The premium type is resolved from the current user and may be based on null when the
        // user is not loaded.
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.REPORT_PROFILE,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to ClevertapEvents.resolvePremiumType(homeViewModel.currentUser.value),
                ClevertapEventPropertyEnum.REPORT_SOURCE.propertyName to ChatEntryPoint.MESSAGE_LIST.values,
                ClevertapEventPropertyEnum.REPORT_REASONS.propertyName to reportReasonsValues,
            )
        )
    }

    /**
     * Sends a report and removes the conversation once the server accepts it.
     */
    fun observeMessageState(request: SendMessageRequest, conversation: ConversationModel) {
        // Removes every reportState observer owned by this view, so only the dispatcher for the
        // newest conversation receives results.
        reportViewModel.reportState.removeObservers(viewLifecycleOwner)
        // A result left from an earlier report, delivered while the observer attaches, is ignored.
        val dispatcher = ObserverDispatcher(1, this, conversation)
        // On an active owner, observe delivers the stored value synchronously, before the next
        // line runs; attached is still false at that moment, so the stale result is dropped and
        // only later results reach the dispatcher.
        var attached = false
        reportViewModel.reportState.observe(viewLifecycleOwner) { if (attached) dispatcher.onChanged(it) }
        attached = true
        // The request is sent after the observer is in place, so its result cannot arrive
        // unobserved.
        reportViewModel.reportUser(request)
    }

    override fun onRefresh() {
        // The swipe refresh and this callback both go through refreshList.
        refreshList()
    }

    override fun onInitialLoad() {
        // Only the first load fetches; rebinding row 0 afterwards finds the view model initialized
        // and sends no request.
        if (!matchesViewModel.isInitialized) {
            refreshList()
        }
    }

    override fun onSearchCleared() {
        // Only the stored query is cleared; no list is reloaded here.
        searchQuery = null
    }

    override fun onSearch(query: String?, pageToken: String?) {
        // The token is stored on the view model before loadNextPage is called; the query itself is
        // not passed on from here.
        matchesViewModel.searchNextPageToken = pageToken
        matchesViewModel.loadNextPage()
    }

    override fun onQueryChanged(query: String) {
        // Kept so a recreated search row can show the text again.
        searchQuery = query
    }

    /**
     * Runs the matches routine once the fragment is resumed.
     */
    class ResumedTask(private val fragment: MatchesTabFragment, private val job: Job?) : suspend (CoroutineScope) -> Unit {
        override suspend fun invoke(scope: CoroutineScope) {
            // Only calls matchesTabRoutine, which scrolls the nested matches row to its start.
            fragment.matchesTabRoutine()
        }
    }

    /**
     * Passes the query on once the user stopped typing for a moment; a new keystroke cancels the
     * pending one.
     */
    class DebouncingQueryTextListener(
        lifecycle: Lifecycle,
        private val viewModel: MatchesTabViewModel,
        private val onDebouncingQueryTextChange: (String?) -> Unit,
    ) : SearchView.OnQueryTextListener {
        /**
         * The lifecycle's scope is cancelled when that lifecycle is destroyed, so a pending
         * delivery ends with it.
         */
        private val coroutineScope = lifecycle.coroutineScope
        /**
         * Holds the one pending delivery; each keystroke replaces it.
         */
        private var searchJob: Job? = null

        /**
         * Returning false leaves submit to SearchView's default handling.
         */
        override fun onQueryTextSubmit(query: String?): Boolean = false

        override fun onQueryTextChange(newText: String?): Boolean {
            // For example, typing "a" and then "ab" within 500 ms cancels the first job, so only
            // "ab" is delivered, 500 ms after the last key. Null text starts a job that does
            // nothing; "" is delivered like any other text.
            searchJob?.cancel()
            searchJob = coroutineScope.launch {
                newText?.let {
                    delay(DEBOUNCE_PERIOD)
                    onDebouncingQueryTextChange(newText)
                }
            }
            // False lets SearchView go on with its own handling of the change.
            return false
        }
    }

    companion object {
        /** The index observers pass when a change needs no list position. */
        const val NO_OP_INDEX = -1

        /**
         * Milliseconds the text must stay unchanged before it is passed on.
         */
        private const val DEBOUNCE_PERIOD = 500L

        /**
         * Enables or disables a view and every view inside it.
         */
        @JvmStatic
        fun setEnabledRecursive(view: View, enabled: Boolean) {
            view.isEnabled = enabled
            // Recursion runs depth-first through every descendant, so enabling a parent also
            // re-enables children that had been disabled on their own.
            if (view is ViewGroup) {
                for (i in 0 until view.childCount) {
                    setEnabledRecursive(view.getChildAt(i), enabled)
                }
            }
        }
    }
}
