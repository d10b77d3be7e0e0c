package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.repository.ChatRepository
import app.chat.repository.GetPreviousConversationsCoroutine
import app.chat.repository.GetPreviousMatchesCoroutine
import app.chat.repository.conversationsSuspend
import app.chat.repository.matchesSuspend
import app.livedata.SingleLiveEvent
import api.response.ApiResult
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.UserMatchesModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import prefs.DuaSharedPrefs
import user.UserRepository

/**
 * State of the chat tab: the horizontal list of new matches and the list of recent conversations,
 * each with its paging cursor, plus the search and filter modes. The activity owns it, so the
 * chat tab keeps its lists while the user moves between tabs.
 */
class MatchesTabViewModel(
    val chatRepository: ChatRepository,
    val userRepository: UserRepository,
    val duaSharedPrefs: DuaSharedPrefs,
) : ViewModel() {

    val repository: ChatRepository get() = chatRepository
    val featureToggles: DuaSharedPrefs get() = duaSharedPrefs

    /** New matches, newest first. */
    val matchesLiveData = MutableLiveData<List<UserMatchesModel>>()
    val matches: MutableLiveData<List<UserMatchesModel>> get() = matchesLiveData
    val allUserMatches: MutableLiveData<List<UserMatchesModel>> get() = matchesLiveData
    val firstList: MutableLiveData<List<UserMatchesModel>> get() = matchesLiveData
    val secondList = MutableLiveData<List<UserMatchesModel>>()
    val conversationTabLiveData = MutableLiveData<List<UserMatchesModel>>()

    /** Recent conversations; empty until the first page loads, so the list shows its header row (which starts that load). */
    val conversationsLiveData = MutableLiveData<List<ConversationModel>>(emptyList())
    val conversations: MutableLiveData<List<ConversationModel>> get() = conversationsLiveData
    val allItems: MutableLiveData<List<ConversationModel>> get() = conversationsLiveData

    /** The lists shown while a filter is applied. */
    val filteredItems = MutableLiveData<List<ConversationModel>>()
    val filteredUserMatches = MutableLiveData<List<UserMatchesModel>>()
    val filteredMatches: MutableLiveData<List<UserMatchesModel>> get() = filteredUserMatches

    val loadingEvent = MutableLiveData<Boolean>()
    val loadingMoreEvent = MutableLiveData<Boolean>()
    val noConnectivityEvent = SingleLiveEvent<Boolean>()
    val noConnectivity: SingleLiveEvent<Boolean> get() = noConnectivityEvent
    val emptyStateVisible = MutableLiveData<Boolean>()
    val showEmptyState: MutableLiveData<Boolean> get() = emptyStateVisible
    val unreadVisible = MutableLiveData<Boolean>()
    val conversationsLoaded = MutableLiveData<Boolean>()
    val unreadCounter = MutableLiveData(0)
    val listUpdatedEvent = SingleLiveEvent<Void>()
    val openConversationEvent = SingleLiveEvent<ConversationModel>()

    /** A conversation waiting to be opened once the chat tab shows. */
    val chatTabSelection = MutableLiveData<ConversationModel?>()
    var isChatTabPending = false

    var isLoading = false
    var isLoadingMore = false
    private var isLoadingMoreConversations = false
    var isSearching = false
    var isFilteredMode = false
    var isSecondTab = false
    var isMatchesTab = false
    var isConversationTab = false
    var searchOpen = false
    var searchActive: Boolean
        get() = searchOpen
        set(value) { searchOpen = value }
    var isInitialized = false
    var hasLoaded = false
    var isPaused = false

    var matchesNextCursor: String? = null
    var cursor: String?
        get() = matchesNextCursor
        set(value) { matchesNextCursor = value }
    var nextPageToken: String?
        get() = matchesNextCursor
        set(value) { matchesNextCursor = value }
    var secondCursor: String? = null
    var conversationsNextCursor: String? = null
    var nextCursor: String?
        get() = conversationsNextCursor
        set(value) { conversationsNextCursor = value }
    var searchNextPageToken: String? = null
    val isLastPage: Boolean get() = matchesNextCursor == null

    var unreadCount = 0
    var lastUpdated = 0L
    var lastRefreshTime = 0L
    var lastMatchesFetchTime = 0L
    var lastConversationsFetchTime = 0L

    private val currentUserId: String
        get() = userRepository.userLiveData.value?.cognitoUserId ?: ""

    @JvmName("updateLoading")
    fun setLoading(loading: Boolean) {
        isLoading = loading
        loadingEvent.value = loading
    }

    @JvmName("updateLoadingMore")
    fun setLoadingMore(loading: Boolean) {
        isLoadingMore = loading
        loadingMoreEvent.value = loading
    }

    /**
     * Reloads the first page of matches: the stored page first, then the network page.
     */
    fun refreshMatches() {
        viewModelScope.launch(Dispatchers.IO) {
            flow { matchesSuspend(true, false, chatRepository, currentUserId, null) }
                .catch { error ->
                    withContext(Dispatchers.Main) {
                        setLoading(false)
                        if (error is NoConnectivityException) noConnectivityEvent.value = true
                    }
                }
                .collect { withContext(Dispatchers.Main) { MatchesTabResultHandler(it, this@MatchesTabViewModel).run() } }
        }
    }

    /**
     * Reloads the first page of conversations: the stored page first, then the network page.
     */
    fun refreshConversations() {
        viewModelScope.launch(Dispatchers.IO) {
            flow { conversationsSuspend(true, false, chatRepository, currentUserId, null) }
                .catch { error ->
                    withContext(Dispatchers.Main) {
                        setLoading(false)
                        if (error is NoConnectivityException) noConnectivityEvent.value = true
                    }
                }
                .collect {
                    withContext(Dispatchers.Main) { MatchesTabInitDataLambda(it, this@MatchesTabViewModel)() }
                }
            withContext(Dispatchers.Main) { isInitialized = true }
        }
    }

    /**
     * Loads the next page of matches, unless one is loading or the last page was reached.
     */
    fun loadNextPage() {
        val nextCursor = matchesNextCursor ?: return
        if (isLoadingMore) return
        setLoadingMore(true)
        viewModelScope.launch(Dispatchers.IO) {
            LoadMoreMatchesCoroutine(this@MatchesTabViewModel, currentUserId, nextCursor, false).invokeSuspend()
            withContext(Dispatchers.Main) { setLoadingMore(false) }
        }
    }

    /**
     * Loads the next page of conversations.
     */
    fun loadMoreConversations() {
        val nextCursor = conversationsNextCursor ?: return
        if (isLoadingMoreConversations) return
        isLoadingMoreConversations = true
        viewModelScope.launch(Dispatchers.IO) {
            LoadMoreConversationsLambda(this@MatchesTabViewModel, currentUserId, nextCursor, false)()
            withContext(Dispatchers.Main) { isLoadingMoreConversations = false }
        }
    }

    /**
     * Puts the matches and conversations that arrived while the tab was away in front of the
     * lists.
     */
    fun mergePrevious() {
        viewModelScope.launch(Dispatchers.IO) {
            flow<ApiResult<List<UserMatchesModel>>> { GetPreviousMatchesCoroutine(currentUserId, chatRepository)(this) }
                .catch { it.printStackTrace() }
                .collect { withContext(Dispatchers.Main) { MergePreviousMatchesCoroutine(it, this@MatchesTabViewModel)() } }
            flow<ApiResult<List<ConversationModel>>> { GetPreviousConversationsCoroutine(currentUserId, chatRepository)(this) }
                .catch { it.printStackTrace() }
                .collect { withContext(Dispatchers.Main) { MergePreviousConversationsCoroutine(it, this@MatchesTabViewModel)() } }
        }
    }

    fun updateMatches(matches: List<UserMatchesModel>) {
        if (isFilteredMode) filteredUserMatches.value = matches else matchesLiveData.value = matches
    }

    fun updateFirstList(matches: List<UserMatchesModel>) {
        matchesLiveData.value = matches
    }

    fun updateSecondList(matches: List<UserMatchesModel>) {
        secondList.value = matches
    }

    fun updateConversations(conversations: List<ConversationModel>) {
        if (isFilteredMode) filteredItems.value = conversations else conversationsLiveData.value = conversations
    }

    fun updatedConversations(conversations: List<ConversationModel>) = updateConversations(conversations)

    fun updateList(conversations: List<ConversationModel>) = updateConversations(conversations)

    @Suppress("UNCHECKED_CAST")
    fun setMatches(matches: List<Any>) {
        matchesLiveData.value = matches as List<UserMatchesModel>
    }

    /**
     * Stores the given matches as the local first page.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun cacheMatches(matches: List<Any>) {
        chatRepository.matchesDao.updateData(matches as List<UserMatchesModel>)
    }

    /**
     * Opens the conversation with the given id once it is in the list.
     */
    fun setConversationId(conversationId: String) {
        conversationsLiveData.value?.firstOrNull { it.id == conversationId }?.let {
            openConversationEvent.value = it
        }
    }

    /**
     * Marks a conversation seen after a short delay, so the open animation is not disturbed.
     */
    fun markConversationSeen(conversationId: String) {
        viewModelScope.launch { MarkSeenAfterDelayJob(this@MatchesTabViewModel, conversationId).run() }
    }

    fun markConversationSeen(conversationId: String?, seen: Int) {
        updateConversation(conversationId, seen)
    }

    /**
     * Sets the seen state of one conversation and stores it.
     */
    fun updateConversation(conversationId: String?, seen: Int) {
        val list = conversationsLiveData.value ?: return
        val conversation = list.firstOrNull { it.id == conversationId } ?: return
        conversation.seen = seen
        conversationsLiveData.value = ArrayList(list)
        viewModelScope.launch(Dispatchers.IO) { chatRepository.insertConversation(conversation) }
    }

    /**
     * Drops the match and the conversation with the user from the lists and from the store.
     */
    fun unMatch(conversation: ConversationModel) {
        removeConversation(conversation)
        matchesLiveData.value?.let { list -> matchesLiveData.value = list.filter { it.user.cognitoUserId != conversation.userId } }
        viewModelScope.launch(Dispatchers.IO) { chatRepository.deleteMatchByUserId(conversation.userId) }
    }

    fun removeConversation(conversation: ConversationModel) {
        conversationsLiveData.value?.let { list -> conversationsLiveData.value = list.filter { it.id != conversation.id } }
        viewModelScope.launch(Dispatchers.IO) { chatRepository.deleteConversationById(conversation.id) }
    }

    /**
     * Drops a match that arrived as a notification once it has been handled.
     */
    fun removeNotification(matchId: Int?) {
        matchesLiveData.value?.let { list -> matchesLiveData.value = list.filter { it.id != matchId } }
    }

    fun bumpCounter(count: Int) {
        unreadCounter.value = (unreadCounter.value ?: 0) + count
    }

    fun onListUpdated() {
        hasLoaded = true
    }

    fun notifyChanged() {
        isLoading = false
    }

    fun startSearch() {
        searchNextPageToken = null
    }

    fun resetFilter() {
        isFilteredMode = false
        filteredItems.value = emptyList()
        filteredUserMatches.value = emptyList()
    }

    fun clearState() {
        isSearching = false
        searchOpen = false
        searchNextPageToken = null
        resetFilter()
    }
}
