/*
 * Handles a tap on a profile card. It ticks the row's checkbox at once, then passes that row's
 * model to the adapter's onItemClick callback.
 */
package home.adapter

import android.view.View

import com.galleren.android.home.models.ProfileInfoModel

import app.util2.BindingAdapters.bindItemSelected

class ProfileCheckClickListener(
    private val holder: ProfileInfoAdapter.ProfileViewHolder,
    private val adapter: ProfileInfoAdapter,
    private val item: ProfileInfoModel,
) : View.OnClickListener {

    override fun onClick(view: View) {
        bindItemSelected(holder.binding.checkbox, true)
        adapter.onItemClick(item)
    }
}
