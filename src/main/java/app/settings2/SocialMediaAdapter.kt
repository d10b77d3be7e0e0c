/*
 * Shows a fixed list of SocialMediaItem as icon-and-label rows in a RecyclerView.
 * onCreateViewHolder inflates social_media_item through data binding. onBindViewHolder then hands
 * the item for that row and the shared SocialMediaClickListener to the holder's bind, which sets
 * the label, loads the icon and installs the click action.
 */
package app.settings2

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.ImageTextBinding
import com.galleren.android.application.DuaApplication
import com.bumptech.glide.Glide
import models.SocialMediaItem
import com.bumptech.glide.load.engine.DiskCacheStrategy

class SocialMediaAdapter(private val socialalMediaDataModels: List<SocialMediaItem>, private val clickListener: SocialMediaClickListener) :
    RecyclerView.Adapter<SocialMediaAdapter.SocialMediaViewHolder>() {

    override fun getItemCount(): Int = socialalMediaDataModels.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SocialMediaViewHolder {
        val layoutInflater: LayoutInflater = LayoutInflater.from(parent.context)
        val itemBinding: ImageTextBinding = DataBindingUtil.inflate(layoutInflater,
            R.layout.social_media_item, parent,
            false
        )
        return SocialMediaViewHolder(itemBinding)
    }

    override fun onBindViewHolder(holder: SocialMediaViewHolder, position: Int) {
        val socialMediaDataModel = socialalMediaDataModels[holder.adapterPosition]

        // Bind handlers to individual items
        holder.bind(socialMediaDataModel, clickListener)
    }

    //SocialMedia View Holder
    class SocialMediaViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Rebinding a recycled holder replaces its label, image request and click listener, so
         * nothing from a previously shown item stays on the row.
         */
        fun bind(socialMediaDataModel: SocialMediaItem, clickListener: SocialMediaClickListener) {
            binding.label.text = socialMediaDataModel.title

            //load image
            Glide.with(DuaApplication.getInstance())
                .load(socialMediaDataModel.iconRes)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(binding.image)

            binding.root.setOnClickListener {
                clickListener.listener(socialMediaDataModel)
            }

            // Applies the binding's pending changes now rather than on the next frame, so the row
            // is complete before RecyclerView measures it.
            binding.executePendingBindings()
        }
    }
}
