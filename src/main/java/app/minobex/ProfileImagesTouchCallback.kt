/*
 * Lets the user reorder profile photos in a RecyclerView by dragging in any direction, with
 * swiping turned off. ItemTouchHelper asks getMovementFlags whether a row may be picked up and
 * onMove whether it may pass a target. After a true answer it calls onMoved, which reports the
 * swap to the OnPositionChangedListener and then to the adapter. The dragged row is dimmed while
 * held and restored when released.
 */
package app.minobex

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.OnPositionChangedListener
import app.photos.ProfileImageAdapter
import app.photos.ProfileImageAdapter.ProfilePhotoViewHolder

class ProfileImagesTouchCallback(private val mDragListener: OnPositionChangedListener) : ItemTouchHelper.SimpleCallback(ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END, 0) {
    override fun onMoved(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, fromPos: Int, target: RecyclerView.ViewHolder, toPos: Int, x: Int, y: Int) {
        super.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
        if (viewHolder is ProfilePhotoViewHolder) {
            val adapter = recyclerView.adapter as ProfileImageAdapter
            val fromPos = viewHolder.adapterPosition

            if (target is ProfilePhotoViewHolder) {
                val toPos = target.adapterPosition
                // The listener hears of the move before notifyItemMoved, so any reorder it makes
                // in its data is done before the adapter announces the move. Both get the same
                // pair: dragging from index 2 onto index 0 gives (2, 0).
                mDragListener.onPositionChanged(fromPos, toPos)
                adapter.notifyItemMoved(fromPos, toPos)

            }
        }
    }

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

    }

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        // Only photo-to-photo moves are allowed, so a dragged photo cannot pass rows of other
        // holder types. Returning true is what makes ItemTouchHelper go on to call onMoved.
        return if (viewHolder is ProfilePhotoViewHolder && target is ProfilePhotoViewHolder) {
            val toPos = target.adapterPosition

            true
        } else {
            false
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        if (viewHolder is ProfilePhotoViewHolder) {
            // Undoes the 0.8 alpha set when the drag began, whether or not the row actually moved.
            viewHolder.itemView.alpha = 1.0f
        }
    }

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        super.onSelectedChanged(viewHolder, actionState)
        // Dims the row only on entering the drag state. The null viewHolder passed when a
        // selection ends fails the type check.
        if (viewHolder is ProfilePhotoViewHolder && actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
            viewHolder.itemView.alpha = 0.8f
        }
    }

    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {

        // items of view type 0 and 2 cannot be dragged
        return if (viewHolder.itemViewType == 0 ||
            viewHolder.itemViewType == 2) {
            // Zero flags override the constructor's drag directions for these rows. Every other
            // row gets all four drag directions and no swipe directions, so onSwiped is never
            // reached.
            0
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.START or ItemTouchHelper.END,
                0
            )
        }

    }


}
