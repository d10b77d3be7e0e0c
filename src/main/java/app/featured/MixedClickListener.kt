/*
 * Runs one of several click actions chosen by the captured type, casting the two untyped
 * parameters to the classes that branch needs. The actions are liking a featured profile, opening
 * a conversation, opening Instagram media, buying a pro plan, updating the edit-profile button for
 * the current destination, opening a store link, or toggling a photo in the picker. Any type
 * outside zero to five falls through to the photo branch, so callers must pass a PhotoAdapter and
 * its holder there. Photo toggling works on the adapter's view model state: selectedImages,
 * images, imageEvent and clearEvent.
 */
package app.featured

import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.View
import app.chat.adapters.MessagesAdapter
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.chat.model.ConversationModel
import com.galleren.android.home.models.InteractionType
import com.galleren.android.profile_new.editprofile.EditProfileActivity
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import com.galleren.android.settings.fragments.account_settings.AccountSettingsFragment
import com.galleren.android.signup.models.ImageModel
import com.google.android.material.floatingactionbutton.FloatingActionButton
import app.featured.FeaturedProfileAdapter.FeaturedProfileListener
import unnamed.LogHelper
import unnamed.ToastUtils
import app.invite.InAppAdapter
import app.media.InstagramMediaAdapter
import app.photos3.PhotoAdapter

class MixedClickListener(val type: Int, val param1: Any?,
                         val param2: Any?) : View.OnClickListener {
    override fun onClick(p0: View?) {
        // type selects which of the captured click actions runs
        when(type) {
            // Type zero sends a LIKE interaction for the captured profile, while the other
            // featured-profile listeners in this package call onProfileClick or onActionClick.
            0 ->
                (param1 as FeaturedProfileListener).onInteraction(param2 as FeaturedProfileModel, InteractionType.LIKE)

            1 -> {
                (param1 as MessagesAdapter.ClickListener).onClick(param2 as ConversationModel)
            }

            2 -> {
                val adapter = param1 as InstagramMediaAdapter
                val holder = param2 as InstagramMediaAdapter.VideoViewHolder

                val urls = adapter.items.map { it.mediaUrl!! }
                // The clicked position is passed with the full item list, so the listener gets an
                // index into that list.
                adapter.listener.onMediaClick(holder.bindingAdapterPosition, adapter.items)
            }

            3 -> {
                val adapter = param1 as InAppAdapter
                val holder = param2 as InAppAdapter.ProPlanHolder
                val item = adapter.items[holder.bindingAdapterPosition]
                // The holder's action button is handed to the listener along with the plan at the
                // holder's current position.
                adapter.listener.onBuyClick(item, holder.binding.actionButton)
            }

            4 -> {
                val activity = param1 as EditProfileActivity
                val fab = param2 as FloatingActionButton
                // When the navigation controller has no current destination, the let block is
                // skipped and the click does nothing.
                activity.navController.currentDestination?.let {
                    activity.updateForDestination(fab, it.id)
                }
            }

            5 -> {
                val fragment = param1 as AccountSettingsFragment
                val googlePlayStoreLink = param2 as String
                val packageName = fragment.getString(R.string.google_play_store)
                fragment.requireActivity()
                var uri = Uri.parse(googlePlayStoreLink)
                try {
                    // getApplicationInfo throws NameNotFoundException when no package with that
                    // name is installed, which sends control to the catch branch.
                    val applicationInfo = fragment.requireContext().packageManager.getApplicationInfo(packageName, 0)
                    if (applicationInfo.enabled) {
                        uri = Uri.parse(uri.toString())
                    }
                    // An ACTION_VIEW intent with the link lets the system choose which app opens
                    // it.
                    fragment.startActivity(Intent("android.intent.action.VIEW", uri))
                } catch (e: PackageManager.NameNotFoundException) {
                    // store app not installed: open the link as it is
                    fragment.startActivity(Intent("android.intent.action.VIEW", Uri.parse(uri.toString())))
                }
            }

            else -> {
                val adapter = param1 as PhotoAdapter
                val holder = param2 as PhotoAdapter.PhotoViewHolder
                // The image is taken from the adapter's list at the holder's current binding
                // position.
                val image = adapter.images[holder.bindingAdapterPosition]

                // When canClick is false, the click is ignored entirely.
                if (image.canClick) {
                    // A verified image that is invalid and not yet selected cannot be chosen. The
                    // click only posts the invalid-image event through a main-looper handler.
                    if (image.isVerified && !image.isValid && !image.isSelected) {
                        LogHelper.postEvent(R.string.invalid_image_action, 0, Handler(Looper.getMainLooper()))
                    } else {
                        val viewModel = adapter.viewModel
                        if (image.isSelected) {
                            // remove the image from the selection and unmark it in the image list
                            val selectedImages = viewModel.selectedImages
                            selectedImages.value = selectedImages.value?.filter { it.url != image.url } as ArrayList<ImageModel>
                            val images = viewModel.images
                            // The flag is changed on the shared object in place, so assigning the
                            // same list back to images is what notifies its observers.
                            images.value?.find { it.url == image.url }?.isSelected = false
                            images.value = images.value
                        } else {
                            // For example, with five images selected the count is below six and
                            // the image goes to imageEvent. With six selected, the cap branch runs
                            // instead.
                            val selectedCount = viewModel.selectedImageCount()
                            viewModel.maxImageCount()
                            // Six is the selection cap. Below it, the image is offered through
                            // imageEvent.
                            if (selectedCount < 6) {
                                viewModel.imageEvent.value = image
                            } else {
                                // At the cap, clearEvent is set to null when extra photos
                                // are enabled and available. Otherwise a message carrying the
                                // limit "6" is posted on the main looper.
                                if (DuaApplication.instance.isExtraPhotosEnabled() && DuaApplication.instance.isExtraPhotosAvailable()) {
                                    viewModel.maxImageCount()
                                    viewModel.clearEvent.value = null
                                } else {
                                    viewModel.maxImageCount()
                                    val limit = 6.toString()
                                    val message = DuaApplication.instance.getString(R.string.mixed_click_message, limit)
                                    ToastUtils.showToast(0, 1, message, Handler(Looper.getMainLooper()))
                                }
                            }
                        }
                    }
                }

            }
        }
    }

}
