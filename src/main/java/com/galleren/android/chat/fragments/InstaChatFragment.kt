/*
 * Shows the user's InstaChat conversations in a pull-to-refresh list and lets the user filter
 * them, open them and report them. Every view model is scoped to the hosting HomeActivity, so list
 * state, the selected conversation and the filter outlive this fragment's view. Two view-model
 * sources feed the same adapter: conversations from InstaChatViewModel and
 * instantChatConversations from HomeViewModel. Refreshes, new-conversation signals, chat-available
 * events, filter choices and premium purchases all call initData(true). Two receivers are
 * registered in onCreateView and unregistered in onDestroyView, so the two calls must stay paired
 * to the view's lifetime.
 */
package com.galleren.android.chat.fragments

import app.chat.adapters.InstaChatAdapter
import analytics.ChatEntryPoint
import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent
import analytics2.logEnumEventWithParams
import analytics2.logScreenView
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.R
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.galleren.android.home.HomeActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import app.binding.RefreshListBinding
import app.home.viewmodel.HomeViewModel
import app.chat.ui2.ChatScrollListener
import app.log.Logs
import report.ReportViewModel
import api.response.ApiResult
import app.social.MessageFilter
import app.social.SendMessageRequest
import app.util2.AgeCalculator
import app.util2.DebounceClickListener
import app.util2.applyAppLocale
import utils.broadcastReceived
import app.chat.viewmodel.InstaChatViewModel
import app.chat.ui2.ConversationClickHandler
import app.chat.ui2.ConversationLongClickHandler
import analytics.EventScreen
import app.premium.PremiumTrigger
import app.premium.billing.launchPremium
import upsell.items.PremiumItemsAdapter
import app.chat.viewmodel.MatchesTabViewModel
import java.text.SimpleDateFormat
import java.util.Date
import javax.inject.Inject
import unnamed.ToastUtils

class InstaChatFragment : Fragment(), FilterSheetFragment.FilterSelectionListener {
    private var _binding: RefreshListBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because _binding is only non-null
     * in that window.
     */
    val binding get() = _binding!!
    /**
     * The owner lambda casts the activity to HomeActivity, so hosting this fragment in any other
     * activity throws on first access. The factory lambda reads viewModelFactory lazily, which
     * works because injection happens in onAttach.
     */
    val instaChatViewModel by viewModels<InstaChatViewModel>({ activity as HomeActivity }) { viewModelFactory }
    val homeViewModel by viewModels<HomeViewModel>({ activity as HomeActivity }) { viewModelFactory }
    private val chatViewModel by viewModels<ReportViewModel>({ activity as HomeActivity }) { viewModelFactory }
    private val tabViewModel by viewModels<MatchesTabViewModel>({ activity as HomeActivity }) { viewModelFactory }

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    // Reacts to a completed premium purchase
    private val premiumReceiver = object : BroadcastReceiver() {
        // Only a true "broadcast_premium" extra does anything. Navigation and the status update
        // run only while the master list is the current destination. The reload and the ad-loader
        // teardown run for every purchase broadcast.
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.getBooleanExtra("broadcast_premium", false) == true) {
                if (findNavController().currentDestination?.id == R.id.masterListFragment)  {
                    // The conversation is set by the adapter's click listener and may be null if
                    // no row was tapped since the view model was created.
                    val conversation = instaChatViewModel.selectedConversation
                    findNavController().navigate(
                            InstaChatFragmentDirections.actionMasterListFragmentToRevealHerFragment(
                                    conversation
                            )
                    )
                    // Only unseen conversations get their status changed, so a conversation that
                    // was already seen is not updated again.
                    if (conversation != null && conversation.isUnseen) {
                        instaChatViewModel.updateInstaChatStatus(conversation.id, 1)
                    }
                    broadcastReceived = null
                }
                instaChatViewModel.initData(true)
                if (activity is HomeActivity) {
                    (activity as HomeActivity).matchAdLoader?.destroy()
                    (activity as HomeActivity).matchAdLoader = null
                }
            }
        }
    }
    private val timeTickReceiver = TimeTickReceiver()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The locale is applied before injection so that later resource lookups use the app's
        // language.
        context.applyAppLocale()
        (requireActivity() as HomeActivity).homeComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = RefreshListBinding.inflate(inflater, container, false)
        val view = binding.root

        // Rebinds every row when the current user changes, because rows may depend on user data
        // the adapter reads through homeViewModel.
        homeViewModel.currentUser.observe(viewLifecycleOwner) {
            binding.recyclerView.adapter?.notifyDataSetChanged()
        }
        binding.bannerLayout.actionButton.setOnClickListener(DebounceClickListener { requireActivity().launchPremium(PremiumItemsAdapter.ItemType.INSTACHATS_ITEM, EventScreen.INSTACHAT, PremiumTrigger.OUT_OF_INSTACHATS.id) })

        // The cognitoUserId argument is read once, when the view is created. A later user change
        // does not replace it; it only triggers the full rebind above.
        val adapter = InstaChatAdapter(
                InstaChatAdapter.ClickListener { conversation ->
                    instaChatViewModel.selectedConversation = conversation
                    ConversationClickHandler(this)(conversation)
                },
                InstaChatAdapter.LongClickListener {
                    sendReportPopupEvent(TrackingEvent.REPORTS_POPUP_ENTRY_POINT_CHAT_LIST)
                    ConversationLongClickHandler(this)(it)
                },
                homeViewModel.currentUser.value?.cognitoUserId,
                homeViewModel
        )
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.refreshView.setOnRefreshListener { instaChatViewModel.initData(true) }
        instaChatViewModel.errorEvent.observe(viewLifecycleOwner) {
            binding.refreshView.isRefreshing = false
        }
        binding.headerLayout.titleView.setOnClickListener { filterChats() }
        binding.headerLayout.includedHeader.titleView.setOnClickListener { filterChats() }

        binding.recyclerView.addOnScrollListener(ChatScrollListener(this))

        instaChatViewModel.conversations.observe(viewLifecycleOwner) { conversations ->
            binding.refreshView.isRefreshing = false
            // The header acts as the empty state: it is visible only when the list has no
            // conversations, for example an empty list shows it and three conversations hide it.
            binding.headerLayout.root.visibility = if (conversations.isEmpty()) View.VISIBLE else View.GONE

            val conversationAdapter = binding.recyclerView.adapter as InstaChatAdapter
            // While the list is being dragged or is settling, the new list is posted to run later
            // rather than being applied in the middle of the scroll.
            if (binding.recyclerView.scrollState != RecyclerView.SCROLL_STATE_IDLE) {
                binding.recyclerView.post { conversationAdapter.submitList(conversations) }
            } else {
                conversationAdapter.submitList(conversations)
            }
        }

        homeViewModel.hasNewConversations.observe(viewLifecycleOwner) {
            if (it) instaChatViewModel.initData(true)
        }

        instaChatViewModel.refreshEvent.observe(viewLifecycleOwner) {
            binding.recyclerView.scrollToPosition(0)
        }

        homeViewModel.chatAvailableEvent.observe(viewLifecycleOwner) {
            instaChatViewModel.initData(true)
        }

        // This feeds the same adapter as the conversations observer, so whichever source emits
        // last decides what is shown. A null list is ignored.
        homeViewModel.instantChatConversations.observe(viewLifecycleOwner) { conversations ->
            conversations?.let { list ->
                (binding.recyclerView.adapter as InstaChatAdapter).submitList(list)
            }
        }

        // The sheet is looked up by the same tag used in filterChats, so the two tag strings must
        // stay identical.
        instaChatViewModel.dismissEvent.observe(viewLifecycleOwner) {
            (childFragmentManager.findFragmentByTag("InstaChatFilterBottomSheetFragment") as? FilterSheetFragment)?.dismiss()
        }
        // The receiver is registered on the activity, so it must be unregistered on the same
        // activity. ACTION_TIME_TICK is delivered once a minute, and only to receivers registered
        // at runtime.
        requireActivity().registerReceiver(timeTickReceiver, IntentFilter(Intent.ACTION_TIME_TICK))
        LocalBroadcastManager.getInstance(requireContext()).registerReceiver(
                premiumReceiver,
                IntentFilter("premium_intent")
        )

        Logs.broadcaster.setTag(TAG)
        Logs.broadcaster.debug("registerReceiver: Receiver ON")

        return view
    }

    /*------------------------------------------------------------------------------------------*/

    override fun onDestroyView() {
        super.onDestroyView()

        // Unregistering here mirrors the registration in onCreateView. Each view creation
        // registers the receivers once, and each view destruction unregisters them once.
        requireActivity().unregisterReceiver(timeTickReceiver)
        LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(premiumReceiver)
        Logs.broadcaster.setTag(TAG)
        Logs.broadcaster.debug("registerReceiver: Receiver OFF")
        // Ad views are removed from their parent containers and their close listeners are cleared,
        // so the ad views no longer stay attached to the layouts of this destroyed view.
        // Conversations that are not ads or ad placeholders are skipped.
        instaChatViewModel.conversations.value?.forEach { conversation ->
            val nativeAdView = if (conversation.isMobAd || conversation.isMobAdShimmer) conversation.nativeAdView else null
            if (nativeAdView?.parent != null) {
                if (nativeAdView.parent is ViewGroup) {
                    (nativeAdView.parent as ViewGroup).apply {
                        findViewById<ImageButton>(R.id.facebookCloseButton).setOnClickListener(null)
                        removeAllViews()
                    }
                }
            }
        }
        // Cleared last, because the cleanup steps above still run while the view exists.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        // Swipe-to-refresh is disabled while the fragment is paused and re-enabled in onResume.
        binding.refreshView.isEnabled = false
    }

    override fun onResume() {
        super.onResume()
        binding.refreshView.isEnabled = true
        logScreenView(TrackingEvent.INSTACHAT_TAB_SCREEN.value)
    }

    override fun onFilterSelected(messageFilter: MessageFilter) {
        // The filter is stored in the activity-scoped view model before reloading, so initData
        // reads the new value and filterChats preselects it next time.
        instaChatViewModel.instaChatFilter = messageFilter
        instaChatViewModel.initData(true)
    }

    /*------------------------------------------------------------------------------------------*/

    fun filterChats() {
        val preselectedItem = instaChatViewModel.instaChatFilter
        val filterSheet = FilterSheetFragment()
        filterSheet.arguments = Bundle().apply {
            putSerializable("PRESELECTED_ITEM_TAG", preselectedItem)
        }
        // Both header titles open the sheet. The tag check stops a second sheet from being shown
        // while one is already attached.
        if (childFragmentManager.findFragmentByTag("InstaChatFilterBottomSheetFragment") == null) {
            filterSheet.show(childFragmentManager, "InstaChatFilterBottomSheetFragment")
        }
    }

    fun sendReportProfileEvent(reportReasonsValues: String) {
        // The premium type is resolved from the repository's user LiveData, not from
        // homeViewModel.currentUser.
        val currentUser = homeViewModel.userRepository.userLiveData.value
        val premiumType = ClevertapEvents.resolvePremiumType(currentUser)

        ClevertapEvents.pushEvent(
            ClevertapEventEnum.REPORT_PROFILE,
            mapOf(
                ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
                ClevertapEventPropertyEnum.REPORT_SOURCE.propertyName to ChatEntryPoint.INSTACHAT_LIST.values,
                ClevertapEventPropertyEnum.REPORT_REASONS.propertyName to reportReasonsValues,
            )
        )
    }

    /**
     * The entry point passed in becomes a parameter key with value 1, next to a fixed popup flag.
     * The reporter's age is computed from the birth date. The current user must already be loaded,
     * because its gender is read with a non-null assertion.
     */
    fun sendReportPopupEvent(parameterName: TrackingEvent) {
        logEnumEventWithParams(
            AnalyticsEvent.REPORT_POPUP_IN_MESSAGES,
            mapOf(
                parameterName.value to 1L,
                TrackingEvent.REPORT_IN_MSG_POPUP.value to 1L,
                TrackingEvent.REPORTER_AGE.value to AgeCalculator.calculateAge(homeViewModel.currentUser.value?.birthDate).toLong(),
                TrackingEvent.REPORTER_GENDER.value to homeViewModel.currentUser.value!!.gender
            )
        )
    }

    /**
     * Attaches the observers for one report of conversationModel and then starts that report. The
     * order matters: the observers must be in place before reportUser so that the new result is
     * handled.
     */
    fun observeViewModelEvents(request: SendMessageRequest, conversationModel: ConversationModel) {
        chatViewModel.suspensionDate.observe(viewLifecycleOwner) { date ->
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(resources.getString(R.string.dialog_sus_title))
                .setMessage(resources.getString(R.string.dialog_sus_desc, date))
                .setNegativeButton(resources.getString(R.string.button_got_it)) { dialog, _ -> dialog.dismiss() }
                .show()
                .getButton(DialogInterface.BUTTON_NEGATIVE)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.textColorSecondary))
        }

        // Observers left from an earlier report are removed, so that a result cannot remove a
        // previously reported conversation.
        chatViewModel.reportLimitState.removeObservers(viewLifecycleOwner)
        chatViewModel.reportState.removeObservers(viewLifecycleOwner)
        // A result left from an earlier report, delivered while the observers attach, is ignored.
        var observersAttached = false
        // After attachment, any emission of the report-limit state removes this conversation from
        // the list, whatever the emitted value is.
        chatViewModel.reportLimitState.observe(viewLifecycleOwner) {
            if (observersAttached) instaChatViewModel.removeConversation(conversationModel)
        }

        // LiveData hands its current value to a new observer when the lifecycle is started, which
        // can happen during this observe call. observersAttached is still false at that moment, so
        // the old value is skipped.
        chatViewModel.reportState.observe(viewLifecycleOwner) {
            if (!observersAttached) return@observe
            when (it) {
                is ApiResult.Success -> {
                    // The review flag is true only while the report is loading. Both success and
                    // error clear it, and only success removes the conversation.
                    homeViewModel.setReviewFlag(false)
                    instaChatViewModel.removeConversation(conversationModel)
                }
                is ApiResult.Error -> {
                    val errorMessage = getString(R.string.smthg_went_wrong)
                    ToastUtils.showToast(0, 1, errorMessage, Handler(Looper.getMainLooper()))
                    homeViewModel.setReviewFlag(false)
                }
                ApiResult.Loading -> {
                    homeViewModel.setReviewFlag(true)
                }
                else -> Unit
            }
        }
        // Set only after both observers exist, so that every later emission, including those
        // caused by reportUser, is treated as belonging to this report.
        observersAttached = true
        chatViewModel.reportUser(request)
    }

    /*------------------------------------------------------------------------------------------*/

    // Rechecks InstaChat expiry on every system time tick
    inner class TimeTickReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            // The time is formatted on a 12-hour clock with an AM/PM marker and is used only for
            // the debug log.
            SimpleDateFormat("hh:mm:ss a").format(Date()).apply {
                Logs.broadcaster.setTag(TAG)
                Logs.broadcaster.debug("onReceive: Time: $this")
            }
            // Runs on each minute tick while the view exists, so expiry checks happen at most
            // about a minute late.
            instaChatViewModel.checkInstaChatExpiration()
        }
    }

    /*------------------------------------------------------------------------------------------*/

    companion object {
        const val EMPTY_STATE = 0
        /**
         * The same tag is set before each broadcaster log, so all of this fragment's log lines
         * share it.
         */
        private const val TAG = "InstaChatTag"
    }

}
