package app.profile.editprofile

import app.dialogs.ImageViewerDialogFragment
import app.media.InstagramMediaAdapter
import com.galleren.android.instagram.models.InstagramMediaModel
import com.galleren.android.profile_new.editprofile.EditProfileFragment

class ImageViewerLauncher(
    val fragment: EditProfileFragment,
) : InstagramMediaAdapter.OnMediaClickListener {
    override fun onMediaClick(
        position: Int,
        items: ArrayList<InstagramMediaModel>,
    ) {
        // The viewer gets the first 30 media addresses rather than the full list, while position
        // is passed unchanged.
        val itemsSubList = items.take(30).map { it.mediaUrl ?: "" }


        ImageViewerDialogFragment
            .ImageViewerFactory
            .newInstance(position, itemsSubList)
            .show(
                fragment.childFragmentManager,
                "ImageViewer",
            )
    }
}
