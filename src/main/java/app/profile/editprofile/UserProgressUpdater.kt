/*
 * Sets three profile-progress slots in place from a UserModel. Slot 0 is filled once at least two
 * tags have type id 1, slot 1 when badge 1 is held and badge2 is processing or approved, and slot
 * 4 when instagramStatus equals "connected". Unlike ProgressItemsUpdater, it publishes nothing.
 */
package app.profile.editprofile

import com.galleren.android.base.models.UserModel
import com.galleren.android.profile_new.editprofile.profile_progress.ProfileProgressItem
import com.galleren.android.settings.fragments.Badge2Status

class UserProgressUpdater(
    val items: ArrayList<ProfileProgressItem?>,
) : Function1<UserModel, Unit> {
    override fun invoke(user: UserModel) {
        val isIdentityApproved = user.hasBadge1
        // A badge2 that is still processing counts the same as approved.
        val isAddressApproved = user.badge2 == Badge2Status.PROCESSING.status ||
            user.badge2 == Badge2Status.APPROVED.status
        val favActivitiesLength = user.tags?.count { it.tagTypeId == 1 } ?: 0

        if (favActivitiesLength < 2) {
            items[0] = items[0]?.copy(isFilled = false)
        } else {
            items[0] = items[0]?.copy(isFilled = true)
        }

        if (isIdentityApproved && isAddressApproved) {
            items[1] = items[1]?.copy(isFilled = true)
        } else {
            items[1] = items[1]?.copy(isFilled = false)
        }

        if (user.instagramStatus == "connected") {
            items[4] = items[4]?.copy(isFilled = true)
        } else {
            items[4] = items[4]?.copy(isFilled = false)
        }
    }
}
