/*
 * Turns a tap on an insta-chat list row into the matching action. The row kind is checked first,
 * then a set of user conditions picks either the reveal screen or the normal conversation screen.
 * Navigation only happens while the nav controller is on chatFragment, so a tap during another
 * transition is ignored.
 */
package app.chat.ui2

import com.galleren.android.R
import android.app.AlertDialog
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import analytics.ClevertapEvents
import app.util2.Gender
import app.userfeed.ConversationNavAction
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.fragments.InstaChatFragment
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.clevertap.ClevertapEventEnum
import com.galleren.android.clevertap.ClevertapEventPropertyEnum

class ConversationClickHandler(
    val fragment: InstaChatFragment
) : (ConversationModel) -> Unit {

    /**
     * A closed native ad opens its two-item dialog. The filter row opens the filter sheet. All
     * others navigate, and some pass through the reveal screen first.
     */
    override fun invoke(conversation: ConversationModel) {
        if (conversation.isMobAd) {
            fragment.apply {
                // If the fragment is detached, it stops before requireContext, which would throw.
                if (!isAdded || activity == null) return
                AlertDialog.Builder(requireContext()).apply {
                    val items: Array<CharSequence> = arrayOf(getString(R.string.conversation_click_items_1), getString(R.string.conversation_click_items_2))
                    val listener = UnmatchDialogListener(1, fragment, conversation)
                    setItems(items, listener)
                    create().show()
                }
            }
        } else {
            if (conversation.isFilterItem) {
                fragment.filterChats()
                return
            }
            fragment.apply {
                // All five checks must hold. If the current user is null,
                // hasFreeStarterExperience() == false is false, so such a user never reaches the
                // reveal screen. Example: a woman's unanswered message to a non-premium user with
                // no free starter experience passes all five.
                if (DuaApplication.getInstance().canShowBuyImpressions()
                    && homeViewModel.currentUser.value?.cognitoUserId != conversation.lastMessageSender
                    && conversation.gender == Gender.WOMAN.value
                    && homeViewModel.currentUser.value?.premiumType == null
                    && homeViewModel.currentUser.value?.hasFreeStarterExperience() == false
                ) {
                    val clevertapEvent: ClevertapEventEnum = ClevertapEventEnum.REVEAL_INSTACHAT
                    val key: String = ClevertapEventPropertyEnum.PREMIUM_TYPE.propertyName
                    val value: String? = ClevertapEvents.resolvePremiumType(instaChatViewModel.userRepository.userLiveData.value)
                    ClevertapEvents.pushEvent(clevertapEvent, mapOf(key to value))
                    val currentDestination = findNavController().currentDestination
                    // Navigating from any other destination could fail to resolve the action, so
                    // nothing happens there. The event is still pushed either way.
                    if (currentDestination != null && currentDestination.id == R.id.chatFragment) {
                        findNavController().navigate(R.id.action_instaChatListFragment_to_revealHerPopUp, bundleOf("INSTACHAT_MODEL" to conversation))
                    }
                    // Returning here means the row is neither opened normally nor marked seen on
                    // the reveal path.
                    return
                }
                if (parentFragment?.findNavController()?.currentDestination?.id == R.id.chatFragment) {
                    parentFragment?.findNavController()?.navigate(ConversationNavAction(conversation))
                }
                // This runs whether or not the navigation above happened.
                if (conversation.isUnseen) {
                    instaChatViewModel.updateInstaChatStatus(conversation.id, 1)
                }
            }
        }
    }
}
