/*
 * Runs one of several unrelated click actions from a single OnClickListener. The constructor
 * stores an integer type and two untyped parameters, and onClick casts those parameters to the
 * classes that the chosen branch expects. The caller must pair each type with the matching
 * parameter classes, because a mismatch throws ClassCastException only when the view is clicked,
 * not when the listener is built. The actions cover opening a featured profile, declining an
 * incoming call, showing plan info, invoking a wrapped settings callback and resetting the photo
 * upload screen.
 */
package app.featured

import android.content.Intent
import android.view.View
import app.calls.CallEndReason
import com.galleren.android.calls.fragments.IncomingCallFragment
import com.galleren.android.calls.models.EndCallBody
import com.galleren.android.calls.services.IncomingCallNotificationService
import com.galleren.android.firebase.model.CallModel
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.signup.fragment.UploadPhotosFragment
import com.galleren.android.signup.models.ImageResult
import app.featured.FeaturedProfileAdapter.FeaturedProfileListener
import app.invite.InAppAdapter
import app.settings2.ValueWrapper
import app.settings.items.SettingsItem

class DispatchClickListener(val type: Int, val param1: Any?,
                            val param2: Any?) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // type selects which of the captured click actions runs
        when(type) {
            0 ->
                (param1 as FeaturedProfileListener).onProfileClick(param2 as FeaturedProfileModel)

            1 -> {
                val fragment = param1 as IncomingCallFragment
                val call = param2 as CallModel

                // The decline is skipped while isEndingCall() is true, so repeated taps neither
                // stop the service again nor send a second end-call request.
                if (!fragment.callStateViewModel.value.isEndingCall()) {
                    fragment.requireContext().stopService(Intent(fragment.context, IncomingCallNotificationService::class.java))

                    // The body carries false as its first flag, the call's conversation id and the
                    // receiver-denied reason code. The view model's endCall then receives it.
                    val body = EndCallBody(false, call.conversationId, CallEndReason.RECEIVER_DENIED.type)
                    fragment.callStateViewModel.value.endCall(body)
                }
            }

            2 -> {
                val adapter = param1 as InAppAdapter
                val holder = param2 as InAppAdapter.ProPlanHolder
                // The plan is read at the holder's current binding position, so it matches the row
                // as it is bound at click time.
                val item = adapter.items[holder.bindingAdapterPosition]
                adapter.listener.onInfoClick(item)
            }

            // Casting the wrapped value to a function type is unchecked, so a function with
            // another parameter type fails only when invoked.
            3 -> {
                ((param1 as ValueWrapper).value as (SettingsItem) -> Unit).invoke(param2 as SettingsItem)
            }

            4 -> {
                val fragment = param1 as UploadPhotosFragment
                val imageResults = param2 as List<ImageResult>

                // Returns the screen to the input state: upload container shown, single result hidden.
                fragment.binding!!.uploadContainer.visibility = View.VISIBLE
                fragment.binding!!.singleResultContainer.visibility = View.GONE
                // Only the key of the first result is removed, so an empty list throws
                // NoSuchElementException at first().
                fragment.uploadViewModel.removeVerifiedImages(listOf(imageResults.first().key))
                fragment.uploadViewModel.uploadResults.value = emptyList()
                fragment.uploadViewModel.clearSelection()

                fragment.checkStoragePermission()
            }

            else ->
                com.ironsource.sdk.k.e_2.b(param1 as com.ironsource.sdk.k.e_2, param2 as com.ironsource.sdk.k.e_2.b, p0)
        }
    }

}
