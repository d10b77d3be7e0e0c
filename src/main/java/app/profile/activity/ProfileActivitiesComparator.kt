/*
 * Orders profile activities by numberOfUsers ascending, so 3 users sorts before 10, and
 * compareValues places null before any non-null value.
 */
package app.profile.activity

import com.galleren.android.home.models.ProfileActivitiesModel

class ProfileActivitiesComparator : Comparator<ProfileActivitiesModel> {
	override fun compare(activity1: ProfileActivitiesModel, activity2: ProfileActivitiesModel): Int {
		return compareValues(activity1.numberOfUsers, activity2.numberOfUsers)
	}
}
