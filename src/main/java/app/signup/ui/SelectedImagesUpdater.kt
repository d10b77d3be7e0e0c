/*
 * Refreshes the selected-photos area of the picture sheet for a new list: the counters, the action
 * controls, an optional automatic continue, and a diffed update of the highlight adapter.
 */
package app.signup.ui

import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import com.galleren.android.R
import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import app.photos3.PhotoHighlightAdapter
import com.galleren.android.signup.models.ImageModel

class SelectedImagesUpdater(private val sheet: ChoosePicturesBottomSheet) : (List<ImageModel>) -> Unit {

    override fun invoke(items: List<ImageModel>) {
        // Used only in the subtitle text; this method does not limit the list to six.
        val maxSize = 6
        val size = items.size
        // Items with alreadyExists set are not counted: four items with one existing give the
        // subtitle "4 / 6" and a title count of 3, with the button shown and enabled.
        val newImages = items.count { !it.alreadyExists }
        sheet.viewModel.checkUserStatus()
        sheet.binding!!.let { b ->
            b.button3.isVisible = newImages > 0
            b.title.isVisible = newImages > 0
            b.actionButton.isEnabled = newImages > 0
            b.subtitle.text = "$size / $maxSize"
            b.title.text = "${sheet.getString(R.string.selected_photos)} (${newImages})"
            // With autoContinue set, any non-empty update clicks the action button at once and
            // shows the container.
            if (items.isNotEmpty() && sheet.autoContinue) {
                b.actionButton.performClick()
                b.container.isVisible = true
            }
            val newAdapter = b.list2.adapter as PhotoHighlightAdapter
            // The diff must read the adapter's old list before images is replaced, and updates are
            // dispatched afterwards so the adapter reports the new sizes.
            DiffUtil.calculateDiff(PhotoHighlightAdapter.PhotoDiffCallback(newAdapter.images, items)).also { diffResult ->
                newAdapter.images = items
                diffResult.dispatchUpdatesTo(newAdapter)
            }
            // Position 0 is rebound on every non-empty update, even when the diff found no change
            // there.
            if (newAdapter.images.isNotEmpty()) {
                newAdapter.notifyItemChanged(0)
            }
        }
    }

}
