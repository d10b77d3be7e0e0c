/*
 * Runs a single chat screen: the message list, the composer, the call buttons and the instant-chat
 * countdown, with user actions routed to a fragment-scoped ConversationViewModel and to two
 * activity-scoped view models shared with the host. onAttach pulls the dependencies from the
 * HomeActivity component, and this must happen before any view model is touched; onCreate may flag
 * the screen to close at once. The BaseFragment overrides initialize and observeItems, together
 * with onCreateView, wire up data binding, the adapter and the LiveData observers. Socket
 * messages, paging and likes all rewrite the view model's message list, where index 0 holds the
 * newest message, and the scroll handlers read counters kept in that same view model. Three
 * broadcast receivers track app foregrounding, connectivity and the minute tick, and companion
 * flags record whether a conversation is open and in the foreground.
 */
package com.galleren.android.chat.fragments

import com.galleren.android.R
import app.chat.adapters.ConversationAdapter
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import analytics2.TrackingEvent
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.SpannableString
import android.text.TextWatcher
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupMenu
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.dialog.BaseFragment
import app.util.AppUtils
import app.util.AppUtils.Companion.toCallModel
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.galleren.android.application.DuaApplication
import com.galleren.android.base.models.InstagramToken
import com.galleren.android.broadcasts.ConnectivityReceiver
import com.galleren.android.calls.CallActivity
import com.galleren.android.calls.models.StartCallBody
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.LikeMessageModel
import com.galleren.android.chat.model.MessageDraftModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.firebase.NotificationHelper
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.UserProfileFragment
import com.galleren.android.home.fragments.VerificationInProgressDialog
import com.galleren.android.home.fragments.VerifyYourProfileDialog
import com.galleren.android.home.models.Profile
import com.galleren.android.home.models.RecommendedUserModel
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.settings.fragments.Badge2Status
import com.galleren.android.utils.SnackbarCustomBehaviour
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.safedk.android.utils.Logger
import unnamed.AnalyticsLogger
import unnamed.ToastUtils
import unnamed.AnalyticsTracker
import app.chat.ui2.ConversationDialogClickListener
import app.chat.ui2.ConfirmDialogClickListener
import app.chat.ui2.ConversationDeletedObserver
import app.chat.ui2.ConversationEventObserver
import app.chat.ui2.ConversationEventObserver2
import app.chat.ui2.ConversationFragmentArgs
import app.chat.ui2.LayoutChangeListener
import app.chat.ui2.ConversationLoadObserver
import app.chat.ui2.ConversationMessageObserver
import app.chat.ui2.ConversationMessageObserver2
import app.chat.ui2.ConversationObserver
import app.chat.ui2.ConversationObserver2
import app.chat.ui2.ConversationPagingObserver
import app.chat.ui2.CopyMenuItemListener
import app.chat.ui2.DialogShowListener
import com.galleren.android.chat.fragments.ObserverFunctionAdapter
import app.chat.ui2.ReportDialogClickListener
import app.chat.ui2.UnmatchDialogListener
import app.call.ui.ViewClickDispatcher
import app.binding.FragmentConversationBinding
import di.AppComponentImpl
import di.MultibindingComponent
import app.chat.ui2.DialogButtonListener
import userevents.UserUnmatchedEvent
import app.home.viewmodel.HomeViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import timber.log.Timber
import app.social.IncomingCallsBody
import app.chat.repository.allowOrDisallowIncomingVideoCall
import app.social.ConversationKind
import app.social.SendMessageRequest
import api.response.ApiResult
import prefs.DuaSharedPrefs
import report.ReportViewModel
import app.chat.repository.ChatRepository
import app.model.LoveRequest
import chatsocket.ChatWebSocket
import analytics.EventScreen
import analytics.MessageEntryPoint
import analytics2.logCustomEvent
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import app.util2.AgeCalculator
import app.util2.Gender
import app.util2.NetworkUtils
import app.util2.StringValidators
import app.util2.TypefaceSpan
import app.util2.applyAppLocale
import app.util2.dpToPxWithContext
import app.util2.hideFragmentKeyboard
import app.chat.viewmodel.ConversationItemSource
import app.chat.viewmodel.ConversationViewModel
import app.chat.viewmodel.ConversationViewModelCreator
import app.chat.viewmodel.ConversationViewModelFactory
import app.chat.viewmodel.InstaChatViewModel
import analytics.ClevertapEvents
import analytics.ScreenTrackable

/**
 * Implements the connectivity listener so that onNetworkConnectionChanged is told about network
 * changes while the screen is resumed. It also implements the verify-profile listener, so the
 * VerifyYourProfileDialog shown as a child fragment reports back through onOptionSelected.
 */
class ConversationFragment : BaseFragment(), ConnectivityReceiver.ConnectivityReceiverListener,
    VerifyYourProfileDialog.VerifyYourProfileDialogListener {
    /**
     * Set in onCreateView and set back to null in onDestroyView. Every binding!! access throws if
     * it runs outside that window, for example from a receiver or observer that fires late.
     */
    var binding: FragmentConversationBinding? = null
    /**
     * Holds the alpha blink started by updateAvatarIcons for the waiting-call state; the other
     * call states cancel it.
     */
    var blinkAnimator: ObjectAnimator? = null

    /**
     * These lateinit dependencies are assigned in onAttach. Reading any of them earlier, including
     * through the conversationViewModel delegate, throws UninitializedPropertyAccessException.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var conversationVMFactory: ConversationViewModelCreator

    lateinit var duaSharedPrefs: DuaSharedPrefs

    lateinit var chatRepository: ChatRepository
    var messageAdapter: ConversationAdapter? = null
    /**
     * Set in onCreate when the navigation argument has no conversation id and did not come from a
     * match view. onViewCreated then pops the back stack instead of building the screen.
     */
    var shouldPopBack = false
    /**
     * Assigned only when the network drops, so the online branch checks isInitialized before
     * touching it.
     */
    lateinit var snackBar: Snackbar
    /**
     * True while setInputEnabled or setChatInputEnabled has disabled the composer. The text
     * watcher then leaves the send and emoji icons alone, so the locked-state icons stay in place.
     */
    var isInputLocked = false
    /**
     * Remembers which kind of call was asked for while the runtime permission request is pending.
     * The callPermissionsGranted observer reads it to start either a video call or a voice call.
     */
    var pendingVideoCall = false

    /**
     * Keeps the composer controls in step with the typed text and saves a draft after every
     * change.
     */
    val textWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        override fun afterTextChanged(s: Editable?) {
            val str = s.toString()
            // A non-blank text shows the active send icon and hides the emoji button; a blank one
            // does the reverse.
            if (!isInputLocked) {
                binding!!.sendButton.setImageResource(
                    if (!StringValidators.isBlank(str)) R.drawable.ic_send else R.drawable.ic_send_disable
                )
                binding!!.emojiButton.setVisibility(
                    if (!StringValidators.isBlank(str)) View.GONE else View.VISIBLE
                )
            }
            // The draft is saved on the IO dispatcher for every change, including an emptied field
            // and text set by the draftMessage observer. Nothing is saved while the conversation
            // or its id is null.
            val model = conversationViewModel.conversation
            if (model != null) {
                val id = model.id
                if (id != null) {
                    val viewModel = conversationViewModel
                    val draft = MessageDraftModel(id, str)
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        viewModel.saveMessageDraft(draft)
                    }
                }
            }
        }
    }
    /**
     * Fragment-scoped and created lazily on first access. Its factory reads the conversation model
     * from the navigation arguments, so requireArguments throws if the fragment was created
     * without arguments.
     */
    val conversationViewModel: ConversationViewModel by viewModels {
        ConversationViewModelFactory(
            conversationVMFactory,
            ConversationFragmentArgs.fromBundle(requireArguments()).conversationModel
        )
    }
    val verificationViewModel: ReportViewModel by viewModels { viewModelFactory }
    /**
     * Scoped to the host activity, so its LiveData and flags are shared with the activity's other
     * screens; the same applies to draftViewModel.
     */
    val homeViewModel: HomeViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    val draftViewModel: InstaChatViewModel by viewModels({ requireActivity() }) { viewModelFactory }
    /**
     * actionsHandler is bound as the layout's conversation variable. messageCallbacks wraps a
     * second, separate ConversationActions instance and is bound as the conversation item.
     */
    val actionsHandler = ConversationActions()
    val messageCallbacks = ConversationActions().Callbacks()
    /**
     * Created on the first onResume; it is registered in onResume and unregistered in onPause.
     */
    val connectivityReceiverLazy = lazy { ConnectivityReceiver() }
    /**
     * The last state reported by onNetworkConnectionChanged; it starts as true. initialize reads
     * it before showing the notification prompt.
     */
    var isConnected = true

    /**
     * Registered by refreshInstantChatTimer only for instant chats. It is released in
     * onDestroyView, or in refreshInstantChatTimer when the conversation is not an instant chat.
     */
    val timeTickReceiverLazy = lazy { InstaChatTimeTickReceiver() }

    /**
     * The permissions requested before a call. API 31 (Android 12) made BLUETOOTH_CONNECT a
     * runtime permission, so it is added only from that level on.
     */
    val cameraPermissions: List<String> = if (Build.VERSION.SDK_INT >= 31) {
        listOf(
            "android.permission.CAMERA",
            "android.permission.RECORD_AUDIO",
            "android.permission.BLUETOOTH_CONNECT"
        )
    } else {
        listOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO")
    }

    /**
     * Registered with LocalBroadcastManager in onCreateView and unregistered in onDestroy. When
     * the app returns to the foreground it fetches messages that may have arrived meanwhile.
     */
    val onForegroundReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val extras = intent.extras
            if (extras != null) {
                if (extras.containsKey("IS_ON_APP_FOREGROUNDED")) {
                    if (extras.getBoolean("IS_ON_APP_FOREGROUNDED")) {
                        loadMoreMessages()
                    }
                }
            } else {
                // Without an extras bundle, getBooleanExtra falls back to false, so this branch
                // loads nothing.
                val bundle = Bundle()
                bundle.putBoolean(
                    "IS_ON_APP_FOREGROUNDED",
                    intent.getBooleanExtra("IS_ON_APP_FOREGROUNDED", false)
                )
                if (bundle.getBoolean("IS_ON_APP_FOREGROUNDED")) {
                    loadMoreMessages()
                }
            }
        }
    }

    /**
     * Picks a prompt from the user's badge2 status. APPROVED shows a confirm dialog whose positive
     * button carries analyticsEvent. PROCESSING shows the in-progress dialog. Any other status
     * tracks the popup and offers profile verification.
     */
    fun showVerifyToAllowCallsDialog(eventSource: String?, analyticsEvent: AnalyticsEvent) {
        if (homeViewModel.badge2Status == Badge2Status.APPROVED) {
            val builder = AlertDialog.Builder(
                requireContext(),
                com.google.android.material.R.style.ThemeOverlay_MaterialComponents_Dialog_Alert
            )
            builder.setTitle("").setMessage(resources.getString(R.string.conversation_dialog_message))
                .setNegativeButton(
                    resources.getString(com.galleren.android.R.string.cancel),
                    DialogButtonListener(0)
                )
                .setPositiveButton(
                    resources.getString(R.string.click_positive),
                    ConversationDialogClickListener(this, analyticsEvent)
                )
            val dialog: Dialog = builder.create()
            dialog.setOnShowListener(DialogShowListener(dialog, 0))
            dialog.show()
        } else if (homeViewModel.badge2Status == Badge2Status.PROCESSING) {
            val childFragmentManager = childFragmentManager
            // The lookup by tag keeps repeated taps from stacking several copies of the same
            // dialog; the same check guards VerifyYourProfileDialog below.
            if (childFragmentManager.findFragmentByTag("VerificationInProgress") == null) {
                val bundle = Bundle()
                val dialog = VerificationInProgressDialog()
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "VerificationInProgress")
            }
        } else {
            AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.ALLOW_CALLS.value)
            val childFragmentManager = childFragmentManager
            // The dialog is opened with the CALLS origin, and onOptionSelected handles only that
            // origin.
            val openedFrom = VerifyYourProfileDialog.VerifyYourProfileOpenedFrom.CALLS
            if (childFragmentManager.findFragmentByTag("VerifyYourProfileDialog") == null) {
                val bundle = Bundle()
                bundle.putSerializable("opened_from", openedFrom)
                // The analytics source is optional. onOptionSelected logs it as a custom event
                // only when it is present.
                if (eventSource != null) {
                    bundle.putString("ANALYTICS_EVENT_FROM", eventSource)
                }
                val dialog = VerifyYourProfileDialog()
                dialog.arguments = bundle
                dialog.show(childFragmentManager, "VerifyYourProfileDialog")
            }
        }
    }

    /**
     * Starts the call at once when every needed permission is granted. If none of the permissions
     * needs a rationale, it requests them. Otherwise it shows a toast and starts nothing.
     */
    fun checkCallPermissions(isVideoCall: Boolean) {
        val cameraPermission =
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.CAMERA")
        val audioPermission =
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.RECORD_AUDIO")
        val sdkInt = Build.VERSION.SDK_INT
        val bluetoothPermission: Int? = if (sdkInt >= 31) {
            ContextCompat.checkSelfPermission(requireContext(), "android.permission.BLUETOOTH_CONNECT")
        } else {
            null
        }
        val showBluetoothRationale =
            if (sdkInt >= 31) shouldShowRequestPermissionRationale("android.permission.BLUETOOTH_CONNECT") else false
        // Example: on API 30 this is true whatever the Bluetooth state. On API 31 or later it is
        // true only when the check returned 0, which is PackageManager.PERMISSION_GRANTED.
        val bluetoothGranted = !(sdkInt >= 31 && (bluetoothPermission == null || bluetoothPermission != 0))
        if (cameraPermission == 0 && audioPermission == 0 && bluetoothGranted) {
            if (isVideoCall) {
                startVideoCall()
            } else {
                startVoiceCall()
            }
        } else if (!shouldShowRequestPermissionRationale("android.permission.CAMERA")
            && !shouldShowRequestPermissionRationale("android.permission.RECORD_AUDIO") && !showBluetoothRationale
        ) {
            // The request goes through the activity with code 104, so the activity receives the
            // result. The call starts later from the callPermissionsGranted observer, which reads
            // pendingVideoCall.
            pendingVideoCall = isVideoCall
            requireActivity().requestPermissions(cameraPermissions.toTypedArray(), 104)
        } else {
            // Reached when at least one permission has a rationale to show, that is, the user has
            // already declined it once.
            ToastUtils.showToast(R.string.dialog_click_toast, 1, Handler(Looper.getMainLooper()))
        }
    }

    /**
     * Wires the screen once the binding exists. It refreshes the instant-chat state, applies the
     * verification banner for match-view conversations, binds the variables, builds the adapter
     * with its three callbacks, and attaches the scroll, text and click listeners.
     */
    override fun initialize() {
        refreshInstantChatTimer()
        if (conversationViewModel.conversation?.isFromMatchView == true) {
            updateVerificationBanner()
        }
        // The layout's data-binding expressions read these variables, so they must be set before
        // any event arrives.
        binding!!.setConversation(actionsHandler)
        binding!!.setConversationItem(messageCallbacks)
        binding!!.setPresenter(conversationViewModel)
        messageAdapter = ConversationAdapter(
            viewLifecycleOwner,
            conversationViewModel,
            ConversationAdapter.ViewCallback { view: View, model: MessageModel ->
                val text = model.content
                val menu = PopupMenu(view.context, view)
                menu.menuInflater.inflate(R.menu.message_copy_menu, menu.menu)
                menu.setOnMenuItemClickListener(CopyMenuItemListener(this, text))
                menu.show()
            },
            ConversationAdapter.ClickCallback { model: MessageModel ->
                val isLiked = model.isLiked!!
                val viewModel = conversationViewModel
                if (!isLiked) {
                    viewModel.updateLikeState(LikeMessageModel(model.id, true), false)
                    // While the chat socket is connected, the like goes over the socket; otherwise
                    // the view model sends it on the IO dispatcher. The unlike branch below
                    // follows the same pattern.
                    if (ChatWebSocket.isConnected()) {
                        ChatWebSocket.sendLikeUnlikeMessage(model, true, viewModel.conversation!!.userId)
                    } else {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.likeMessage(model)
                        }
                    }
                } else {
                    viewModel.updateLikeState(LikeMessageModel(model.id, false), false)
                    if (ChatWebSocket.isConnected()) {
                        ChatWebSocket.sendLikeUnlikeMessage(model, false, viewModel.conversation!!.userId)
                    } else {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.unlikeMessage(model)
                        }
                    }
                }
            },
            ConversationAdapter.ActionCallback { _: MessageModel ->
                if (conversationViewModel.conversation?.areIncomingCallsAllowed == false) {
                    showVerifyToAllowCallsDialog(
                        AnalyticsEvent.VERIFY2_TO_ALLOW_CALLS.value,
                        AnalyticsEvent.ALLOW_CALLS_FROM_BUBBLE
                    )
                } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true
                    && conversationViewModel.conversation?.areOutgoingCallsAllowed == true
                ) {
                    ToastUtils.showToast(0, 1, getString(R.string.toast_calls_allowed), Handler(Looper.getMainLooper()))
                }
            }
        )
        binding!!.setAdapter(messageAdapter)
        binding!!.messagesList.addOnLayoutChangeListener(LayoutChangeListener(this))
        conversationViewModel.user.observe(
            viewLifecycleOwner, ConversationLoadObserver(this, 2)
        )
        // The handler decides when to show the jump-to-latest button, resets the unread badge, and
        // loads older pages at the end of the list.
        binding!!.messagesList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val first =
                    (binding!!.messagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                // Example: after the user scrolls away so that position 3 is the first visible
                // item, with unreadCount at 3 and a non-empty adapter, the button shows. Scrolling
                // back to position 0 hides it.
                if (first > 0 && binding!!.messagesList.adapter?.itemCount ?: 0 > 0 && conversationViewModel.unreadCount > 2) {
                    binding!!.fab.show()
                } else {
                    binding!!.fab.hide()
                }
                // Position 0 holds the newest message, so reaching it clears the unread badge and
                // its count.
                if (first == 0) {
                    binding!!.unreadText.setVisibility(View.GONE)
                    conversationViewModel.newMessageCount = 0
                }
                // unreadCount goes up by one on each scroll callback and stops at 3. The button
                // can therefore appear only after at least three scroll events.
                if (conversationViewModel.unreadCount < 3) {
                    conversationViewModel.unreadCount++
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                with(binding!!) {
                    val first =
                        (messagesList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    // canScrollVertically(-1) is false at the top edge, where the oldest loaded
                    // messages sit, so an idle list resting there may load another page.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(
                            -1
                        )
                    ) {
                        Timber.tag("SCROLL")
                        Timber.d("NEW_STATE:n$newState")
                        // The load runs only when hasMore is false, the network is up, at least
                        // one message is loaded and the conversation did not come from a match
                        // view. lastMessageId serves as the page token.
                        if (!conversationViewModel.hasMore) {
                            if (NetworkUtils.isNetworkAvailable(requireContext())) {
                                val viewModel = conversationViewModel
                                val nextPageToken = conversationViewModel.lastMessageId
                                if (viewModel.messages.isNotEmpty()) {
                                    if (!viewModel.conversation!!.isFromMatchView) {
                                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                                            viewModel.loadPreviousMessages(nextPageToken)
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // Item animations are turned off while the user reads older messages away from
                    // position 0, and restored at the newest end.
                    messagesList.itemAnimator =
                        if (first > 0 && messagesList.adapter?.itemCount ?: 0 > 0) null else DefaultItemAnimator()
                }
            }
        })
        binding!!.messageInput.addTextChangedListener(textWatcher)
        binding!!.fab.setOnClickListener(ViewClickDispatcher(this, 3))
        // When system notifications or the conversation popup preference are off, typingVisible
        // shows the notification prompt, but only while the device is online.
        val notificationsEnabled = NotificationHelper.NotificationHelperUtils.areNotificationsEnabled(requireContext())
        val popupEnabled = duaSharedPrefs.getBoolean(R.string.pref_key_conversation_popup_enabled, true, false)
        if ((!notificationsEnabled || !popupEnabled) && isConnected) {
            conversationViewModel.typingVisible.value = true
        }
    }

    /**
     * Releases what is tied to the view: the minute tick receiver, the text watcher, the binding
     * and the adapter. The local foreground receiver stays registered until onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        try {
            // unregisterReceiver throws IllegalArgumentException for a receiver that is not
            // registered, which happens when the chat was never an instant chat or was already
            // released.
            requireActivity().unregisterReceiver(timeTickReceiverLazy.value)
        } catch (e: Exception) {
            Timber.tag("unregisterTimeTick")
            Timber.e("already unregistered")
        }
        binding!!.messageInput.removeTextChangedListener(textWatcher)
        // Clearing binding and the adapter stops them from holding the destroyed view hierarchy.
        binding = null
        messageAdapter = null
    }

    /**
     * Picks the header call icons from the pair of flags areIncomingCallsAllowed and
     * areOutgoingCallsAllowed. A null conversation or null flags fall through to the final,
     * disallowed branch.
     */
    fun updateAvatarIcons() {
        Timber.tag("CONVERSATION_MODEL")
        Timber.d("model : ${conversationViewModel.conversation} ")
        // When both directions are allowed, only the two button images change; visibility and
        // blinking are left as they were.
        if ((conversationViewModel.conversation?.areIncomingCallsAllowed == true) && (conversationViewModel.conversation?.areOutgoingCallsAllowed == true)) {
            binding!!.secondButton.setImageResource(R.drawable.ic_call_allowed)
            binding!!.menuButton.setImageResource(R.drawable.ic_video_allowed)
        } else if ((conversationViewModel.conversation?.areIncomingCallsAllowed == false)
            && (conversationViewModel.conversation?.areOutgoingCallsAllowed == true)
        ) {
            // Incoming off and outgoing on shows gray icons, hides the two status icons and stops
            // any blinking.
            binding!!.secondButton.setImageResource(R.drawable.ic_phone_icon_gray)
            binding!!.menuButton.setImageResource(R.drawable.ic_video_disallowed)
            binding!!.typingIcon.setVisibility(View.GONE)
            binding!!.attachIcon.setVisibility(View.GONE)
            binding!!.secondButton.setVisibility(View.VISIBLE)
            binding!!.menuButton.setVisibility(View.VISIBLE)
            blinkAnimator?.cancel()
        } else if ((conversationViewModel.conversation?.areIncomingCallsAllowed == true)
            && (conversationViewModel.conversation?.areOutgoingCallsAllowed == false)
        ) {
            // Incoming on and outgoing off is the waiting state: typingIcon and attachIcon show
            // the allowed icons and blink, while the buttons show the waiting icons.
            run {
                binding!!.typingIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding!!.typingIcon.context, R.drawable.ic_call_allowed
                    )
                )
                binding!!.secondButton.setImageDrawable(
                    ContextCompat.getDrawable(
                        binding!!.secondButton.context, R.drawable.ic_call_icon_wating
                    )
                )

                binding!!.typingIcon.setVisibility(View.VISIBLE)
                binding!!.secondButton.setVisibility(View.VISIBLE)

                binding!!.typingIcon.setAlpha(1f)
                // Each blink fades alpha from 1 to 0 over 1000 ms, then reverses, and repeats
                // without end until cancel is called.
                blinkAnimator = ObjectAnimator.ofFloat(binding!!.typingIcon, "alpha", 1f, 0f).apply {
                        this.duration = 1000L
                        this.repeatCount = ValueAnimator.INFINITE
                        this.repeatMode = ValueAnimator.REVERSE
                    }
                blinkAnimator?.start()

                binding!!.attachIcon.setImageDrawable(ContextCompat.getDrawable(binding!!.attachIcon.context, R.drawable.ic_video_allowed))
                binding!!.menuButton.setImageDrawable(ContextCompat.getDrawable(binding!!.menuButton.context, R.drawable.ic_video_icon_wating))
                binding!!.attachIcon.setVisibility(View.VISIBLE)
                binding!!.menuButton.setVisibility(View.VISIBLE)

                binding!!.attachIcon.setAlpha(1f)
                blinkAnimator = ObjectAnimator.ofFloat(binding!!.attachIcon, "alpha", 1f, 0f).apply {
                        this.duration = 1000L
                        this.repeatCount = ValueAnimator.INFINITE
                        this.repeatMode = ValueAnimator.REVERSE
                    }
                blinkAnimator?.start()
            }
        } else {
            // Every remaining case, null flags included, shows the disallowed icons with no
            // blinking.
            binding!!.secondButton.setImageResource(R.drawable.ic_phone_icon_gray)
            binding!!.menuButton.setImageResource(R.drawable.ic_video_disallowed)
            binding!!.typingIcon.setVisibility(View.GONE)
            binding!!.attachIcon.setVisibility(View.GONE)
            binding!!.secondButton.setVisibility(View.VISIBLE)
            binding!!.menuButton.setVisibility(View.VISIBLE)
            blinkAnimator?.cancel()
        }
    }

    /**
     * Despite its name, this sends the incoming-calls setting built from force for the other user,
     * through allowOrDisallowIncomingVideoCall on the IO dispatcher. ConversationMessageObserver
     * then handles the result together with force and the analytics event.
     */
    fun fetchMessages(force: Boolean, firebaseAnalyticsEventsName: AnalyticsEvent) {
        val viewModel = conversationViewModel
        val body = IncomingCallsBody(force)
        // With no conversation loaded, the request goes out with an empty user id.
        val userId = viewModel.conversation?.userId ?: ""
        val repository = viewModel.chatRepository
        // The liveData builder starts when the observer becomes active and is tied to
        // viewLifecycleOwner, so it stops when the view is destroyed.
        liveData(Dispatchers.IO) {
            repository.allowOrDisallowIncomingVideoCall(this, userId, body)
        }.observe(
            viewLifecycleOwner, ConversationMessageObserver(this, force, firebaseAnalyticsEventsName)
        )
    }

    /**
     * For an instant chat, this shows the countdown bar, ring and hours left, and locks the
     * composer when the current user sent the last message. For any other chat it hides the bar,
     * releases the minute tick receiver and unlocks the composer.
     */
    fun refreshInstantChatTimer() {
        if (conversationViewModel.conversation?.type == ConversationKind.INSTANT_CHAT.value) {
            if (!timeTickReceiverLazy.value.isOrderedBroadcast) {
                // The system delivers ACTION_TIME_TICK once a minute and only to receivers
                // registered in code. The receiver's ticks feed typingEvent, whose observer
                // redraws the countdown.
                requireActivity().registerReceiver(
                    timeTickReceiverLazy.value, IntentFilter("android.intent.action.TIME_TICK")
                )
            }
            val user = conversationViewModel.user.value
            binding!!.toolbarContainer.setVisibility(View.VISIBLE)
            // an instant chat lasts three days
            val threeDaysMillis = 259200000L
            // Progress is the minutes left out of 4320, the number of minutes in three days.
            // Example: with 36 hours left, 129,600,000 ms / 60000 = 2160, and 2160 / 4320 × 100 =
            // 50. The first division is on a Long, so partial minutes are dropped.
            binding!!.progressView.setProgress(
                ((conversationViewModel.conversation?.lastMessageTime
                    ?: 0L) + threeDaysMillis - System.currentTimeMillis()) / 60000 / 4320f * 100
            )
            binding!!.progressView.setRounded(true)
            binding!!.progressView.setProgressColor(ContextCompat.getColor(requireContext(), R.color.highlight))
            binding!!.progressView.setProgressBackgroundColor(
                ContextCompat.getColor(
                    requireContext(), R.color.neutral_light
                )
            )
            binding!!.progressView.setProgressWidth(requireContext().dpToPxWithContext(6f))
            val remaining = (conversationViewModel.conversation?.lastMessageTime
                ?: 0L) + threeDaysMillis - System.currentTimeMillis()
            // The hour count is rounded up by adding one to the truncated hours. Example: 35.5
            // hours left shows 36, and exactly 36 hours shows 37.
            binding!!.subtitleText.text = "${
                TimeUnit.MILLISECONDS.toHours(remaining).toInt() + 1
            }"
            // The info line uses the received wording when the other user sent the last message,
            // and the sent wording when the current user did.
            binding!!.titleText.text = getString(
                if (conversationViewModel.conversation?.lastMessageSender != user?.cognitoUserId
                ) R.string.instant_chat_info_received
                else R.string.instant_chat_info_sent,
                conversationViewModel.conversation?.name
            )
            // The current user may reply only when the other side sent the last message. After
            // sending, the composer stays locked until a reply arrives.
            setInputEnabled(conversationViewModel.conversation?.lastMessageSender != user?.cognitoUserId)
        } else {
            try {
                requireActivity().unregisterReceiver(timeTickReceiverLazy.value)
            } catch (e: Exception) {
                Timber.tag("unregisterTimeTick")
                Timber.e("already unregistered")
            }
            binding!!.toolbarContainer.setVisibility(View.GONE)
            setInputEnabled(true)
        }
    }

    /**
     * Locks or unlocks the whole composer, changing the hint and the send icon as well.
     * setChatInputEnabled does the same except for the hint and the send icon.
     */
    fun setInputEnabled(enabled: Boolean) {
        isInputLocked = !enabled
        with(binding!!) {
            inputContainer.isEnabled = enabled
            inputContainer.isFocusable = enabled
            inputContainer.isClickable = enabled
            messageInput.isEnabled = enabled
            messageInput.isFocusable = enabled
            messageInput.isClickable = enabled
            messageInput.isFocusableInTouchMode = enabled
            messageInput.hint = getString(if (enabled) R.string.message_input_hint else R.string.message_input_hint_disabled)
            emojiButton.setVisibility(if (enabled) View.VISIBLE else View.GONE)
            // An unlocked composer starts with the inactive send icon, and the text watcher
            // switches it once text is typed.
            sendButton.setImageResource(if (enabled) R.drawable.ic_send_disable else R.drawable.ic_locked_button)
        }
    }

    /**
     * Fetches messages newer than an anchor on the IO dispatcher. It returns early once the view
     * is gone, because the foreground receiver can still call it after onDestroyView.
     */
    fun loadMoreMessages() {
        if (view != null) {
            val viewModel = conversationViewModel
            val conversationId = viewModel.conversation?.id
            if (conversationId != null) {
                // The anchor is the 21st newest message, or the oldest one when fewer are loaded.
                // Example: with 35 messages it is index 20, with 5 it is index 4, and with none it
                // is null.
                val lastMessageId = if (viewModel.messages.isNotEmpty()) {
                    if (viewModel.messages.size > 20) {
                        viewModel.messages[20].id
                    } else {
                        viewModel.messages.lastOrNull()?.id
                    }
                } else {
                    null
                }
                viewModel.viewModelScope.launch(Dispatchers.IO) {
                    viewModel.fetchNewMessages(conversationId, lastMessageId)
                }
            }
        }
    }

    /**
     * Hides the empty-state layout once any message exists; an empty list leaves it as it was.
     */
    fun hideNewMessageBanner() {
        if (conversationViewModel.messages.isNotEmpty()) {
            binding!!.emptyStateLayout.setVisibility(View.GONE)
        }
    }

    /**
     * For a non-instant chat, men who are not phone-verified and whose badge2 is neither approved
     * nor processing get a verification overlay that locks the composer. In every other case the
     * overlay is hidden.
     */
    fun updateVerificationBanner() {
        if (conversationViewModel.conversation?.type != ConversationKind.INSTANT_CHAT.value &&
            homeViewModel.currentUser.value?.isPhoneVerified != true && homeViewModel.currentUser.value?.gender == Gender.MAN.value && homeViewModel.currentUser.value?.badge2 != Badge2Status.APPROVED.status && homeViewModel.currentUser.value?.badge2 != Badge2Status.PROCESSING.status
        ) {
            // The overlay always shows for an empty conversation. Otherwise it needs a createdAt
            // later than the parsed cutoff; a parse failure or a null createdAt makes the check
            // false.
            val showBanner = conversationViewModel.messages.isEmpty() || run {
                val viewModel = conversationViewModel
                val format = SimpleDateFormat("dd-MM-yyyy", Locale.getDefault())
                val cutoffDate = try {
                    format.parse("")
                } catch (e: Exception) {
                    e.printStackTrace()
                    null
                }
                val cutoff = cutoffDate?.time
                val createdAt = viewModel.conversation?.createdAt
                createdAt != null && cutoff != null && createdAt > cutoff
            }
            if (showBanner) {
                AnalyticsTracker.trackVerificationPopup(ClevertapVerificationSourceValues.TO_START_CONVERSATION.value)
                setChatInputEnabled(false)
                binding!!.overlayFrame.setVisibility(View.VISIBLE)
                // The button opens ImageVerificationActivity with request code 85.
                // onActivityResult re-runs this method when that activity returns RESULT_OK.
                binding!!.descriptionLayout.actionButton.setOnClickListener { startActivityForResult(Intent(requireContext(), ImageVerificationActivity::class.java).putExtra("user_gender", homeViewModel.currentUser.value?.gender).putExtra("event_source_value", ClevertapVerificationSourceValues.TO_START_CONVERSATION.value), 85) }
                binding!!.descriptionLayout.titleText.setText(R.string.conversation_title_text)
                binding!!.descriptionLayout.descriptionText.setText(R.string.conversation_description_text)
                val requestBuilder: RequestBuilder<Drawable> = Glide.with(binding!!.descriptionLayout.imageView).load(
                    R.drawable.verified_profile_badge
                ).transform(CenterCrop())
                requestBuilder.into(binding!!.descriptionLayout.imageView)
                // The early return keeps the overlay visible and the composer locked.
                return
            }
        }
        // Instant chats are skipped here because refreshInstantChatTimer decides their lock from
        // the last sender.
        if (conversationViewModel.conversation?.type != ConversationKind.INSTANT_CHAT.value) {
            setChatInputEnabled(true)
        }
        binding!!.overlayFrame.setVisibility(View.GONE)
    }

    /**
     * Sends a REPORT_PROFILE event with the user's premium type, the in-conversation source and
     * the joined reason text.
     */
    fun trackReportEvent(reportReasonsValues: String) {
        val premiumType = ClevertapEvents.resolvePremiumType(
            homeViewModel.currentUser.value
        )
        val reportSource = MessageEntryPoint.INSIDE_CONVERSATION.value
        ClevertapEvents.pushEvent(
            ClevertapEventEnum.REPORT_PROFILE, mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.REPORT_SOURCE.propertyName to reportSource,
                ClevertapEventPropertyEnum.REPORT_REASONS.propertyName to reportReasonsValues
            )
        )
    }

    /**
     * java.lang.Long.parseLong throws NumberFormatException if calculateAge returns a non-numeric
     * string, and user.value!! throws before the user has loaded.
     */
    fun trackReportPopup(parameterName: TrackingEvent) {
        logEnumEventWithParams(AnalyticsEvent.REPORT_POPUP_INSIDE_CONVERSATION,
            mapOf(
                parameterName.value to 1L,
                TrackingEvent.REPORT_INSIDE_CONVERSATION_POPUP.value to 1L,
                TrackingEvent.REPORTER_AGE.value to java.lang.Long.parseLong(
                    AgeCalculator.calculateAge(
                        conversationViewModel.user.value?.birthDate
                    )
                ),
                TrackingEvent.REPORTER_GENDER.value to conversationViewModel.user.value!!.gender
            ))
    }

    /**
     * Observes the report state, then starts the report. Success removes the chat and leaves the
     * screen, an error re-enables the first header button, and loading disables it to prevent a
     * second submission.
     */
    fun observeBlockResult(eventData: SendMessageRequest) {
        verificationViewModel.reportState.observe(viewLifecycleOwner) { result ->
            when {
                // An instant chat is removed from the activity's instant-chat list. Any other chat
                // posts an unmatch event before the back stack is popped.
                result is ApiResult.Success<*> -> {
                    homeViewModel.setReviewFlag(false)
                    if (eventData.isInstachat) draftViewModel.removeInstaChatFromList(
                        conversationViewModel.conversation?.id ?: "", true
                    )
                    else navigateToConversation()
                    findNavController().popBackStack()
                }

                result is ApiResult.Error<*> -> {
                    ToastUtils.showToast(0, 1, getString(R.string.view_state_message_1), Handler(Looper.getMainLooper()))
                    homeViewModel.setReviewFlag(false)
                    binding!!.firstButton.isEnabled = true
                    binding!!.firstButton.isClickable = true
                }

                result == ApiResult.Loading -> {
                    homeViewModel.setReviewFlag(true)
                    binding!!.firstButton.isEnabled = false
                    binding!!.firstButton.isClickable = false
                }

            }
        }
        // The observer is attached before reportUser runs, so the Loading state and the final
        // result both reach it.
        verificationViewModel.reportUser(eventData)
    }

    /**
     * Builds the chat options dialog. The first entry's label depends on the chat kind and the
     * call flags, and the whole array is chosen by the rules below.
     */
    fun showChatOptionsMenu(isInstantChatConversation: Boolean) {
        if (isAdded && activity != null) {
            val builder = AlertDialog.Builder(requireContext())
            val firstOption = if (isInstantChatConversation) {
                getString(R.string.conversation_menu_instant_chat)
            } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == true) {
                getString(R.string.conversation_menu_calls_incoming)
            } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == false) {
                getString(R.string.conversation_menu_calls_incoming)
            } else {
                getString(R.string.conversation_menu_default)
            }
            val block = getString(R.string.conversation_menu_block)
            // An instant chat whose last message the user sent lists block first and then the
            // instant-chat entry. Incoming calls allowed adds a calls entry and makes four items;
            // the default is three items.
            val items: Array<String> =
                if (isInstantChatConversation && conversationViewModel.conversation?.lastMessageSender == conversationViewModel.user.value?.cognitoUserId) arrayOf(
                    block,
                    firstOption
                )
                else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == true) arrayOf(
                    firstOption,
                    getString(R.string.conversation_menu_default),
                    block,
                    getString(R.string.conversation_click_items_2)
                )
                else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == false) arrayOf(
                    firstOption,
                    getString(R.string.conversation_menu_default),
                    block,
                    getString(R.string.conversation_click_items_2)
                )
                else arrayOf(
                    firstOption, block, getString(R.string.conversation_click_items_2)
                )
            // The listener gets only the instant-chat flag, so it must map tap positions onto
            // whichever array shape was built above.
            builder.setItems(
                items,
                ConfirmDialogClickListener(
                    this, isInstantChatConversation
                )
            )
            val dialog: Dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * The first option appears only when calls are allowed both ways, so the list has five entries
     * instead of four. The listener is given the same array, so it can map a tap position to its
     * entry.
     */
    fun showUnmatchReasonsMenu(isInstantChatConversation: Boolean) {
        if (isAdded && activity != null) {
            val builder = AlertDialog.Builder(requireContext())
            val items: Array<String> =
                if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == true) arrayOf(
                    getString(R.string.call_settings_option_1),
                    getString(R.string.call_settings_option_2),
                    getString(R.string.call_settings_option_3),
                    getString(R.string.call_settings_option_4),
                    getString(R.string.call_settings_option_5)
                )
                else arrayOf(
                    getString(R.string.call_settings_option_2),
                    getString(R.string.call_settings_option_3),
                    getString(R.string.call_settings_option_4),
                    getString(R.string.call_settings_option_5)
                )
            builder.setItems(items, ReportDialogClickListener(items, this, isInstantChatConversation))
            val dialog: Dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Lists six report options when calls are allowed both ways and five otherwise, and passes the
     * same array to the listener.
     */
    fun showReportMenu() {
        if (isAdded && activity != null) {
            val builder = AlertDialog.Builder(requireContext())
            val items: Array<String> =
                if (conversationViewModel.conversation?.areIncomingCallsAllowed == true && conversationViewModel.conversation?.areOutgoingCallsAllowed == true) arrayOf(
                    getString(R.string.call_settings_option_1),
                    getString(R.string.call_settings_option_6),
                    getString(R.string.call_settings_option_7),
                    getString(R.string.call_settings_option_8),
                    getString(R.string.call_settings_option_9),
                    getString(R.string.call_settings_option_10)
                )
                else arrayOf(
                    getString(R.string.call_settings_option_6),
                    getString(R.string.call_settings_option_7),
                    getString(R.string.call_settings_option_8),
                    getString(R.string.call_settings_option_9),
                    getString(R.string.call_settings_option_10)
                )
            builder.setItems(items, UnmatchDialogListener(0, items, this))
            val dialog: Dialog = builder.create()
            dialog.show()
        }
    }

    /**
     * Launches CallActivity as the caller with request code 155. The conversation!! and id!! calls
     * throw if no conversation with an id is loaded.
     */
    fun startVoiceCall() {
        startActivityForResultSafe(requireActivity(), Intent(
            requireContext(),
            CallActivity::class.java
        ).apply {
            // The third StartCallBody argument is true here and false in startVideoCall;
            // toCallModel gets the same flag.
            putExtra(
                "start_call_body",
                StartCallBody(
                    conversationViewModel.conversation!!.userId,
                    conversationViewModel.conversation!!.id!!, true
                )
            )
            putExtra(
                "call_notification_data_key",
                conversationViewModel.conversation!!.toCallModel(true)
            )
            putExtra("conversation_id", conversationViewModel.conversation!!.id)
            putExtra("IS_CALLER", true)
        }, 155)
        // The custom call-screen transition replaces the default activity animation and must
        // follow the launch to take effect.
        requireActivity().overridePendingTransition(
            R.anim.call_screen_enter, R.anim.call_screen_exit
        )
    }

    /**
     * The video counterpart of startVoiceCall; it differs only in the false flag passed to
     * StartCallBody and toCallModel.
     */
    fun startVideoCall() {
        startActivityForResultSafe(requireActivity(), Intent(
            requireContext(),
            CallActivity::class.java
        ).apply {
            putExtra(
                "start_call_body",
                StartCallBody(
                    conversationViewModel.conversation!!.userId,
                    conversationViewModel.conversation!!.id!!, false
                )
            )
            putExtra(
                "call_notification_data_key",
                conversationViewModel.conversation!!.toCallModel(false)
            )
            putExtra("conversation_id", conversationViewModel.conversation!!.id)
            putExtra("IS_CALLER", true)
        }, 155)
        requireActivity().overridePendingTransition(
            R.anim.call_screen_enter, R.anim.call_screen_exit
        )
    }

    /**
     * Locks or unlocks the composer without changing its hint or send icon; only the verification
     * banner uses it.
     */
    fun setChatInputEnabled(enabled: Boolean) {
        isInputLocked = !enabled
        with(binding!!) {
            inputContainer.isEnabled = enabled
            inputContainer.isFocusable = enabled
            inputContainer.isClickable = enabled
            messageInput.isEnabled = enabled
            messageInput.isFocusable = enabled
            messageInput.isClickable = enabled
            messageInput.isFocusableInTouchMode = enabled
            emojiButton.setVisibility(if (enabled) View.VISIBLE else View.GONE)
        }
    }

    /**
     * Posts an unmatch event for the other user to the shared HomeViewModel; a null user id posts
     * nothing.
     */
    fun navigateToConversation() {
        val userId = conversationViewModel.conversation?.userId
        if (userId != null) {
            homeViewModel.userUnmatched(
                UserUnmatchedEvent(LoveRequest(userId))
            )
        }
    }

    /**
     * The host must be a HomeActivity, or the cast throws ClassCastException. All lateinit
     * dependencies are filled here, before onCreate touches the view models.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        context.applyAppLocale()
        val activity = requireActivity()
        val component = (activity as HomeActivity).homeComponent as MultibindingComponent
        viewModelFactory = component.viewModelFactory()
        conversationVMFactory = component.conversationVMFactoryProvider.get() as ConversationViewModelCreator
        val appComponent = component.component
        duaSharedPrefs = appComponent.notificationStrings.get()
        chatRepository = appComponent.chatRepository.get()
    }

    /**
     * Registers back handling, checks the navigation argument, and marks the screen as open and in
     * the foreground.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The callback is tied to this fragment's lifecycle. It marks the conversation as closed,
        // hides the keyboard, then pops.
        requireActivity().onBackPressedDispatcher.addCallback(this,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    homeViewModel.conversationClosed.value = true
                    this@ConversationFragment.hideFragmentKeyboard()
                    findNavController().popBackStack()
                }
            })
        val arguments = arguments
        if (arguments != null) {
            val model = ConversationFragmentArgs.fromBundle(arguments).conversationModel
            if (model != null) {
                // A model without an id, unless it came from a match view, cannot be shown. The
                // early return also skips the foreground flags set below.
                if (!model.isFromMatchView && model.id == null) {
                    shouldPopBack = true
                    return
                }
                // Records whose conversation is open and clears the pending notifications.
                openedConversationUserId = model.userId
                NotificationHelper.NotificationHelperUtils.cancelAllNotifications()
            }
        }
        isInForeground = true
        isOpen = true
        // Clears any value left from an earlier visit.
        conversationViewModel.newMessageIndicatorEvent.value = null
    }

    /**
     * Inflates the layout and registers the foreground receiver. It also disables input for the
     * bot conversation and attaches observers that scroll the list and show dialogs.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate<FragmentConversationBinding>(inflater, R.layout.fragment_conversation2, container, false).apply {
            lifecycleOwner = this@ConversationFragment
            context?.let {
                LocalBroadcastManager.getInstance(it)
                    .registerReceiver(
                        onForegroundReceiver, IntentFilter("ON_APP_FOREGROUNDED")
                    )
            }
            // The bot conversation gets a permanently disabled composer whose hint includes the
            // app name.
            if (conversationViewModel.conversation?.type == ConversationKind.DUA_BOT.value) {
                inputContainer.isEnabled = false
                inputContainer.isFocusable = false
                inputContainer.isClickable = false
                messageInput.isEnabled = false
                messageInput.isFocusable = false
                messageInput.isClickable = false
                messageInput.isFocusableInTouchMode = false
                messageInput.hint = getString(
                    R.string.message_input_disabled_hint, getString(com.galleren.android.R.string.app_name)
                )
            }
        }
        // Each source of list updates chooses how the list scrolls: a smooth scroll, a jump, or a
        // badge update when the user is reading older messages.
        conversationViewModel.snackbarEvent.observe(viewLifecycleOwner) { kind ->
            when (kind) {
                ConversationItemSource.DATABASE_ITEMS -> binding!!.messagesList.smoothScrollToPosition(
                    0
                )

                ConversationItemSource.PREVIOUS_ITEMS -> {
                    if (conversationViewModel.newMessageCount > 0) {
                        binding!!.fab.show()
                        binding!!.unreadText.setVisibility(View.VISIBLE)
                        // The badge shows counts up to 9; from 10 upward its text is empty.
                        // Example: 12 new messages show a blank badge.
                        binding!!.unreadText.text =
                            if (conversationViewModel.newMessageCount <= 9) conversationViewModel.newMessageCount.toString()
                            else ""
                    }
                    binding!!.messagesList.smoothScrollToPosition(0)
                }

                ConversationItemSource.NEW_MESSAGE_INDICATOR -> binding!!.messagesList.scrollToPosition(
                    0
                )

                // While the jump button is visible, a new message from the other user only raises
                // the badge. Otherwise the list jumps to the newest message.
                ConversationItemSource.NEW_MESSAGE -> {
                    if (binding!!.fab.isShown
                        && conversationViewModel.messages.firstOrNull()?.senderUserId != conversationViewModel.user.value?.cognitoUserId
                    ) {
                        binding!!.unreadText.setVisibility(View.VISIBLE)
                        conversationViewModel.newMessageCount++
                        binding!!.unreadText.text =
                            if (conversationViewModel.newMessageCount <= 9) conversationViewModel.newMessageCount.toString()
                            else ""
                    } else {
                        (binding!!.messagesList.layoutManager as LinearLayoutManager)
                            .findFirstVisibleItemPosition().let { first ->
                                binding!!.messagesList.itemAnimator =
                                    if (first > 0 && binding!!.messagesList.adapter?.itemCount
                                            ?: 0 > 0
                                    ) null else DefaultItemAnimator()
                            }
                        binding!!.messagesList.scrollToPosition(0)
                    }
                }

                else -> {}
            }
        }
        // The call header appears only when video calls are enabled app-wide and the chat is not
        // an instant chat.
        if (DuaApplication.instance.videoCallsEnabled && conversationViewModel.conversation?.type != ConversationKind.INSTANT_CHAT.value
        ) {
            binding!!.headerLayout.setVisibility(View.VISIBLE)
            binding!!.divider.setVisibility(View.VISIBLE)
        } else {
            binding!!.headerLayout.setVisibility(View.GONE)
            binding!!.divider.setVisibility(View.GONE)
        }
        // Shows the already-reported dialog with the given name. getButton(-2) returns
        // DialogInterface.BUTTON_NEGATIVE, whose text takes the highlight color.
        verificationViewModel.suspensionDate.observe(viewLifecycleOwner) { name ->
            MaterialAlertDialogBuilder(requireContext()).setTitle(resources.getString(R.string.already_reported_title)).setMessage(
                resources.getString(
                    R.string.already_reported_message, name
                )
            ).setNegativeButton(
                resources.getString(R.string.already_reported_dismiss), DialogButtonListener(0)
            ).show().getButton(-2).setTextColor(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.highlight
                )
            )
        }
        // Reaching the report limit unmatches and leaves the screen.
        verificationViewModel.reportLimitState.observe(viewLifecycleOwner) {
            navigateToConversation()
            findNavController().popBackStack()
        }
        return binding!!.root
    }

    /**
     * Unregisters the local foreground receiver and clears the static flags before the base
     * teardown.
     */
    override fun onDestroy() {
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(onForegroundReceiver) }
        isOpen = false
        isInForeground = false
        super.onDestroy()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // -1 is Activity.RESULT_OK, so only a completed verification re-checks the banner.
        if (requestCode == 85 && resultCode == -1) {
            updateVerificationBanner()
        }
    }

    /**
     * Attaches every view-model observer to viewLifecycleOwner, so they are dropped when the view
     * is destroyed.
     */
    override fun observeItems() {
        conversationViewModel.newMessageEvent.observe(
            viewLifecycleOwner, ConversationObserver(this, 0)
        )
        conversationViewModel.conversationErrorEvent.observe(
            viewLifecycleOwner, ConversationEventObserver(this, 1)
        )
        conversationViewModel.scrollToBottomEvent.observe(
            viewLifecycleOwner, ConversationLoadObserver(this, 1)
        )
        conversationViewModel.listChanged.observe(
            viewLifecycleOwner, ConversationMessageObserver2(this, 1)
        )
        conversationViewModel.likeChanged.observe(
            viewLifecycleOwner, ConversationDeletedObserver(this, 1)
        )
        // Resubmits the current list, tagged as a new-message indicator, so the snackbar observer
        // jumps to position 0.
        conversationViewModel.newMessageIndicatorEvent.observe(viewLifecycleOwner) {
            messageAdapter?.submitMessages(conversationViewModel.messages, ConversationItemSource.NEW_MESSAGE_INDICATOR)
            hideNewMessageBanner()
        }
        conversationViewModel.refreshEvent.observe(
            viewLifecycleOwner, ConversationPagingObserver(this, 1)
        )
        conversationViewModel.loading.observe(
            viewLifecycleOwner, ConversationObserver(this, 2)
        )
        // Merges a message pushed over the socket into the list while keeping the list's day, year
        // and bubble-grouping flags consistent.
        homeViewModel.conversationSocketEvent.observe(viewLifecycleOwner) { socketModel ->
            val senderId = socketModel.data.message.senderUserId
            // Only messages from this conversation's other user are merged. conversation!! throws
            // if no conversation is loaded.
            if (senderId == conversationViewModel.conversation!!.userId) {
                val newConversation = socketModel.data.conversationMember
                // The socket's member model replaces the current conversation, but it inherits
                // isFromMatchView from the model it replaces.
                newConversation.isFromMatchView = if (conversationViewModel.conversation != null) {
                    conversationViewModel.conversation!!.isFromMatchView
                } else {
                    false
                }
                conversationViewModel.updateInstantChatState()
                conversationViewModel.conversation = newConversation
                val viewModel = conversationViewModel
                val message = socketModel.data.message
                val newList = ArrayList(viewModel.messages)
                // A message already present by id is ignored, so repeated socket deliveries add
                // nothing.
                if (newList.none { it.id == message.id }) {
                    if (newList.isNotEmpty()) {
                        // The current head is copied rather than changed in place. It becomes
                        // fully rounded when the same sender also sent the new message, and the
                        // new message's day and year flags compare against it.
                        val previous = newList[0].copy()
                        previous.fullyRounded = previous.senderUserId == message.senderUserId
                        message.isSameDay = AppUtils.isSameDay(previous.time, message.time)
                        message.isSameYear = AppUtils.isSameYear(previous.time, message.time)
                        newList[0] = previous
                        newList.add(0, message)
                    } else {
                        // A first message has no previous bubble, so isSameDay is false and the
                        // year flag compares against the current time.
                        message.isSameDay = false
                        message.isSameYear = AppUtils.isSameYear(message.time, System.currentTimeMillis())
                        newList.add(0, message)
                    }
                    // Publishing the list and raising the events makes the adapter redraw.
                    // Match-view chats also get the new message and an open event.
                    viewModel.messages = newList
                    viewModel.listChanged.postValue(null)
                    viewModel.newMessageEvent.value = true
                    val current = viewModel.conversation
                    if (current != null && current.isFromMatchView) {
                        viewModel.newMessageLive.value = message
                        viewModel.conversationOpen.value = true
                    }
                    viewModel.updateInstantChatState()
                    viewModel.updateCallsPermission(message)
                    viewModel.persistMessage(message)
                    viewModel.notifyMessage(message)
                    // A truncated message is saved first, then its full content is fetched on the
                    // IO dispatcher.
                    if (message.isContentCut == true) {
                        viewModel.viewModelScope.launch(Dispatchers.IO) {
                            viewModel.loadFullMessage(message)
                        }
                    }
                }
            }
        }
        conversationViewModel.messageEvent.observe(
            viewLifecycleOwner, ConversationObserver2(this, 2)
        )
        conversationViewModel.conversationOpen.observe(
            viewLifecycleOwner, ConversationEventObserver2(this, 2)
        )
        conversationViewModel.newMessageLive.observe(
            viewLifecycleOwner, ConversationEventObserver(this, 2)
        )
        homeViewModel.conversationsUpdated.observe(
            viewLifecycleOwner, ConversationObserver2(this, 0)
        )
        homeViewModel.likeMessageEvent.observe(
            viewLifecycleOwner, ConversationEventObserver2(this, 0)
        )
        // For chats not opened from a match view, this fires newMessageEvent once so the list is
        // filled on first display.
        val conversation = conversationViewModel.conversation
        if (conversation != null && !conversation.isFromMatchView) {
            conversationViewModel.newMessageEvent.value = true
        }
        // Shows or hides the notification prompt. Its text names the other user in bold accent
        // color and logs an analytics event whenever it is shown.
        conversationViewModel.typingVisible.observe(viewLifecycleOwner) { show ->
            binding!!.conversationItemLayout.statusText.text = getString(R.string.conversation_message_text).let {
                val name = conversationViewModel.conversation?.name.toString()
                val end = getString(R.string.conversation_end)
                // The spans cover the space plus the name. Example: a prefix "Hello" (length 5)
                // and the name "Ana" give "Hello Ana.", and the span [5, 9) covers " Ana". Flag 33
                // is SPAN_EXCLUSIVE_EXCLUSIVE.
                SpannableString(
                    if (end == ".") "$it $name$end"
                    else "$it $name $end"
                ).apply {
                    setSpan(
                        ResourcesCompat.getFont(requireContext(), R.font.name_bold)
                            ?.let { typeface -> TypefaceSpan(typeface) }, it.length,
                        it.length + name.length + 1, 33
                    )
                    setSpan(
                        ForegroundColorSpan(
                            ContextCompat.getColor(
                                requireContext(),
                                R.color.accent
                            )
                        ), it.length, it.length + name.length + 1,
                        33
                    )
                }
            }
            binding!!.conversationItemLayout.root.visibility = if (show) View.VISIBLE else View.GONE
            if (show) logEnumEvent(AnalyticsEvent.TURNON_MESSAGE_NOTIFICATION_ALARM_POPUP)
        }
        // Setting the text fires the text watcher, which saves the same draft back.
        conversationViewModel.draftMessage.observe(viewLifecycleOwner) {
            if (it != null) binding!!.messageInput.setText(it)
        }
        homeViewModel.callFinished.observe(
            viewLifecycleOwner, ConversationEventObserver(this, 0)
        )
        // true means the instant chat expired: a toast names the other user and the screen closes.
        // false redraws the bar and the hours left, using the same math as
        // refreshInstantChatTimer.
        conversationViewModel.typingEvent.observe(viewLifecycleOwner) { expired ->
            if (expired) {
                val user = conversationViewModel.user.value
                val message = getString(
                    if (conversationViewModel.conversation?.lastMessageSender == user?.cognitoUserId) R.string.instant_chat_expired_sent
                    else R.string.instant_chat_expired_received,
                    conversationViewModel.conversation?.name
                )
                Handler(Looper.getMainLooper()).post(androidx.camera.view.ToastOrUseCasesRunnable(0, 1, message))
                findNavController().popBackStack()
            } else {
                val threeDaysMillis = 259200000L
                binding!!.progressView.setProgress(
                    ((conversationViewModel.conversation?.lastMessageTime
                        ?: 0L) + threeDaysMillis - System.currentTimeMillis()) / 60000 / 4320f * 100
                )
                val remaining = (conversationViewModel.conversation?.lastMessageTime
                    ?: 0L) + threeDaysMillis - System.currentTimeMillis()
                binding!!.subtitleText.text = "${
                    TimeUnit.MILLISECONDS.toHours(remaining).toInt() + 1
                }"
            }
        }
        // Refreshes the instant-chat bar and removes the chat from the instant-chat list with the
        // false flag; conversation!! and id!! throw if either is missing.
        conversationViewModel.instantChatBanner.observe(viewLifecycleOwner) {
            refreshInstantChatTimer()
            draftViewModel.removeInstaChatFromList(
                conversationViewModel.conversation!!.id!!, false
            )
        }
        // A deleted conversation is removed with the true flag, then the screen closes.
        conversationViewModel.deleteEvent.observe(viewLifecycleOwner) {
            draftViewModel.removeInstaChatFromList(
                conversationViewModel.conversation?.id ?: "", true
            )
            findNavController().popBackStack()
        }
        conversationViewModel.callsVisible.observe(
            viewLifecycleOwner, ConversationLoadObserver(this, 0)
        )
        homeViewModel.premiumStatus.observe(
            viewLifecycleOwner, ConversationMessageObserver2(this, 0)
        )
        // Completes the permission flow that checkCallPermissions started, choosing the call kind
        // from pendingVideoCall.
        homeViewModel.callPermissionsGranted.observe(viewLifecycleOwner) {
            if (it) {
                if (pendingVideoCall) startVideoCall() else startVoiceCall()
            } else {
                ToastUtils.showToast(R.string.dialog_click_toast, 1, Handler(Looper.getMainLooper()))
            }
        }
        conversationViewModel.callsEnabledEvent.observe(
            viewLifecycleOwner, ConversationDeletedObserver(this, 0)
        )
        conversationViewModel.blockedEvent.observe(
            viewLifecycleOwner, ConversationPagingObserver(this, 0)
        )
        conversationViewModel.conversationNameEvent.observe(
            viewLifecycleOwner, ConversationObserver(this, 1)
        )
        conversationViewModel.avatarEvent.observe(
            viewLifecycleOwner, ConversationObserver2(this, 1)
        )
        conversationViewModel.listUpdated.observe(
            viewLifecycleOwner, ConversationEventObserver2(this, 1)
        )
    }

    /**
     * Detaches the listener before unregistering, so no network callback reaches the fragment
     * while it is paused.
     */
    override fun onPause() {
        super.onPause()
        isInForeground = false
        connectivityReceiverLazy.value.connectivityListener = null
        requireContext().unregisterReceiver(connectivityReceiverLazy.value)
    }

    /**
     * Registers for connectivity broadcasts and attaches this fragment as the listener, undoing
     * what onPause does.
     */
    override fun onResume() {
        super.onResume()
        requireContext().registerReceiver(connectivityReceiverLazy.value, IntentFilter(
                "android.net.conn.CONNECTIVITY_CHANGE"
            ))
        connectivityReceiverLazy.value.connectivityListener = this
        isInForeground = true
    }

    /**
     * Builds nothing further when onCreate flagged an invalid conversation. Otherwise it sets the
     * call icons and tracks the screen.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (shouldPopBack) {
            findNavController().popBackStack()
            return
        }
        updateAvatarIcons()
        ScreenTrackable.ScreenTracker.trackScreen(this)
    }

    /**
     * Offline hides the notification prompt and shows a styled snackbar pinned to the top; online
     * dismisses it. The state is stored afterwards for initialize.
     */
    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        if (!isConnected) {
            conversationViewModel.typingVisible.value = false
            val snackbarPlace = binding!!.coordinatorLayout
            val message = requireContext().getString(R.string.fragment_conversation_toast)
            // -2 is Snackbar.LENGTH_INDEFINITE, so the snackbar stays until the connection
            // returns.
            val snackbar = Snackbar.make(snackbarPlace, message, -2)
            val snackbarView = snackbar.view
            snackbar.setAnimationMode(1)
            snackbarView.setBackgroundColor(ContextCompat.getColor(snackbarPlace.context, R.color.dark_surface))
            val textView = snackbarView.findViewById<TextView>(R.id.snackbar_text)
            textView.setTextColor(ContextCompat.getColor(snackbarView.context, R.color.accent_light))
            textView.typeface = ResourcesCompat.getFont(snackbar.context, R.font.title_font_dark)
            textView.textAlignment = View.TEXT_ALIGNMENT_CENTER
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, and gravity 48 is Gravity.TOP, so the
            // bar spans the width at the top of the coordinator layout.
            val params = CoordinatorLayout.LayoutParams(-1, -2).apply {
                this.gravity = 48
                this.anchorGravity = 48
            }
            snackbarView.layoutParams = params
            snackBar = snackbar
            snackbar.behavior = SnackbarCustomBehaviour()
            snackBar.show()
        } else if (isConnected) {
            // The isInitialized check keeps the lateinit field from throwing when the first report
            // is already online.
            if (this::snackBar.isInitialized && snackBar.isShown) {
                snackBar.dismiss()
            }
        }
        this.isConnected = isConnected
    }

    override fun setupListeners() {}

    /**
     * Handles the VerifyYourProfileDialog callback. Only the CALLS origin acts: it logs the events
     * and opens ImageVerificationActivity with the PROFILE source.
     */
    override fun onOptionSelected(
        openedFrom: VerifyYourProfileDialog.VerifyYourProfileOpenedFrom, eventSource: String?
    ) {
        when (openedFrom) {
            VerifyYourProfileDialog.VerifyYourProfileOpenedFrom.CALLS -> {
                if (eventSource != null) {
                    logCustomEvent(eventSource)
                }
                ClevertapEvents.pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.ALLOW_CALLS.value)
                val intent = Intent(requireContext(), ImageVerificationActivity::class.java)
                val user = homeViewModel.currentUser.value
                intent.putExtra("user_gender", user?.gender)
                intent.putExtra("event_source_value", EventScreen.PROFILE.value)
                // This is a plain launch, not one for a result, so onActivityResult does not
                // re-run the banner for this path.
                startActivitySafe(this, intent)
            }

            else -> {}
        }
    }

    override fun releaseResources() {}

    /**
     * Click handlers bound to the layout. Each one reads the conversation's call flags and the
     * screen state through the outer fragment.
     */
    inner class ConversationActions {
        val fragment: ConversationFragment get() = this@ConversationFragment

        /**
         * Allowed both ways, the voice call goes through the permission check. Incoming off asks
         * for verification, and outgoing off shows a toast. Null flags do nothing.
         */
        fun onVoiceCallClick() {
            if (conversationViewModel.conversation?.areIncomingCallsAllowed == true
                && conversationViewModel.conversation?.areOutgoingCallsAllowed == true
            ) {
                checkCallPermissions(false)
                return
            }
            if (conversationViewModel.conversation?.areIncomingCallsAllowed == false) {
                showVerifyToAllowCallsDialog(
                    AnalyticsEvent.VERIFY2_TO_MAKE_VOICE_CALL.value,
                    AnalyticsEvent.ALLOW_CALLS_FROM_VOICE
                )
            } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true
                && conversationViewModel.conversation?.areOutgoingCallsAllowed == false
            ) {
                ToastUtils.showToast(0, 1, getString(R.string.toast_outgoing_calls_off), Handler(Looper.getMainLooper()))
            }
        }

        /**
         * Follows the same rules as onVoiceCallClick, but requests a video call and uses the video
         * analytics events.
         */
        fun onVideoCallClick() {
            if (conversationViewModel.conversation?.areIncomingCallsAllowed == true
                && conversationViewModel.conversation?.areOutgoingCallsAllowed == true
            ) {
                checkCallPermissions(true)
                return
            }
            if (conversationViewModel.conversation?.areIncomingCallsAllowed == false) {
                showVerifyToAllowCallsDialog(
                    AnalyticsEvent.VERIFY2_TO_MAKE_VIDEO_CALL.value,
                    AnalyticsEvent.ALLOW_CALLS_FROM_VIDEO
                )
            } else if (conversationViewModel.conversation?.areIncomingCallsAllowed == true
                && conversationViewModel.conversation?.areOutgoingCallsAllowed == false
            ) {
                ToastUtils.showToast(0, 1, getString(R.string.toast_outgoing_calls_off), Handler(Looper.getMainLooper()))
            }
        }

        /**
         * Opens the other user's profile as a dialog and logs the visit. The bot conversation has
         * no profile, so taps on it are ignored.
         */
        fun onProfileClick(conversationModel: ConversationModel) {
            if (conversationViewModel.conversation?.type == ConversationKind.DUA_BOT.value) {
                return
            }
            // Only the picture, thumbnail, id, name, gender and badge2 come from the conversation;
            // every other field is a placeholder.
            val profile = Profile(
                null, null, null, null, null, null, null,
                conversationModel.pictureUrl, conversationModel.thumbnailUrl, null, emptyList()
            )
            val recommendedUser = RecommendedUserModel(
                conversationModel.userId,
                "",
                0,
                conversationModel.name,
                conversationModel.gender,
                profile,
                0,
                null,
                false,
                conversationModel.badge2,
                "disconnected",
                emptyList(),
                null,
                InstagramToken(null, null, null)
            )
            val userProfileFragment = UserProfileFragment.newInstance(recommendedUser, true)
            // The tag lookup keeps a second copy from opening, but the analytics below are logged
            // on every tap.
            if (childFragmentManager.findFragmentByTag("userProfile") == null) {
                userProfileFragment.show(childFragmentManager, "userProfile")
            }
            val premiumType = ClevertapEvents.resolvePremiumType(
                homeViewModel.currentUser.value
            )
            val eventSource = EventScreen.CONVERSATION.value
            // Details count as locked when the current user's premiumType is null or empty.
            val areProfileDetailsLocked: Boolean =
                homeViewModel.currentUser.value?.premiumType.isNullOrEmpty()
            ClevertapEvents.pushEvent(
                ClevertapEventEnum.PROFILE_VISIT,
                mapOf(
                    ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                    ClevertapEventPropertyEnum.EVENT_SOURCE.propertyName to eventSource,
                    ClevertapEventPropertyEnum.ARE_DETAILS_LOCKED.propertyName to areProfileDetailsLocked
                )
            )
            AnalyticsLogger.logEvent(
                TrackingEvent.PROFILE_VISIT_CONVERSATION_COUNT.value,
                1L,
                AnalyticsEvent.PROFILE_VISIT_CONVERSATION
            )
        }

        /**
         * Gives the layout's item variable access to the enclosing actions through promptHolder.
         */
        inner class Callbacks {
            val promptHolder: ConversationActions get() = this@ConversationActions
        }
    }

    /**
     * Runs once a minute for instant chats. It asks the shared view model to check expirations and
     * pushes a fresh typingEvent value to redraw or close the screen.
     */
    inner class InstaChatTimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val builder = StringBuilder("Time: ").append(SimpleDateFormat("").format(Date()))
            Timber.tag("InstaChatTag")
            Timber.d("onReceive: $builder")
            // The shared check runs only while the fragment is attached.
            if (isAdded && !isDetached) {
                draftViewModel.checkInstaChatExpiration()
            }
            val viewModel = conversationViewModel
            val expired = viewModel.typingEvent
            // Setting false first makes the observer redraw the countdown on every tick, even when
            // the chat then turns out to be expired.
            expired.value = false
            // Example: a message sent three days and one minute ago gives a sum below now, so an
            // instant chat is marked expired. A null lastMessageTime counts as 0 and is always
            // expired.
            if ((viewModel.conversation?.lastMessageTime
                    ?: 0L) + 259200000L < System.currentTimeMillis()
            ) {
                if (viewModel.conversation?.type == ConversationKind.INSTANT_CHAT.value) {
                    expired.value = true
                }
            }
        }
    }

    companion object {
        @JvmField
        var isInForeground = false
        @JvmField
        var isOpen = false
        @JvmField
        var openedConversationUserId: String? = ""

        /**
         * Writes a log line through Logger, returns without launching for a null intent, and
         * otherwise starts the activity for a result.
         */
        @JvmStatic
        fun startActivityForResultSafe(activity: ComponentActivity, intent: Intent?, requestCode: Int) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/activity/ComponentActivity;->startActivityForResult(Landroid/content/Intent;I)V")
            if (intent == null) {
                return
            }
            activity.startActivityForResult(intent, requestCode)
        }

        /**
         * Like startActivityForResultSafe, but launches through the fragment with no result
         * expected.
         */
        @JvmStatic
        fun startActivitySafe(fragment: Fragment, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            fragment.startActivity(intent)
        }
    }
}
