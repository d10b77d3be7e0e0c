package app.chat.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.repository.ChatRepository
import app.chat.repository.deleteConversations
import app.livedata.SingleLiveEvent
import app.social.MessageFilter
import user.UserRepository
import analytics.ClevertapEvents
import analytics.ClevertapEvents.resolvePremiumType
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import unnamed.AnalyticsLogger
import unnamed.LogHelper
import api.response.ApiResult
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.Profile
import com.galleren.android.chat.model.UserLikesModel
import com.galleren.android.chat.model.UserModelLike
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.exceptions.NoConnectivityException
import com.galleren.android.home.models.InteractionType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import notification2.NotificationStrings

class InstaChatViewModel(
    val chatRepository: ChatRepository,
    val userRepository: UserRepository,
    val duaSharedPrefs: NotificationStrings
) : ViewModel() {

    /**
     * Starts as an empty list, so the `value!!` reads below never see null.
     */
    val conversations = MutableLiveData<List<ConversationModel>>(arrayListOf())

    val likedUsers = SingleLiveEvent<List<UserLikesModel>>()

    val errorEvent = SingleLiveEvent<Boolean>()

    val refreshEvent = SingleLiveEvent<Boolean>()

    val countChangedEvent = SingleLiveEvent<Boolean>()

    val dismissEvent = SingleLiveEvent<Void>()

    var instaChatCount = 0
    var isRefreshing = true

    var searchKey: String? = null

    var instaChatFilter = MessageFilter.ALL

    var selectedConversation: ConversationModel? = null

    init {
        initData(false)
    }

    /**
     * Only a false status reports anything: it posts errorEvent true, while true just sets the
     * flag.
     */
    @JvmName("updateRefreshing")
    fun setRefreshing(status: Boolean) {
        isRefreshing = status
        if (!status) {
            errorEvent.postValue(true)
        }
    }

    fun initData(refresh: Boolean) {

        viewModelScope.launch(Dispatchers.IO) {
            chatRepository.getInstaChats(refresh, instaChatFilter).catch {
                withContext(Dispatchers.Main) {
                    it.printStackTrace()
                    setRefreshing(false)
                    val noConnectivity = it is NoConnectivityException
                }
            }.collect {
                withContext(Dispatchers.Main) {
                    if (it !is ApiResult.Error) {
                        // A non-refresh success replaces the list, a refresh success only posts
                        // refreshEvent, and an Error result changes nothing.
                        if (!refresh && it is ApiResult.Success) {
                            setConversations(it.data.recentConversations)
                        } else if (refresh) {
                            refreshEvent.postValue(true)
                        }

                    }
                }

            }
        }
    }

    fun checkInstaChatExpiration() {
        val items = conversations.value!!.toMutableList()
        val expiredItems = mutableListOf<ConversationModel>()
        // The window is 86400 * 3 * 1000 = 259,200,000 ms, so a chat whose last message was at t
        // expires once now passes t + 259,200,000.
        items.forEach { item ->
            // an instachat expires three days after its last message
            if (item.lastMessageTime + (86400 * 3 * 1000) < System.currentTimeMillis() && !item.isMobAd && !item.isMobAdShimmer) {
                // Only unseen chats were counted, so only they lower the count on expiry.
                if (item.seen == 0) {
                    adjustInstaChatCount(-1)
                }

                // Each expired chat sends one count event and one Clevertap event.
                AnalyticsLogger.logEvent(
                    TrackingEvent.INSTACHAT_EXPIRED_COUNT.value,
                    1,
                    AnalyticsEvent.INSTACHAT_EXPIRED
                )

                val premiumType = resolvePremiumType(userRepository.userLiveData.value)
                ClevertapEvents.pushEvent(
                    ClevertapEventEnum.INSTACHAT_EXPIRED,
                    mapOf(ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType)
                )

                expiredItems.add(item)
            }
        }

        items.removeAll(expiredItems)

        // The list is updated on the calling thread before any background work, so expired chats
        // leave the UI first.
        conversations.value = items

        val user = userRepository.userLiveData.value

        viewModelScope.launch(Dispatchers.IO) {

                    // Only chats whose last message came from the other side become like entries.
                    val liked = expiredItems
                        .filter { it.lastMessageSender != user?.cognitoUserId }
                        .map {

                            val time = it.lastMessageTime
                            // A non-numeric userId becomes 0.
                            val id = it.userId.toIntOrNull() ?: 0
                            val name = it.name
                            val url =
                                if (it.thumbnailUrl != null) it.thumbnailUrl else it.pictureUrl
                            val profile = Profile(url, it.pictureUrl, it.pictureUrl)
                            val userModelLike = UserModelLike(
                                id, "", name, 0, profile, it.hasBadge1, it.badge2
                            )

                            UserLikesModel(
                                "",
                                time,
                                null,
                                userModelLike,
                                0,
                                InteractionType.LIKE.value,
                                false
                            )
                        }

                    withContext(Dispatchers.Main) {
                        // likedUsers is emitted only when at least one entry was built.
                        if (liked.isNullOrEmpty().not()) {
                            likedUsers.setValue(liked.toMutableList())
                        }
                    }

                    // A null id becomes "", so ids keeps one entry per expired chat.
                    val ids = expiredItems.map { it.id ?: "" }

                    // Stored rows are deleted only after likedUsers has been handed to the main
                    // thread.
                    withContext(chatRepository.ioDispatcher) {
                        chatRepository.deleteConversations(ids)
                    }
        }
    }

    fun updateInstaChatStatus(id: String?, status: Int?) {
        val items = conversations.value!!.toMutableList()

        val item = items.firstOrNull { it.id == id }

        // The copy keeps the element in the list already published unchanged.
        val itemCopy = item?.let { ConversationModel.copyWith(it) }
        if (itemCopy != null) {
            // indexOf runs before seen changes, while the copy still equals the original.
            val index = items.indexOf(itemCopy)
            // A null status counts as seen.
            itemCopy.seen = status ?: 1
            items[index] = itemCopy

            conversations.value = items

            viewModelScope.launch(Dispatchers.IO) {
                chatRepository.insertConversation(itemCopy)
            }

            // Seen (1) lowers the count and any other status raises it.
            val count = if (itemCopy.seen == 1) {
                -1
            } else {
                1
            }
            adjustInstaChatCount(count)
        }
    }

    fun removeConversation(conversationModel: ConversationModel) {
        if (conversationModel.seen == 0) {
            adjustInstaChatCount(-1)
        }
        val items = conversations.value!!.toMutableList()
        items.remove(conversationModel)

        conversations.postValue(items)
    }

    fun removeInstaChatFromList(id: String?, removeFromServer: Boolean) {
        val items = conversations.value!!.toMutableList()
        // Every entry with the id is removed, and each unseen one lowers the count.
        items.removeAll {
            if (it.id == id) {
                if (it.seen == 0) {
                    adjustInstaChatCount(-1)
                }
                true
            } else {
                false
            }
        }

        conversations.value = items

        viewModelScope.launch(Dispatchers.IO) {
            // The list is changed either way, and the server delete runs only on request.
            if (removeFromServer) {
                chatRepository.deleteConversationById(id)
            }
        }
    }

    /**
     * True when the conversation is among the given ones; an unseen match lowers the count.
     */
    fun matchesAny(conversation: ConversationModel, conversations: List<Any>) =
        ConversationMatchPredicate(conversations.filterIsInstance<ConversationModel>(), this)(conversation)

    suspend fun removeConversations(conversations: List<ConversationModel>, deleteFromServer: Boolean) =
        RemoveInstaChatCoroutine(deleteFromServer, conversations, this)()

    suspend fun loadMoreInstaChats(cursor: String) {
        LoadMoreInstaChatsCoroutine(this, cursor)()
    }

    fun setConversations(items: List<ConversationModel>) {
        // the list is posted as is, without copying
        conversations.postValue(items as MutableList<ConversationModel>)
    }

    /**
     * The delta is added as given, with no bound, and countChangedEvent fires on every call.
     */
    fun adjustInstaChatCount(count: Int) {
        instaChatCount = instaChatCount + count

        countChangedEvent.postValue(true)
    }

}
