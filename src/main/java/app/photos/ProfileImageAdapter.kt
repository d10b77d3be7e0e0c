/*
 * Drives a grid of profile photo slots. A caller's photo list is padded with empty models up to
 * the slot count and then submitted. Each position is classified by its url as an uploaded photo,
 * the first empty slot after a photo, or any other empty slot, and each class gets its own holder
 * type. Clicks are reported to PhotoActionListener with the holder's current adapter position.
 * ProfilePhotoViewHolder is an inner class so it can read the adapter's current list and the user
 * held in HomeViewModel.
 */
package app.photos

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.binding.MaterialCardBaseBinding
import app.binding.PictureManageBinding
import app.binding.ProfileImageCardBinding
import app.home.viewmodel.HomeViewModel
import com.galleren.android.application.DuaApplication
import com.galleren.android.manage_pictures.models.ProfileImageModel

class ProfileImageAdapter(
    val clickListener: PhotoActionListener,
    val homeViewModel: HomeViewModel,
    val unlocked: Boolean,
    flag: Boolean
) : ListAdapter<ProfileImageModel, RecyclerView.ViewHolder>(PhotoDiffCallback()) {

    // Number of photo slots shown in the grid
    private val maxItems by lazy {
        if (!DuaApplication.getInstance().canShowBuyImpressions() || !DuaApplication.getInstance().isPremiumEnabled()) {
            homeViewModel.currentUser.value
        }
        6
    }

    /**
     * Mutates the caller's list in place. For example, 4 photos give 6 - 4 = 2 models with a null
     * url appended. With 6 or more photos, 1..emptySlots is an empty range and nothing is added.
     * submitList skips a list instance it already holds, and notifyDataSetChanged then rebinds
     * every row.
     */
    fun fillPlaceholders(photoList: MutableList<ProfileImageModel>) {
        val emptySlots = maxItems - photoList.size
        for (i in 1..emptySlots) {
            photoList.add(ProfileImageModel(null))
        }
        submitList(photoList)
        notifyDataSetChanged()
    }

    // 1: uploaded photo, 2: first empty slot after the photos, 0: any other empty slot
    override fun getItemViewType(position: Int): Int {
        // For example, urls [a, b, null, null, null, null] give types 1, 1, 2, 0, 0, 0. An empty
        // slot at position 0 has no predecessor and is type 0, and so is any position from 6 up.
        val url = currentList[position].url
        if (url.isNullOrEmpty()) {
            if (position < 6 && position > 0) {
                val previousUrl = currentList[position - 1].url
                if (!previousUrl.isNullOrEmpty() && (position < 6 || position >= 6 && unlocked)) {
                    return 2
                }
            }
            return 0
        }
        return 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Placeholders carry no item data, so they only flush their bindings.
        if (holder is ProfilePhotoViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PhotoViewHolder) {
            holder.bind(getItem(position))
        } else if (holder is PlaceholderViewHolder) {
            holder.binding.executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // These view type numbers must match the ones returned by getItemViewType. Any other value
        // throws.
        return when (viewType) {
            0 -> {
                val binding = MaterialCardBaseBinding.inflate(layoutInflater, parent, false)
                PlaceholderViewHolder(binding)
            }
            1 -> {
                val binding = PictureManageBinding.inflate(layoutInflater, parent, false)
                ProfilePhotoViewHolder(binding, homeViewModel, clickListener)
            }
            2 -> {
                val binding = ProfileImageCardBinding.inflate(layoutInflater, parent, false)
                PhotoViewHolder(binding, clickListener)
            }
            else -> throw ClassCastException("Unknown viewType $viewType")
        }
    }

    interface PhotoActionListener {
        fun onPhotoRemove(position: Int)

        fun onPhotoClick(position: Int)
    }

    class PhotoDiffCallback : DiffUtil.ItemCallback<ProfileImageModel>() {
        override fun areContentsTheSame(oldItem: ProfileImageModel, newItem: ProfileImageModel): Boolean {
            return oldItem == newItem
        }

        /**
         * Identity is the url, so all empty slots (null url) count as the same item. Contents are
         * compared with equals.
         */
        override fun areItemsTheSame(oldItem: ProfileImageModel, newItem: ProfileImageModel): Boolean {
            return oldItem.url == newItem.url
        }
    }

    class PhotoViewHolder(
        val binding: ProfileImageCardBinding,
        val clickListener: PhotoActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Listeners are set once per holder, not per bind. The position is read at click time so
         * it reflects moves, and clicks that arrive while the holder has no position are dropped.
         */
        init {
            binding.card.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onPhotoClick(position)
                }
            }
        }

        fun bind(profileImage: ProfileImageModel) {
            binding.setProfileImage(profileImage)
            binding.executePendingBindings()
        }
    }

    class PlaceholderViewHolder(val binding: MaterialCardBaseBinding) : RecyclerView.ViewHolder(binding.root)

    inner class ProfilePhotoViewHolder(
        val binding: PictureManageBinding,
        val homeViewModel: HomeViewModel,
        val clickListener: PhotoActionListener
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.removeButton.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onPhotoRemove(position)
                }
            }
            binding.container.setOnClickListener {
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    clickListener.onPhotoClick(position)
                }
            }
        }

        /**
         * The checked flag is reset on every bind because holders are recycled between positions.
         */
        fun bind(profileImage: ProfileImageModel) {
            val isShadowBanned = homeViewModel.currentUser.value?.profile?.isShadowBanned ?: false
            binding.setProfileImage(profileImage)
            binding.setChecked(false)
            var isLoading = false
            // Only the first photo of a shadow-banned profile with a single uploaded photo shows the loading state
            if (isShadowBanned && bindingAdapterPosition == 0) {
                isLoading = currentList.count { it.url != null } == 1
            }
            binding.setLoading(isLoading)
            binding.executePendingBindings()
        }
    }
}
