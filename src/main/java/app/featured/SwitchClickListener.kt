/*
 * Runs one of several click actions chosen by the captured type, each casting the two untyped
 * parameters to the classes its branch expects. The actions are a featured-profile action,
 * toggling a call option, choosing a location, acting on a call-event message, opening an
 * Instagram conversation, buying a basic plan, starting image verification from edit profile, or
 * invoking a wrapped settings callback. Branches one to five return early when the holder has no
 * adapter position. Otherwise they read the item at that position and hand it to the adapter's
 * listener or callback. Any type other than zero to six reaches the settings callback.
 */
package app.featured

import analytics.EventScreen
import analytics.ClevertapEvents.pushVerifyProfileImageInitiated
import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.calls.options.CallOptionsAdapter
import app.chat.adapters.ConversationAdapter
import app.chat.adapters.InstaChatAdapter
import com.galleren.android.change_location.models.LocationModel
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.chat.model.MessageModel
import com.galleren.android.clevertap.ClevertapVerificationSourceValues
import com.galleren.android.image_verification.ImageVerificationActivity
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.settings.fragments.Badge2Status
import app.featured.FeaturedProfileAdapter.FeaturedProfileListener
import unnamed.AnalyticsLogger
import app.invite.InAppAdapter
import location.ui.LocationListAdapter
import app.settings2.ValueWrapper
import app.settings.items.SettingsItem
import analytics2.AnalyticsEvent
import analytics2.TrackingEvent

class SwitchClickListener(val type: Int, val param1: Any?, val param2: Any?) : View.OnClickListener {


    override fun onClick(p0: View?) {
        // type selects which of the captured click actions runs
        when(type) {
            0 -> {
                (param1 as FeaturedProfileListener).onActionClick(param2 as FeaturedProfileModel)
            }
            // The two bare casts below yield no value of their own. They smart-cast param1 and
            // param2 for the following lines and throw at once if the classes are wrong.
            1 -> {
                (param1 as CallOptionsAdapter)
                (param2 as CallOptionsAdapter.OptionViewHolder)
                if (param2.adapterPosition == RecyclerView.NO_POSITION) return
                val item = param1.options[param2.adapterPosition]
                // The flag is flipped before the listener sees the item. The holder is then
                // rebound so the row shows the new state without an adapter notification.
                item.enabled = !item.enabled
                param1.listener.onOptionClick(item)
                param2.bind(item)
            }
            2 -> {
                val adapter = param1 as LocationListAdapter
                val holder = param2 as LocationListAdapter.LocationViewHolder
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                // The cast fails with ClassCastException if the list holds a different item kind
                // at that position. The conversation branches below have the same rule.
                val item = adapter.items[holder.bindingAdapterPosition] as LocationModel
                adapter.listener.onItemClick(item)
            }
            3 -> {
                val adapter = param1 as ConversationAdapter
                val holder = param2 as ConversationAdapter.CallEventViewHolder
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.items[holder.bindingAdapterPosition] as MessageModel
                adapter.onAction.callback(item)
            }
            4 -> {
                val adapter = param1 as InstaChatAdapter
                val holder = param2 as InstaChatAdapter.ConversationViewHolder
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.items[holder.bindingAdapterPosition] as ConversationModel
                adapter.clickListener.call(item)
            }
            5 -> {
                val adapter = param1 as InAppAdapter
                val holder = param2 as InAppAdapter.BasicPlanHolder
                if (holder.bindingAdapterPosition == RecyclerView.NO_POSITION) return
                val item = adapter.items[holder.bindingAdapterPosition]
                adapter.listener.onBuyClick(item, holder.binding.closeButton)
            }
            6 -> {
                val badgeStatus = param1 as Badge2Status
                val fragment = param2 as EditProfileFragment

                // Verification starts only when the badge is neither APPROVED nor PROCESSING. For
                // those two statuses, the click does nothing.
                if (badgeStatus != Badge2Status.APPROVED && badgeStatus != Badge2Status.PROCESSING) {
                    val intent = Intent(fragment.context, ImageVerificationActivity::class.java)
                    // The gender is read from the current user value, so a null user or gender
                    // puts a null extra into the intent.
                    intent.putExtra("user_gender", fragment.viewModel.currentUser.value?.gender)
                    intent.putExtra("event_source_value", EventScreen.PROFILE.value)
                    fragment.startActivity(intent)
                    // After the activity is started, the start of verification is recorded twice:
                    // once as a CleverTap event with the SETTINGS source, and once through
                    // AnalyticsLogger.
                    pushVerifyProfileImageInitiated(ClevertapVerificationSourceValues.SETTINGS.value)
                    AnalyticsLogger.logEvent(TrackingEvent.IMAGE_VERIFICATION_INITIATE_INFORMATION.value, 1L, AnalyticsEvent.INITIATE_IMAGE_VERIFICATION)
                }
            }
            else -> {
                ((param1 as ValueWrapper).value as (SettingsItem) -> Unit).invoke(param2 as SettingsItem)
            }
        }
    }

}
