/*
 * Shows the images list as highlight rows with a photo loaded through Glide into leftImage. The
 * row at adapter position 0 gets a stroked background and a visible rightImage, while every other
 * row gets a plain rounded background and a hidden rightImage, so the look depends on position,
 * not on the model. Rows come from item_image_highlight, and each holder sends taps to a
 * SignUpClickListener created once with that holder. A nested DiffUtil callback compares two image
 * lists by url for identity and by equals for content.
 */
package app.photos3

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.binding.DualImageBinding
import app.signup2.SignUpClickListener
import com.bumptech.glide.Glide
import com.galleren.android.R
import com.galleren.android.signup.models.ImageModel
import signup.viewmodel.ChoosePictureViewModel
import app.util2.toCdnUrl

class PhotoHighlightAdapter(val viewModel: ChoosePictureViewModel) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing this list does not notify the RecyclerView; count and binding read it directly.
     */
    var images: List<ImageModel> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_image_highlight, parent, false)
        // The inflated root must be a ConstraintLayout or this cast throws ClassCastException.
        val layout = itemView as ConstraintLayout
        // Look up the required child views; a missing one fails with its resource name
        var missingId = R.id.leftImage
        val leftImage = ViewBindings.findChildViewById<ImageView>(itemView, R.id.leftImage)
        if (leftImage != null) {
            // After leftImage is found, a failure can only come from rightImage, so the error
            // names that id.
            missingId = R.id.rightImage
            val rightImage = ViewBindings.findChildViewById<ImageView>(itemView, R.id.rightImage)
            if (rightImage != null) {
                // The root ConstraintLayout fills both the first and second layout arguments of
                // the binding.
                val binding = DualImageBinding(layout, layout, leftImage, rightImage)
                return HighlightViewHolder(binding)
            }
        }
        val resourceName = itemView.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun getItemCount(): Int = images.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val photoItem = holder as HighlightViewHolder

        val model = images[position]

        // bindingAdapterPosition is the holder's current position; 0 picks the stroked drawable,
        // and any other value, including NO_POSITION (-1), picks the 5dp one.
        val resId = if (holder.bindingAdapterPosition == 0) R.drawable.rounded_corners_stroke_cl_ea3a4f_shape else R.drawable.rounded_corners_5dp_shape

        with(photoItem.binding) {
            val secondaryLayout = secondaryLayout
            with(photoItem.binding) {
                secondaryLayout.setBackgroundResource(resId)
            }

            val checkmark = rightImage
            with(photoItem.binding) {
                // Set on every bind so a recycled holder that leaves position 0 hides rightImage
                // again.
                if (holder.bindingAdapterPosition == 0) {
                    checkmark.visibility = View.VISIBLE
                } else {
                    checkmark.visibility = View.GONE
                }
            }

            // Falls back to a CDN url from s3Key; a model with neither url nor s3Key throws
            // NullPointerException.
            val imageUrl = if (model.url != null) model.url else model.s3Key!!.toCdnUrl()
            val imageView = leftImage
            // Only the 250x250 px size is applied here, with no crop or corner transform.
            Glide.with(imageView)
                .load(imageUrl)
                .override(250, 250)
                .into(imageView)
        }
    }

    /**
     * The holder passes itself as fragment along with code 3, once at creation rather than per
     * bind.
     */
    inner class HighlightViewHolder(val binding: DualImageBinding) : RecyclerView.ViewHolder(binding.rootLayout) {
        init {
            binding.rootLayout.setOnClickListener(
                SignUpClickListener(
                    fragment = this,
                    code = 3,

                )
            )
        }
    }

    /**
     * Items count as the same when their urls are equal, so two models with null url match each
     * other; contents match only when equals holds.
     */
    class PhotoDiffCallback(private val oldList: List<ImageModel>, private val newList: List<ImageModel>) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size

        override fun getNewListSize() = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition].url == newList[newItemPosition].url

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int) = oldList[oldItemPosition] == newList[newItemPosition]

        /**
         * Defers to DiffUtil.Callback, whose default payload is null, so a changed item is rebound
         * in full.
         */
        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? = super.getChangePayload(oldItemPosition, newItemPosition)
    }

}
