package app.signup.ui

import com.galleren.android.signup.fragment.ChoosePicturesBottomSheet
import com.galleren.android.signup.fragment.adapters.RecentAdapter
import com.galleren.android.signup.models.ImageModel

class RecentImagesUpdater(private val sheet: ChoosePicturesBottomSheet) : (List<ImageModel>) -> Unit {
    
    /**
     * Replaces the whole list and redraws every row without diffing. The binding must still exist.
     */
    override fun invoke(recentItems: List<ImageModel>) {
        (sheet.binding!!.list1.adapter as RecentAdapter).also {
            it.images = recentItems
            it.notifyDataSetChanged()
        }
    }

}
