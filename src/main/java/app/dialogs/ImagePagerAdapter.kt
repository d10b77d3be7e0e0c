/*
 * Adapter behind the image pager: callers fill the public images list, and each page binds one URL
 * into its TextImageBinding layout.
 */
package app.dialogs

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextImageBinding

class ImagePagerAdapter : RecyclerView.Adapter<ImagePagerAdapter.ImageViewHolder>() {
    val images = ArrayList<String?>()

    inner class ImageViewHolder(val binding: TextImageBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Null entries still count in getItemCount but are never bound, so their page keeps the
        // holder's current imageUrl.
        if (position < images.size && images[position] != null) {
            val url = images[position]!!
            with(holder) {
                binding.imageUrl = url
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ImageViewHolder = ImageViewHolder(
        TextImageBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
    )

    override fun getItemCount(): Int = images.size

}
