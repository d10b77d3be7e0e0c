/*
 * Shows the images list as rows inflated from item_image_pair, each with a photo loaded through
 * Glide and a firstImage view shown only while the model is selected. Callers assign images
 * directly, and item count, ids and binding all read it by position, so it must match what the
 * RecyclerView was last notified about. Each holder sends its taps to a MixedClickListener built
 * with the adapter and the holder itself.
 */
package app.photos3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.ImagePairBinding
import app.featured.MixedClickListener
import app.util2.dpToPxWithContext
import app.util2.toCdnUrl
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.signup.models.ImageModel
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import signup.viewmodel.ChoosePictureViewModel

class PhotoAdapter(val viewModel: ChoosePictureViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Assigning a new list does not notify the RecyclerView by itself; callers must do that after
     * replacing it.
     */
    var images: List<ImageModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image_pair, parent, false)
        // Look up the required child views; a missing one fails with its resource name
        var missingId = R.id.checkmark
        val checkmark = ViewBindings.findChildViewById<ImageView>(itemView, R.id.checkmark)
        if (checkmark != null) {
            // Once checkmark is found, any failure belongs to the image lookup, so the error then
            // names item_image_pair_image instead of checkmark.
            missingId = R.id.item_image_pair_image
            val image = ViewBindings.findChildViewById<ImageView>(itemView, R.id.item_image_pair_image)
            if (image != null) {
                // The inflated root must be a ConstraintLayout, otherwise this cast throws
                // ClassCastException.
                val binding = ImagePairBinding(itemView as ConstraintLayout, checkmark, image)
                return PhotoViewHolder(binding)
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = images.size

    /**
     * Each position reports the id of the model it shows, so ids follow images rather than rows.
     */
    override fun getItemId(position: Int): Long = images[position].id

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoItem = holder as PhotoViewHolder

        val model = images[position]
        with(photoItem.binding) {
            val checkmark = firstImage
            with(photoItem.binding) {
                // Visibility is set on both branches so a recycled row never keeps the selected
                // state of the image it showed before.
                if (model.isSelected) {
                    checkmark.visibility = View.VISIBLE
                } else {
                    checkmark.visibility = View.GONE
                }
            }


            // A direct url wins; otherwise one is built from s3Key with toCdnUrl, and a model with
            // neither throws NullPointerException from the !!.
            val imageUrl = if (model.url != null) model.url else model.s3Key!!.toCdnUrl()
            val imageView = secondImage
            // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image;
            // 12dp becomes pixels for the screen density, e.g. 36px at density 3, and the load is
            // sized to 250x250 px.
            Glide.with(imageView)
                .load(imageUrl)
                .transform(CenterCrop(), RoundedCorners(this.root.context.dpToPxWithContext(12f).toInt()))
                .override(250, 250)
                .into(imageView)
        }
    }

    inner class PhotoViewHolder(val binding: ImagePairBinding) : RecyclerView.ViewHolder(binding.root){
        init {
            // The listener is attached once when the holder is created, not on each bind, so it
            // gets the holder to find the current row; type 6 is passed through as given.
            binding.root.setOnClickListener(
                MixedClickListener(
                    type = 6,
                    param1 = this@PhotoAdapter,
                    param2 = this

                )
            )
        }
    }
}
