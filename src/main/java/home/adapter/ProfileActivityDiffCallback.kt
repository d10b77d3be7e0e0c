/*
 * Tells DiffUtil how to compare ProfileActivitiesModel lists. Entries with the same id count as
 * one item, and that item is redrawn only when the old and new objects are not equal.
 */
package home.adapter

import androidx.recyclerview.widget.DiffUtil

import com.galleren.android.home.models.ProfileActivitiesModel

class ProfileActivityDiffCallback : DiffUtil.ItemCallback<ProfileActivitiesModel>() {
    override fun areItemsTheSame(
        oldItem: ProfileActivitiesModel,
        newItem: ProfileActivitiesModel
    ): Boolean {
        return oldItem.id == newItem.id
    }

    override fun areContentsTheSame(
        oldItem: ProfileActivitiesModel,
        newItem: ProfileActivitiesModel
    ): Boolean {
        return oldItem == newItem
    }
}
