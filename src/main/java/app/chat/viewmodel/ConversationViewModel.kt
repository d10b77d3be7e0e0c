/*
 * Keeps the message list of one open chat conversation and keeps it in step with the repository
 * and the chat socket. Init loads the newest messages, looks up the conversation token, loads the
 * draft and a first page, then connects the socket and registers this object as a listener until
 * onCleared. Outgoing messages are put at the head of the list and sent either over the socket by
 * prependMessage or through the API by sendMessage; resendMessage picks the route. Socket
 * confirmations and errors find the local message by its event id and call replaceMessage or
 * markMessageFailed. The shared state is messages (newest first), conversation and
 * conversationToken, and list changes are announced through listChanged, listUpdated or
 * likeChanged.
 */
package app.chat.viewmodel

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.chat.repository.ChatRepository
import app.livedata.SingleLiveEvent
import user.UserRepository
import app.util.AppUtils
import analytics.ClevertapEvents
import chatsocket.ChatWebSocket
import com.galleren.android.R
import com.galleren.android.api.socket.model.CreateMessageModel
import com.galleren.android.api.socket.model.DataCreateMessage
import com.galleren.android.api.socket.model.ErrorChatWebSocketModel
import com.galleren.android.api.socket.model.LikedMessageStateChanged
import com.galleren.android.api.socket.model.NewConversationTokenModel
import com.galleren.android.api.socket.model.OutputActionsEnum
import com.galleren.android.api.socket.model.PayloadCreateMessage
import com.galleren.android.api.socket.model.WebSocketMessageModel
import com.galleren.android.api.socket.model.mapToMessageModel
import com.galleren.android.base.models.UserModel
import com.galleren.android.chat.model.ConversationListResponseModel
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.chat.model.MessageDraftModel
import com.galleren.android.chat.model.MessageModelResponse
import com.galleren.android.exceptions.ConversationsException
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import app.chat.repository.GetMessageByIdCoroutine
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification2.NotificationStrings
import app.social.ConversationKind
import app.social.MessageType
import timber.log.Timber
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import chatsocket.ChatWebSocket.ChatWebSocketListener

/**
 * Init dereferences conversation with !!, so a null conversation throws during construction;
 * conversation must be non-null and should carry an id for anything to load.
 */
class ConversationViewModel(
    val chatRepository: ChatRepository,
    val userRepository: UserRepository,
    duaSharedPrefs : NotificationStrings,
    conversation: ConversationModel?
) : ViewModel(), ChatWebSocketListener {
    val user: LiveData<UserModel> = userRepository.userLiveData
    /**
     * Set first from getConversationsWithTokens. It is then overwritten by a token in the messages
     * response, by a NewConversationToken socket event or by a resend response, and it is passed
     * to getMessages, sendMessage and the socket payload.
     */
    var conversationToken: String? = null
    val newMessageEvent = SingleLiveEvent<Boolean>()
    val messageEvent = SingleLiveEvent<MessageModel>()
    val snackbarEvent = SingleLiveEvent<ConversationItemSource>()
    val loading = MutableLiveData<Boolean>()
    val typingEvent = SingleLiveEvent<Boolean>()
    val reconnectEvent = SingleLiveEvent<Boolean>()
    val refreshEvent = SingleLiveEvent<Void>()
    val listUpdated = SingleLiveEvent<Void>()
    /**
     * Set to the nextCursor of the last, oldest item of the most recent page, or null when that
     * page was empty.
     */
    var lastMessageId: String? = null
    var hasMore = false
    val scrollToBottomEvent = SingleLiveEvent<Void>()
    val listChanged = SingleLiveEvent<Void>()
    val likeChanged = SingleLiveEvent<Void>()
    val newMessageLive = SingleLiveEvent<MessageModel>()
    val conversationOpen = SingleLiveEvent<Boolean>()
    val typingVisible = SingleLiveEvent<Boolean>()
    val instantChatBanner = SingleLiveEvent<Boolean>()
    val callsEnabledEvent = SingleLiveEvent<Boolean>()
    val nameEvent = SingleLiveEvent<String>()
    val callsVisible = SingleLiveEvent<Boolean>()
    val conversationErrorEvent = SingleLiveEvent<Void>()
    val draftMessage = MutableLiveData<String>()
    val blockedEvent = SingleLiveEvent<Void>()
    val conversationNameEvent = SingleLiveEvent<String>()
    val avatarEvent = SingleLiveEvent<String>()
    val deleteEvent = SingleLiveEvent<Void?>()
    val newMessageIndicatorEvent = SingleLiveEvent<Void?>()

    /**
     * Replaced as a whole by setConversationId; other code mutates its fields in place.
     */
    var conversation :  ConversationModel? = conversation
    var unreadCount = 0
    /**
     * Counts the loaded messages whose time is later than the newest message held before the load.
     */
    var newMessageCount = 0
    /**
     * Index 0 is the newest message: inserts go to position 0, and merges sort by descending time.
     */
    var messages = arrayListOf<MessageModel>()

    companion object {
        // Puts the message at the head, dropping any older copy with the same id, and posts
        // listChanged. It then sends a CREATE_MESSAGE frame over the socket with the message id as
        // event id, so onMessageSent can later find the message by that id. For example, with [B
        // from u1, A] and a new C from u1, the result is [C, B with fullyRounded true, A]. It
        // needs ChatWebSocket.webSocketClient to be non-null.
        fun prependMessage(viewModel: ConversationViewModel, message: MessageModel) {
            if (viewModel.messages.isEmpty()) {
                viewModel.messages = arrayListOf(message)
            } else {
                // A resent message already sits in the list, so removing its id first keeps it
                // from showing twice.
                viewModel.messages.removeAll { msg -> msg.id == message.id }

                // If message list is now empty, add message to the beginning.
                val list = viewModel.messages
                // Removing the duplicate may have emptied the list; in that case there is no
                // previous head to adjust.
                if (list.isEmpty()) {
                    viewModel.messages = arrayListOf(message)
                } else {
                    // The old head is replaced by a copy whose fullyRounded flag records whether
                    // it has the same sender as the new message.
                    val previous = list[0].copy()
                    previous.fullyRounded = previous.senderUserId == message.senderUserId
                    list[0] = previous
                    list.add(0, message)
                    viewModel.messages = list
                }
            }
            viewModel.listChanged.postValue(null)
            val data = DataCreateMessage(message.type, message.content)
            val payload = PayloadCreateMessage(message.conversationId, viewModel.conversationToken, data)
            // The message id becomes the event id that the server echoes back; onMessageSent and
            // the error callbacks look the message up by it.
            val model = CreateMessageModel(OutputActionsEnum.CREATE_MESSAGE.value, message.id, payload)
            val jsonStr = Gson().toJson(model)
            ChatWebSocket.webSocketClient!!.send(jsonStr)
        }
    }

    init {
        Timber.tag("CONVERSATIONID")
        Timber.d("conversationId " + conversation + ": ")
        // Conversations opened from the match view skip this load. Others with an id load their
        // latest messages, stamped with the current time.
        if (!conversation!!.isFromMatchView) {
            conversation.id?.let {
                val currentTimeMillis = System.currentTimeMillis()
                viewModelScope.launch(Dispatchers.IO) {
                    LoadLatestMessagesCoroutine(this, this@ConversationViewModel, it, currentTimeMillis)()
                }
            }
        }
        // The token is fetched before getMessages in the same coroutine, so the first page request
        // already carries it.
        viewModelScope.launch(Dispatchers.IO) {
            if (this@ConversationViewModel.conversation != null) {
                val id = this@ConversationViewModel.conversation!!.id
                id?.let {
                    val results = chatRepository.getConversationsWithTokens(it)
                    this@ConversationViewModel.conversationToken = results.values.firstOrNull()?.token
                    Timber.tag("TOKENTAG")
                    Timber.d("getConversationsWithTokens: ${results.keys}")
                }
            }
            this@ConversationViewModel.conversation.let { model ->
                model?.id?.let {
                    // The draft loads in its own coroutine so it does not wait for the message
                    // page.
                    viewModelScope.launch(Dispatchers.IO) {
                        GetDraftMessageCoroutine(this@ConversationViewModel, it)()
                    }
                    // Requests the first page of 20 with no cursors. Thrown errors go to
                    // LoadErrorCollector and emitted results go to MessagesEmitter.
                    chatRepository.getMessages(conversationToken, model.id!!, 20, null, null)
                        .catch { LoadErrorCollector(this@ConversationViewModel)(this, it) }
                        .collect(
                            MessagesEmitter(this@ConversationViewModel)
                        )
                }
            }
        }
        // The socket is connected before this object is registered; onCleared removes the
        // registration.
        ChatWebSocket.connectWebSocket()
        ChatWebSocket.listeners.add(this)
    }


    /**
     * Handles exceptions thrown by the messages flow on the main thread. A ConversationsException
     * fires conversationErrorEvent and leaves loading unchanged; any other error shows a generic
     * message and clears loading.
     */
    private class LoadErrorCollector constructor(private val viewModel: ConversationViewModel) {
        suspend operator fun invoke(collector: FlowCollector<*>, it: Throwable) {
            withContext(Dispatchers.Main) {
                if (it is ConversationsException) {
                    viewModel.conversationErrorEvent.value = null
                } else {
                    LogHelper.postEvent(R.string.something_happened, 0, Handler(Looper.getMainLooper()))
                    viewModel.loading.postValue(false)
                }
            }
        }
    }


    /**
     * Turns each ApiResult from getMessages into state: Loading sets the spinner, Error shows a
     * generic message, and Success adopts the token, merges the list and updates the cursor and
     * the new-message count. For example, if the newest held time was 1000 and the result times
     * are 1200, 1000 and 900, newMessageCount becomes 1. With an empty list the baseline is 0, so
     * every result counts.
     */
    private class MessagesEmitter constructor(private val viewModel: ConversationViewModel) : FlowCollector<ApiResult<ConversationListResponseModel>> {

        override suspend fun emit(value: ApiResult<ConversationListResponseModel>) {
            when (value) {
                is ApiResult.Success -> {
                    val resultList = value.data.messageList
                    val token = value.data.conversationToken
                    if (token != null) {
                        viewModel.conversationToken = token
                    }
                    // The baseline time is read before the merge replaces messages, and both run
                    // on the main thread, where the socket callbacks (which set LiveData values
                    // directly) also touch the list.
                    val previousNewest = withContext(Dispatchers.Main) {
                        val newest = viewModel.messages.firstOrNull()?.time ?: 0L
                        // A copy is passed because mergePendingMessages appends to the list it
                        // receives.
                        viewModel.mergePendingMessages(ArrayList(resultList))
                        newest
                    }
                    viewModel.loading.postValue(false)
                    viewModel.lastMessageId = if (resultList.isEmpty()) null else resultList.last().nextCursor
                    val newMessages = ArrayList<MessageModel>()
                    for (o in resultList) {
                        if (o.time > previousNewest) {
                            newMessages.add(o)
                        }
                    }
                    viewModel.newMessageCount = newMessages.size
                }
                is ApiResult.Error -> {
                    LogHelper.postEvent(R.string.something_happened, 0, Handler(Looper.getMainLooper()))
                    viewModel.loading.postValue(false)
                }
                ApiResult.Loading -> viewModel.loading.postValue(true)
            }
        }
    }

    /**
     * Builds the new list from the server results plus the local failed or pending messages, keeps
     * the first item for each id and sorts newest first. Server items come first, so a server copy
     * wins over a local one with the same id. For example, server [m3 at t30, m1 at t10] plus
     * pending p at t20 gives [m3, p, m1]. The list passed in is modified, and the result is
     * announced through listUpdated.
     */
    fun mergePendingMessages(resultList: ArrayList<MessageModel>) {
        val startNanos = System.currentTimeMillis()

        // Keep failed and pending messages, which the server list does not contain
        val pendingMessages = messages.filter { it.hasFailed || it.isPending }
        resultList.addAll(pendingMessages)
        val distinctItems = resultList
            .asSequence()
            .distinctBy(MessageIdSelector.ID_SELECTOR)
            .sortedWith(MessageDateComparator())
            .toCollection(ArrayList())
        val elapsed = System.currentTimeMillis() - startNanos
        Timber.tag("DISTINCT")
        Timber.d("Previous ${elapsed}")
        messages = distinctItems
        listUpdated.postValue(null)
    }

    /**
     * Key function for distinctBy; one shared instance is reused through ID_SELECTOR.
     */
    private class MessageIdSelector : Function1<MessageModel, String?> {
        override fun invoke(m: MessageModel): String? {
            return m.id
        }

        companion object {
            val ID_SELECTOR = MessageIdSelector()
        }
    }

    /**
     * The arguments are swapped in compareValues, so later times sort first; sortedWith is stable,
     * so equal times keep their merge order.
     */
    private class MessageDateComparator : Comparator<MessageModel> {
        override fun compare(o1: MessageModel, o2: MessageModel): Int {
            return compareValues(o2.time, o1.time)
        }
    }

    /**
     * Puts the message at the head the same way prependMessage does, then sends it through the API
     * instead of the socket and returns the raw result for the caller to act on. Instant chats use
     * sendInstaChatMessage with the user's premium type. Known conversations use sendMessage with
     * the token. A first message from the match view closes conversationOpen, posts the user id as
     * conversation name and uses sendMessageForFirstTime.
     */
    suspend fun sendMessage(message: MessageModel): ApiResult<MessageModelResponse> {
        if (messages.isNullOrEmpty()) {
            messages = arrayListOf(message)
        } else {
            messages.removeAll { msg -> msg.id == message.id }

            // If message list is now empty, add message to the beginning.
            val list = messages
            if (list.isEmpty()) {
                messages = arrayListOf(message)
            } else {
                val previous = list[0].copy()
                previous.fullyRounded = previous.senderUserId == message.senderUserId
                list[0] = previous
                list.add(0, message)
                messages = list
            }
        }
        listChanged.postValue(null)
        val params = mutableMapOf<String, String?>("content" to message.content, "type" to message.type)
        // Instant chat requests carry no eventId; every other route sends the local message id.
        if (conversation!!.type != ConversationKind.INSTANT_CHAT.value) {
            params["eventId"] = message.id
        }
        val premiumType = ClevertapEvents.resolvePremiumType(userRepository.userLiveData.value)
        return if (conversation?.type == ConversationKind.INSTANT_CHAT.value) {
            chatRepository.sendInstaChatMessage(
                conversation!!.id!!,
                premiumType,
                params
            )
        } else if (conversation?.isFromMatchView == false) {
            chatRepository.sendMessage(
                conversationToken,
                conversation!!.id!!,
                params
            )
        } else {
            conversationOpen.postValue(false)
            conversation?.userId?.let { conversationNameEvent.postValue(it) }
            chatRepository.sendMessageForFirstTime(
                conversation!!,
                params,
                premiumType,
                message
            )
        }
    }

    /**
     * Accepts only messages whose sender is the conversation's other user, so echoes of one's own
     * messages are dropped here. It updates the conversation summary, inserts the message at the
     * head unless its id is already present and triggers the follow-up updates. It sets LiveData
     * values directly, so it must run on the main thread.
     */
    override fun onNewMessage(json: WebSocketMessageModel) {
        val message = json.mapToMessageModel()
        if (message.senderUserId != conversation!!.userId) {
            return
        }
        conversation?.let {
            it.lastMessageText = message.content
            it.lastMessageSender = message.senderUserId
            it.lastMessageTime = message.time
            it.lastMessageType = message.type
            it.seen = 1
            it.isLoading = false
        }
        // Works on a copy, and messages is swapped for it only when an insert happens.
        val messageList = ArrayList(messages)
        if (!messageList.any { it.id == message.id }) {
            if (messageList.isNotEmpty()) {
                //Check if is same day
                val previous = messageList[0].copy()
                previous.fullyRounded = previous.senderUserId == message.senderUserId
                // The day and year flags compare against the previous head, the message just
                // before it in time.
                message.isSameDay = AppUtils.isSameDay(previous.time, message.time)
                message.isSameYear = AppUtils.isSameYear(previous.time, message.time)
                messageList[0] = previous
                messageList.add(0, message)
            } else {
                // With no previous message, the day header is always shown and the year is
                // compared with the current time.
                message.isSameDay = false
                message.isSameYear = AppUtils.isSameYear(message.time, System.currentTimeMillis())
                messageList.add(0, message)

            }
            messages = messageList
            listChanged.postValue(null)
            newMessageEvent.value = true
            // In a conversation opened from the match view, the incoming message is also published
            // and the conversation is marked open.
            if (conversation?.isFromMatchView == true) {
                newMessageLive.value = message
                conversationOpen.value = true
            }
            updateInstantChatState()
            updateCallsPermission(message)
            persistMessage(message)
            // Short delay before the new message is handed to observers
            viewModelScope.launch(Dispatchers.Main) {
                delay(50)
                notifyMessage(message)
            }
        }
    }

    suspend fun saveMessageDraft(draft: MessageDraftModel) = InsertDraftCoroutine(this, draft)()

    suspend fun likeMessage(message: MessageModel) = LikeMessageCoroutine(this, message)()

    suspend fun unlikeMessage(message: MessageModel) = DeleteLikeMessageCoroutine(this, message)()

    /**
     * Delegates to LoadNextMessagesAction with this view model and the given token.
     */
    suspend fun loadPreviousMessages(token: String?) = LoadNextMessagesAction(this, token).run()

    suspend fun fetchNewMessages(conversationId: String, token: String?) =
        ConversationPreviousMessagesLambda(this, conversationId, token)()

    /**
     * Errors from the id lookup are dropped, so on failure nothing is collected; each fetched
     * message is passed to ContentCutUpdateLambda.
     */
    suspend fun loadFullMessage(message: MessageModel) =
        flow(GetMessageByIdCoroutine(message.id, chatRepository)).catch {}
            .collect { ContentCutUpdateLambda(it, this).run() }

    /**
     * Fire-and-forget write on the IO dispatcher; callers do not wait for it.
     */
    fun persistMessage(message: MessageModel) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.insertMessage(message)
        }
    }

    /**
     * Handles the server's confirmation of a socket-sent message for this conversation, matched by
     * eventId. For a first message from the match view, it also publishes the name, removes the
     * highlight header, adopts the confirmed id and logs a new conversation. eventId must be
     * present, or the !! throws.
     */
    override fun onMessageSent(json: WebSocketMessageModel) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        if (conversation?.isFromMatchView == true) {
            conversation?.userId?.let { conversationNameEvent.value = it }
            val firstHighlight = messages.firstOrNull { it.isHighlighted }
            firstHighlight?.let { messages.remove(it) }
            // The conversation is replaced by a copy with the confirmed id and isFromMatchView
            // false. Later sends then go through chatRepository.sendMessage.
            setConversationId(json.payload.conversationId)
            AnalyticsLogger.logEvent(TrackingEvent.CONVERSATION_COUNT.value, 1, AnalyticsEvent.NEW_CONVERSATIONS)
        }
        replaceMessage(json.mapToMessageModel(), json.eventId!!)
        AnalyticsLogger.logEvent(TrackingEvent.MSG_COUNT.value, 1, AnalyticsEvent.MESSAGES)
    }

    /**
     * Marks the message named by eventId as failed; a missing eventId or another conversation's
     * event is ignored.
     */
    override fun onValidationError(json: ErrorChatWebSocketModel) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        json.eventId?.let { markMessageFailed(it) }
    }

    /**
     * Handled the same way as a validation error.
     */
    override fun onDefaultError(json: ErrorChatWebSocketModel) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        json.eventId?.let { markMessageFailed(it) }
    }

    /**
     * Fires conversationErrorEvent for this conversation only; the message list is left as it is.
     */
    override fun onNotPartOfConversation(json: ErrorChatWebSocketModel) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        conversationErrorEvent.value = null
    }

    override fun onNewConversationToken(json: NewConversationTokenModel) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        conversationToken = json.payload.data.conversationToken
    }

    /**
     * Like changes from the socket are applied and persisted; updateLikeState does nothing if the
     * message already has that state.
     */
    override fun onLikedMessageStateChanged(json: LikedMessageStateChanged) {
        if (json.payload.conversationId != conversation?.id) {
            return
        }
        val likeMessageModel = LikeMessageModel(json.payload.messageId, json.payload.data.isLiked)
        updateLikeState(likeMessageModel, true)
    }

    /**
     * Only CALLS_ALLOWED and CALLS_DISALLOWED change the permission, but callsVisible is posted
     * true for every message.
     */
    fun updateCallsPermission(message: MessageModel) {
        if (message.type == MessageType.CALLS_ALLOWED.value) {
            conversation?.areOutgoingCallsAllowed = true
        }
        if (message.type == MessageType.CALLS_DISALLOWED.value) {
            conversation?.areOutgoingCallsAllowed = false
        }
        callsVisible.value = true
    }

    /**
     * Changes the type of an instant chat to DEFAULT and shows the banner once; later calls find
     * the type changed and do nothing.
     */
    fun updateInstantChatState() {
        if (conversation?.type == ConversationKind.INSTANT_CHAT.value) {
            conversation!!.type = ConversationKind.DEFAULT.value
            instantChatBanner.value = true
        }
    }

    override fun onCleared() {
        super.onCleared()
        ChatWebSocket.listeners.remove(this)
    }

    /**
     * Swaps a local message for its confirmed version, found by the local id. It keeps the local
     * fields and takes the server id, time and conversation id, with isPending cleared. If the id
     * is not found, nothing happens. It also reopens conversationOpen if a first send had closed
     * it. For example, local id tmp becomes the server id while the content stays the same.
     */
    fun replaceMessage(newMessage: MessageModel, oldId: String) {
        if (conversationOpen.value == false) {
            conversationOpen.value = true
        }
        if (!messages.isNullOrEmpty()) {
            val index = messages.indexOfFirst { it.id == oldId }
            if (index == -1) return
            val oldMessage = messages[index]
            val updated = oldMessage.copy(id = newMessage.id, time = newMessage.time,
                conversationId = newMessage.conversationId, isPending = false)
            messages[index] = updated
            //Remove highlight header if any
            val firstHighlight = messages.firstOrNull { it.isHighlighted }
            firstHighlight?.let { messages.remove(firstHighlight) }
            listChanged.postValue(null)
            persistMessage(updated)
            updateInstantChatState()
            notifyMessage(updated)
            // The updated copy has just been persisted with the server id, so the stored row keyed
            // by the local id is deleted.
            updated.localId?.let {
                viewModelScope.launch(Dispatchers.IO) {
                    DeleteMessageByLocalIdCoroutine(this@ConversationViewModel, it)()
                }
            }
        }
    }

    /**
     * Sets hasFailed on the message with this id, which makes mergePendingMessages keep it across
     * reloads; an unknown id is ignored.
     */
    fun markMessageFailed(id: String) {
        if (!messages.isNullOrEmpty()) {
            val index = messages.indexOfFirst { it.id == id }
            if (index == -1) return
            val old = messages[index]
            val updated = old.copy(hasFailed = true)
            messages[index] = updated
            //Remove highlight header if any
            val firstHighlight = messages.firstOrNull { it.isHighlighted }
            firstHighlight?.let { messages.remove(firstHighlight) }
            listChanged.postValue(null)
            persistMessage(updated)
            notifyMessage(updated)
        }
    }

    /**
     * Matches only a message whose like state differs, so repeated events change nothing and post
     * no likeChanged. Pass updatePersistence false to change only the in-memory list.
     */
    fun updateLikeState(likeMessageModel: LikeMessageModel, updatePersistence: Boolean) {
        if (!messages.isNullOrEmpty()) {
            val index = messages.indexOfFirst {
                it.id == likeMessageModel.messageId && it.isLiked != likeMessageModel.isLiked
            }
            if (index != -1) {
                val old = messages[index]
                val updated = old.copy(isLiked = likeMessageModel.isLiked)
                messages[index] = updated
                likeChanged.postValue(null)
                if (updatePersistence) {
                    persistMessage(updated)
                }
            }
        }
    }

    /**
     * Errors are passed to UnMatchErrorCollector, which does nothing with them; results are
     * handled on the main thread by UnmatchTask.
     */
    fun unMatch(userId: String) {
        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.unMatch(userId)
                .catch { UnMatchErrorCollector()(this, it) }
                .collect(UnMatchResultEmitter(this@ConversationViewModel))

        }
    }

    /**
     * Stores a copy of the conversation with the new id and isFromMatchView false; a null
     * conversation stays null.
     */
    fun setConversationId(id: String) {
        conversation = conversation?.let { ConversationModel.copyWith(it, id = id) }
        conversation?.isFromMatchView = false
    }

    private class UnMatchErrorCollector constructor() {
        suspend operator fun invoke(collector: FlowCollector<*>, it: Throwable) {
        }
    }

    private class UnMatchResultEmitter constructor(private val viewModel: ConversationViewModel) : FlowCollector<ApiResult<*>> {
        override suspend fun emit(value: ApiResult<*>) {
            withContext(Dispatchers.Main) {
                UnmatchTask(value, viewModel)(this)
            }
        }
    }

    /**
     * Resends through the API or the socket. On the API path, success adopts any new token and
     * replaces the local message, while an error result or exception marks it failed; a Loading
     * result is ignored. On the socket path, the message is only prepended and sent, and the
     * outcome arrives later through onMessageSent or an error callback.
     */
    suspend fun resendMessage(message: MessageModel) {
        val conversationLocal = conversation
        // Instant chats, new conversations and a closed socket go through the API instead
        val isSocketOpenNative =
            conversationLocal == null ||
                conversationLocal.type == ConversationKind.INSTANT_CHAT.value ||
                conversationLocal.isFromMatchView ||
                !ChatWebSocket.isConnected()

        if (isSocketOpenNative) {
            try {
                val result = sendMessage(message)

                // The result is handled on the main thread because replaceMessage and
                // markMessageFailed set LiveData values directly.
                withContext(Dispatchers.Main) {
                    when (result) {
                        is ApiResult.Success<*> -> {
                            val response = result.data as MessageModelResponse
                            if (response.conversationToken != null) {
                                conversationToken = response.conversationToken
                            }
                            val newMessage = response.messageModel

                            // The local id is carried over so replaceMessage can delete the stored
                            // local row.
                            newMessage.localId = message.localId
                            replaceMessage(newMessage, message.id)
                        }

                        is ApiResult.Error<*> -> {
                            markMessageFailed(message.id)
                        }

                        is ApiResult.Loading -> {
                        }
                    }
                }
            } catch (_: Exception) {
                withContext(Dispatchers.Main) {
                    markMessageFailed(message.id)
                }
            }
        } else {
            prependMessage(this, message)
        }
    }

    /**
     * Uses setValue, so callers must be on the main thread; the delayed call in onNewMessage and
     * the resend handling both run there.
     */
    fun notifyMessage(model: MessageModel) {
        messageEvent.setValue(model)
    }

}
