/*
 * Maps a fixed action code to a call on the owner's listener. 0 reports the ad as not visible, and
 * 1 asks to add a photo. Any other value sends the isSelected entries of profileActivitiesLiveData
 * to onTagsSelected, and sends nothing if that value is null.
 */
package home.adapter

import android.view.View

class RecommendedActivityClickListener(private val owner: RecommendedUserAdapter, private val action: Int): View.OnClickListener {
    override fun onClick(view: View?) {
        when (action) {
            0 -> owner.listener.onAdVisibilityChanged(false)
            1 -> owner.listener.onAddPhotoClicked()
            else -> owner.viewModel.profileActivitiesLiveData.value?.filterTo(ArrayList()) {it.isSelected }?.let { owner.listener.onTagsSelected(it) }
        }
    }
}
