/*
 * Dispatches a view click to one of three selection handlers by type: liking a featured profile,
 * selecting an activity tag, or choosing a community.
 */
package app.featured

import android.view.View
import com.galleren.android.base.models.CommunityInfo
import com.galleren.android.home.models.InteractionType
import com.galleren.android.home.models.ProfileActivitiesModel
import com.galleren.android.recommender.domain.model.FeaturedProfileModel
import community.list.CommunityListAdapter

/** Click listener that runs one of several selection handlers, chosen by [type]. */
internal class SelectClickListener(type: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
  private val type = type
  override fun onClick(v: View?) {
    // Any type other than 0 or 1 falls through to the community branch.
    when (type) {

      0 -> {
        val listener = (first as FeaturedProfileAdapter.FeaturedProfileListener)
        val model = (second as FeaturedProfileModel)
        listener.onInteraction(model, InteractionType.LIKE)
      }

      1 -> {
        var model = (first as ProfileActivitiesModel)
        var listener = (second as (ProfileActivitiesModel) -> Unit)
        // An id of -1 marks a tag that can't be selected
        if (model.id != -1) {
          listener.invoke(model)
        }
      }

      else -> {
        (first as CommunityListAdapter).apply {
          (second as CommunityListAdapter.SelectedCommunityViewHolder).run {
            // Stores the clicked community as selectedId and reports it to the item-click
            // callback. It then rebinds every row so the shown selection moves.
            val selected = first.items[bindingAdapterPosition] as CommunityInfo
            first.selectedId = selected.id
            first.clickListener.onItemClick.invoke(selected)
           first.notifyDataSetChanged()
          }
        }
      }
    }
  }
}
