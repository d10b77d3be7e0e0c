/*
 * Replaces the whole recent-images list in list1's PhotoAdapter and redraws it.
 */
package app.signup.ui

import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import app.photos3.PhotoAdapter
import com.galleren.android.signup.models.ImageModel

class RecentImagesUpdater(private val sheet: ChoosePicturesBottomSheet) : (List<ImageModel>) -> Unit {
    
    override fun invoke(recentItems: List<ImageModel>) {
        (sheet.binding!!.list1.adapter as PhotoAdapter).also {
            it.images = recentItems
            // notifyDataSetChanged rebinds every row, with no per-item animations.
            it.notifyDataSetChanged()
        }
    }

}
