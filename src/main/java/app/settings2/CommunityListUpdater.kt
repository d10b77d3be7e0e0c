/*
 * Applies each new community list to the picker: the toolbar include is visible only when the list
 * is empty. Every list goes to the adapter. It requires a non-null binding.
 */
package app.settings2

import android.view.View
import com.galleren.android.base.models.CommunityInfo
import community.list.CommunityListAdapter

class CommunityListUpdater(val dialog: CommunityPickerDialog) : Function1<List<CommunityInfo>, Unit> {
    override fun invoke(obj: List<CommunityInfo>) {
        if (obj.isEmpty()) {
            dialog.binding!!.toolbarInclude.root.visibility = View.VISIBLE
        } else {
            dialog.binding!!.toolbarInclude.root.visibility = View.GONE
        }
        (dialog.binding!!.resultList.adapter as CommunityListAdapter).submitItems(obj)
    }
}
