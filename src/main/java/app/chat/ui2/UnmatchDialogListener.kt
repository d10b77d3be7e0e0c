/*
 * Handles a click in one of three option dialogs, and the constructor's type decides how data and
 * extra are cast and what each choice does. Most conversation and matches-list choices report an
 * unmatch reason. Each logs an analytics event with a popup count and a reason flag, then pushes
 * an unmatch event with the premium type and entry point. It then builds a SendMessageRequest with
 * a reason code and hands it to the fragment. The ad item dialog either starts the premium flow,
 * sometimes after a survey, or opens the terms page and drops the item from the list.
 */
package app.chat.ui2

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.liveData
import analytics2.logEnumEvent
import analytics2.logEnumEventWithParams
import app.premium.billing.launchPremium
import app.util2.hideFragmentKeyboard
import com.galleren.android.R
import com.galleren.android.chat.fragments.ConversationFragment
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.fragments.MatchesTabFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum
import com.safedk.android.utils.Logger
import kotlinx.coroutines.Dispatchers

// type 0: conversation unmatch options, 1: InstaChat ad item options, else: matches list unmatch options
class UnmatchDialogListener(
	val type: Int,
	val data: Any,
	val extra: Any,
) : DialogInterface.OnClickListener {

	/**
	 * which is the index of the tapped item. For type 0, data must be the Array<String> shown in
	 * the dialog and extra a ConversationFragment. For type 1, data is an InstaChatFragment and
	 * extra the tapped ConversationModel. Otherwise data is a MatchesTabFragment and extra its
	 * ConversationModel. A mismatched type throws ClassCastException at these casts.
	 */
	override fun onClick(dialog: DialogInterface, which: Int) {
		when (type) {
			0 -> {
				val items = data as Array<String>
				val fragment = extra as ConversationFragment

				// Options are matched by their label text, not their index, so the dialog's items
				// must be exactly these string resources. For example, reordering the array still
				// picks the right action. A label that matches no branch does nothing beyond
				// hiding the keyboard.
				val selectedOption = items[which]
				// Runs for every click, before any option, including one whose label matches no
				// branch.
				fragment.hideFragmentKeyboard()

				when (selectedOption) {
					fragment.getString(R.string.unmatch_option_explicit_content) -> {
						// The conversation must be non-null here, because the !! on its userId
						// below throws otherwise.
						val conversation = fragment.conversationViewModel.conversation
						// Both counters are sent as 1L so each tap counts once; the second key
						// names the chosen reason.
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.BAD_BEHAVIOR_IN_CALL.value to 1L
							)
						)
						// Premium type is resolved from the current user value at click time. The
						// INSIDE_CONVERSATION source sets this path apart from the matches list
						// below, which uses IN_MESSAGES.
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.INSIDE_CONVERSATION.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// The second argument is the reason code; the other report branches differ
						// from this one only in that code and the tracking key. Sending the
						// request and reacting to the result are left to the fragment's
						// observeBlockResult.
						val request = app.social.SendMessageRequest(conversation!!.userId, "explicit_content", null, false)
						fragment.observeBlockResult(request)
					}
					fragment.getString(R.string.unmatch_option_unmatch_only) -> {
						val conversation = fragment.conversationViewModel.conversation
						// Unmatch-only logs no analytics and sends no reason; it just passes the
						// user id to unMatch.
						fragment.conversationViewModel.unMatch(conversation!!.userId)
					}
					fragment.getString(R.string.unmatch_option_offensive_messages) -> {
						val conversation = fragment.conversationViewModel.conversation
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.OFFENSIVE_MESSAGES.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.INSIDE_CONVERSATION.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Same steps as the explicit-content branch, with the offensive_messages
						// code.
						val request = app.social.SendMessageRequest(conversation!!.userId, "offensive_messages", null, false)
						fragment.observeBlockResult(request)
					}
					fragment.getString(R.string.unmatch_option_inappropriate_photos) -> {
						val conversation = fragment.conversationViewModel.conversation
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.INAPPROPRIATE_PHOTOS.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.INSIDE_CONVERSATION.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Same steps, with the inappropriate_photos code.
						val request = app.social.SendMessageRequest(conversation!!.userId, "inappropriate_photos", null, false)
						fragment.observeBlockResult(request)
					}
					fragment.getString(R.string.unmatch_option_bad_offline_behaviour) -> {
						val conversation = fragment.conversationViewModel.conversation
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.BAD_OFFLINE_BEHAVIOUR.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.INSIDE_CONVERSATION.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Same steps, with the bad_offline_behaviour code.
						val request = app.social.SendMessageRequest(
							conversation!!.userId,
							"bad_offline_behaviour",
							null,
							false
						)
						fragment.observeBlockResult(request)
					}
					fragment.getString(R.string.unmatch_option_feels_like_spam) -> {
						val conversation = fragment.conversationViewModel.conversation
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_INSIDE_CONVERSATION,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.FEELS_LIKE_SPAM.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.INSIDE_CONVERSATION.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// The spam option sends the short code "spam" rather than a code built
						// from the option's wording.
						val request = app.social.SendMessageRequest(conversation!!.userId, "spam", null, false)
						fragment.observeBlockResult(request)
					}
				}
			}
			// Ad item menu. Index 0 leads to premium, index 1 opens the terms page and removes the
			// item, and any other index does nothing.
			1 -> {
				val fragment = data as InstaChatFragment
				val model = extra as ConversationModel
				if (which != 0) {
					if (which == 1) {
						// startActivitySafely skips a null intent, but this intent is always
						// built, so the activity is always started.
						val intent = Intent(Intent.ACTION_VIEW, Uri.parse(fragment.getString(R.string.terms_use_url)))
						startActivitySafely(fragment, intent)
						// Removal works on a copy: the list is copied into a new ArrayList, the
						// model is removed by equality and the copy is set back, so observers get
						// a new list instance. For example, [A, ad, B] becomes [A, B]. A null list
						// leaves everything unchanged.
						val currentList = fragment.instaChatViewModel.conversations.value
						if (currentList != null) {
							val mutableList = ArrayList(currentList)
							mutableList.remove(model)
							fragment.instaChatViewModel.setConversations(mutableList)
						}
					}
				} else {
					// If the survey should show, it is started and marked shown, and the return
					// skips the premium launch for this click. If it should not show, it is marked
					// skipped and the code falls through to premium. Any other state goes straight
					// to premium.
					when (fragment.homeViewModel.pollfishSurveyState()) {
						app.data.models.PollfishSurveyState.POLLFISH_SURVEY_SHOULD_SHOW -> {
							fragment.homeViewModel.startPollfishSurvey()
							fragment.homeViewModel.markPollfishSurveyShown()
							return
						}
						app.data.models.PollfishSurveyState.POLLFISH_SURVEY_SHOULD_NOT_SHOW -> {
							fragment.homeViewModel.skipPollfishSurvey()
						}
						else -> {}
					}
					// Logs the ads premium button click before launching premium with the
					// InstaChats item, the InstaChat screen and the ad-removal trigger id.
					logEnumEvent(analytics2.AnalyticsEvent.GO_PREMIUM_BUTTONCLICK_ADS)
					fragment.requireActivity().launchPremium(
						upsell.items.PremiumItemsAdapter.ItemType.INSTACHATS_ITEM,
						analytics.EventScreen.INSTACHAT,
						app.premium.PremiumTrigger.ADS_REMOVAL.id
					)
				}
			}
			else -> {
				// Matches list menu, keyed by index. Index 0 is a plain unmatch, indexes 1 to 4
				// report a reason, and any other index does nothing.
				val fragment = data as MatchesTabFragment
				val conversation = extra as ConversationModel

				when (which) {
					0 -> {
						val viewModel = fragment.matchesViewModel
						val userId = conversation.userId
						val repository = viewModel.chatRepository
						// The liveData builder runs UnMatchEmitter against the repository on the
						// IO dispatcher and emits into this builder scope. Observing it with
						// viewLifecycleOwner ties MatchesObserver3, type 2, to the fragment's view
						// rather than to the fragment itself.
						liveData(Dispatchers.IO) {
							app.chat.repository.UnMatchEmitter(repository, userId).emitUnMatch(this)
						}.observe(fragment.viewLifecycleOwner, MatchesObserver3(fragment, 2))
						// The view model's unMatch is called straight away, without waiting for
						// anything the emitter produces.
						fragment.matchesViewModel.unMatch(conversation)
					}
					// Same reporting steps as the conversation menu, but with the
					// UNMATCH_IN_MESSAGES event and IN_MESSAGES source. The request goes to
					// observeMessageState together with the conversation.
					1 -> {
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_IN_MESSAGES,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.OFFENSIVE_MESSAGES.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.IN_MESSAGES.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Index 1 means offensive_messages. No label is compared here, unlike type
						// 0, so indexes 1 to 4 must follow the dialog's item order.
						val request = app.social.SendMessageRequest(conversation.userId, "offensive_messages", null, false)
						fragment.observeMessageState(request, conversation)
					}
					2 -> {
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_IN_MESSAGES,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.INAPPROPRIATE_PHOTOS.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.IN_MESSAGES.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Index 2 sends inappropriate_photos.
						val request = app.social.SendMessageRequest(conversation.userId, "inappropriate_photos", null, false)
						fragment.observeMessageState(request, conversation)
					}
					3 -> {
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_IN_MESSAGES,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.BAD_OFFLINE_BEHAVIOUR.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.IN_MESSAGES.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Index 3 sends bad_offline_behaviour.
						val request = app.social.SendMessageRequest(conversation.userId, "bad_offline_behaviour", null, false)
						fragment.observeMessageState(request, conversation)
					}
					4 -> {
						logEnumEventWithParams(
							analytics2.AnalyticsEvent.UNMATCH_IN_MESSAGES,
							maps.MapUtils.mapOfNotNullValues(
								analytics2.TrackingEvent.UMATCH_POPUP_COUNT.value to 1L,
								analytics2.TrackingEvent.FEELS_LIKE_SPAM.value to 1L
							)
						)
						val premiumType = analytics.ClevertapEvents.resolvePremiumType(fragment.homeViewModel.currentUser.value)
						val source = analytics.MessageEntryPoint.IN_MESSAGES.value
						analytics.ClevertapEvents.pushEvent(
							ClevertapEventEnum.UNMATCH,
							maps.MapUtils.mapOfNotNullValues(
								ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName to premiumType,
								ClevertapEventPropertyEnum.UNMATCH_SOURCE.propertyName to source
							)
						)
						// Index 4 sends spam.
						val request = app.social.SendMessageRequest(conversation.userId, "spam", null, false)
						fragment.observeMessageState(request, conversation)
					}
				}
			}
		}
	}

	companion object {
		// Logs the call for SafeDK, then starts the activity if an intent is given
		@JvmStatic
		fun startActivitySafely(fragment: Fragment, intent: Intent?) {
			// The log line is written before the null check, so it appears even when no activity
			// is started.
			Logger.d("SafeDK-Special|SafeDK: Call> Landroidx/fragment/app/Fragment;->startActivity(Landroid/content/Intent;)V")
			intent ?: return
			// Fragment.startActivity requires the fragment to be attached to a host and throws
			// IllegalStateException otherwise.
			fragment.startActivity(intent)
		}
	}
}
