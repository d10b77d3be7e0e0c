/*
 * Shows LocationModel entries in a RecyclerView, each with its display name and its distance in
 * whole kilometres from the current user. updateItems diffs the held list against the new one and
 * dispatches fine-grained changes instead of a full refresh. The user's position comes from the
 * view model's profile, falling back to DuaAccount and then 0.0. Taps go to the listener with the
 * item at the holder's current adapter position.
 */
package location.ui

import android.location.Location
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.binding.TwoText2Binding
import app.location.MyLocationsViewModel
import app.user.coroutines.DuaAccount
import com.galleren.android.change_location.models.LocationModel

class LocationListAdapter(private val viewModel: MyLocationsViewModel,
                          val listener: LocationClickListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backing list for binding and clicks; replace it through updateItems so the adapter gets
     * matching change notifications.
     */
    val items = ArrayList<LocationModel>()

    fun updateItems(data: List<LocationModel>) {
        // The diff runs synchronously against the current items before they are cleared, so the
        // old list is still intact while it is compared.
        val diffResult = DiffUtil.calculateDiff(LocationDiffCallback(this.items, data))
        items.clear()
        items.addAll(data)
        // Dispatched after the contents are replaced, so any rebinds triggered here read the new
        // items.
        diffResult.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return LocationViewHolder(TwoText2Binding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // onCreateViewHolder builds only LocationViewHolder, so this cast matches every holder the
        // adapter creates.
        val viewHolder = holder as LocationViewHolder
        val locationModel = items[position]
        val currentUser = viewModel.currentUser.value
        // Order of precedence: actual profile coordinate, then the plain profile coordinate, then
        // DuaAccount, then 0.0.
        var currentLat: Double = currentUser?.profile?.actualLatitude ?: currentUser?.profile?.latitude ?: DuaAccount.latitude ?: 0.0
        var currentLng: Double = currentUser?.profile?.actualLongitude ?: currentUser?.profile?.longitude ?: DuaAccount.longitude ?: 0.0
        val distance = FloatArray(1)
        // An unparseable coordinate falls back to the user's own, so that axis adds no distance;
        // if both fail, the result is 0 km.
        val lat = locationModel.latitude.toDoubleOrNull() ?: currentLat
        val lng = locationModel.longitude.toDoubleOrNull() ?: currentLng
        Location.distanceBetween(lat, lng, currentLat, currentLng, distance)
        // Metres are truncated, then integer-divided: 2999.7 m becomes 2999, then 2 km.
        val distanceInt: Int = distance[0].toInt() / 1000
        viewHolder.binding.titleText.text = locationModel.displayName
        // Produces text such as "2km", with no space before the unit.
        viewHolder.binding.subtitleText.text = "$distanceInt"+ "km"
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Wraps the click callback that each holder invokes with its tapped item.
     */
    class LocationClickListener(val onItemClick: (LocationModel) -> Unit)

    inner class LocationViewHolder(val binding: TwoText2Binding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // The position is NO_POSITION while the item is being removed or the data is
                // pending; the guard avoids indexing items with it.
                val clickedPosition = bindingAdapterPosition
                if (clickedPosition != RecyclerView.NO_POSITION) {
                    listener.onItemClick(items[clickedPosition])
                }
            }
        }
    }

    private class LocationDiffCallback(
        val oldList: List<LocationModel>,
        val newList: List<LocationModel>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Identity rests on time alone, so two entries with equal time count as the same item.
            return oldList[oldItemPosition].time == newList[newItemPosition].time
        }

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // displayName is not among the compared fields, so a change in it alone does not
            // trigger a rebind.
            return oldList[oldItemPosition].latitude == newList[newItemPosition].latitude &&
                    oldList[oldItemPosition].longitude == newList[newItemPosition].longitude &&
                    oldList[oldItemPosition].time == newList[newItemPosition].time &&
                    oldList[oldItemPosition].city == newList[newItemPosition].city &&
                    oldList[oldItemPosition].country == newList[newItemPosition].country
        }

        override fun getChangePayload(oldItemPosition: Int, newItemPosition: Int): Any? {
            // Delegates to the default, so changed items get a full rebind rather than a partial
            // payload.
            return super.getChangePayload(oldItemPosition, newItemPosition)
        }
    }
}
