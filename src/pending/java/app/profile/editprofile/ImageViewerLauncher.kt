package app.profile.editprofile

import app.dialogs.ImageViewerDialogFragment
import app.media.InstagramMediaAdapter
import com.galleren.android.profile_new.editprofile.EditProfileFragment

class ImageViewerLauncher(
    val fragment: EditProfileFragment,
) : InstagramMediaAdapter.OnMediaClickListener {
    override fun showImageViewer(
        position: Int,
        items: ArrayList<String>,
    ) {
        // The viewer gets items.take(30) rather than the full list, while position is passed
        // unchanged.
        val itemsSubList = items.take(30)

        ImageViewerDialogFragment
            .ImageViewerFactory
            .newInstance(position, itemsSubList)
            .show(
                fragment.childFragmentManager,
                "ImageViewer",
            )
    }
}
