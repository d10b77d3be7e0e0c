/*
 * Handles a tapped community: records it as selected in the shared view model, then closes the
 * picker.
 */
package app.settings2

import com.galleren.android.base.models.CommunityInfo

class CommunitySelector(val dialog: CommunityPickerDialog) : Function1<CommunityInfo, Unit> {
    override fun invoke(community: CommunityInfo) {
        dialog.viewModel.selectedCommunity.value = community
        dialog.dismiss()
    }
}
