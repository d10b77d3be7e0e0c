/*
 * Shows a list of InstagramMediaModel in one of three row layouts, chosen once by the
 * constructor's viewType, which getItemViewType returns for every position. updateItems diffs the
 * current list against the new one and dispatches only the changes. Each holder's click calls the
 * listener with its adapter position and the adapter's own items list.
 */
package app.media

import com.galleren.android.R
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.galleren.android.instagram.models.InstagramMediaModel
import app.binding.InstagramMediaBinding
import app.binding.MediaImageBinding
import app.binding.MediaItemBinding

class InstagramMediaAdapter(
    val viewType: Int,
    val listener: OnMediaClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This is the single backing list. updateItems mutates it in place, and the click listeners
     * hand out this same instance.
     */
    val items = ArrayList<InstagramMediaModel>()

    interface OnMediaClickListener {
        fun onMediaClick(position: Int, items: ArrayList<InstagramMediaModel>)
    }

    fun updateItems(newItems: List<InstagramMediaModel>) {
        // The diff must be computed before clear. The callback keeps a reference to this.items
        // rather than a copy, and calculateDiff reads it synchronously.
        val diffCallback = MediaDiffCallback(this.items, newItems)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.items.clear()
        this.items.addAll(newItems)
        diffResult.dispatchUpdatesTo(this)
    }

    override fun getItemCount() = items.size

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    inner class PhotoViewHolder(val binding: InstagramMediaBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                // adapterPosition is read at click time, so it reflects moves made by updateItems.
                // It can be RecyclerView.NO_POSITION (-1) while adapter updates are pending.
                listener.onMediaClick(adapterPosition, items)
            }
        }
    }

    inner class VideoViewHolder(val binding: MediaItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                listener.onMediaClick(adapterPosition, items)
            }
        }
    }

    inner class CarouselViewHolder(val binding: MediaImageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            itemView.setOnClickListener {
                listener.onMediaClick(adapterPosition, items)
            }
        }
    }

    /**
     * Pairs with onBindViewHolder for the three used values: 0 gives PhotoViewHolder, 2 gives
     * VideoViewHolder, and 1 falls to the else branch as CarouselViewHolder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (viewType) {
            0 -> {
                val binding = DataBindingUtil.inflate<InstagramMediaBinding>(
                    inflater, R.layout.instagram_image_item, parent, false,
                    DataBindingUtil.getDefaultComponent()
                )
                PhotoViewHolder(binding)
            }

            2 -> {
                val binding = DataBindingUtil.inflate<MediaItemBinding>(
                    inflater, R.layout.instagram_image_card_item, parent, false,
                    DataBindingUtil.getDefaultComponent()
                )
                VideoViewHolder(binding)
            }

            else -> {
                val binding = DataBindingUtil.inflate<MediaImageBinding>(
                    inflater, R.layout.instagram_image_edit_item, parent, false,
                    DataBindingUtil.getDefaultComponent()
                )
                CarouselViewHolder(binding)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // Branches on the adapter's viewType rather than the holder. Here 1 is the carousel and
        // the else branch is the video holder, matching onCreateViewHolder.
        when (viewType) {
            0 -> {
                val viewPhotoHolder = holder as PhotoViewHolder
                val media = items[position]
                viewPhotoHolder.binding.setMedia(media)
                // executePendingBindings applies the new media immediately, so a recycled row does
                // not show its old item until the next frame.
                viewPhotoHolder.binding.executePendingBindings()
            }
            1 -> {
                val carouselHolder = holder as CarouselViewHolder
                val media = items[position]
                carouselHolder.binding.setMedia(media)
                carouselHolder.binding.executePendingBindings()
            }
            else -> {
                val videoHolder = holder as VideoViewHolder
                val media = items[position]
                videoHolder.binding.setMedia(media)
                videoHolder.binding.executePendingBindings()
            }

        }

    }

    /**
     * Items count as the same when their ids match, and as unchanged when equals holds. Content
     * change detection therefore depends on InstagramMediaModel's equals.
     */
    class MediaDiffCallback(
        oldList: ArrayList<InstagramMediaModel>,
        newList: List<InstagramMediaModel>
    ) : DiffUtil.Callback() {
        val oldList: List<InstagramMediaModel> = oldList
        val newList: List<InstagramMediaModel> = newList

        override fun getOldListSize(): Int = oldList.size
        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition].id == newList[newItemPosition].id
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            return oldList[oldItemPosition] == newList[newItemPosition]
        }
    }

}
