/*
 * Fills the edit-profile Instagram photo strip from an observed list that may be null. The
 * recycler and the empty view are toggled first, and then a non-null list gets a layout manager, a
 * new InstagramMediaAdapter and at most 30 items.
 */
package app.profile.editprofile

import androidx.core.view.isVisible
import androidx.lifecycle.Observer
import com.galleren.android.profile_new.editprofile.EditProfileFragment
import com.galleren.android.instagram.models.InstagramMediaModel

class InstagramImagesUpdater(val fragment: EditProfileFragment) : Observer<List<InstagramMediaModel>?> {
    /**
     * A null list only hides the recycler and leaves its old adapter in place, while an empty list
     * also gets a fresh, empty adapter.
     */
    override fun onChanged(instagramImages: List<InstagramMediaModel>?) {
        fragment.binding!!.instagramImagesRecycler.isVisible = !instagramImages.isNullOrEmpty()
        fragment.binding!!.instagramEmptyView.isVisible = instagramImages.isNullOrEmpty()

        // Solo actualizar la visualización de imágenes si la lista no es nula
        instagramImages?.let { images ->
            // Configurar el layout manager según el número de imágenes
            fragment.binding!!.instagramImagesRecycler.layoutManager = if (images.size >= 8) {
                // At 8 or more images, two horizontal rows are used: 8 images make 4 columns, and
                // 45 are cut to 30, making 15.
                androidx.recyclerview.widget.GridLayoutManager(
                    fragment.requireContext(),
                    2,
                    androidx.recyclerview.widget.GridLayoutManager.HORIZONTAL,
                    false
                )
            } else {
                androidx.recyclerview.widget.LinearLayoutManager(
                    fragment.requireContext(),
                    androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL,
                    false
                )
            }

            // Configurar el adaptador
            fragment.binding!!.instagramImagesRecycler.adapter = app.media.InstagramMediaAdapter(
                2,
                ImageViewerLauncher(fragment)
            )

            // Actualizar las imágenes (como máximo 30)
            (fragment.binding!!.instagramImagesRecycler.adapter as app.media.InstagramMediaAdapter).updateItems(
                images.take(30)
            )
        }
    }
}
