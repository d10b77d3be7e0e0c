/*
 * Handles each emitted ApiResult. On a Success, it copies the given location's coordinates and the
 * response's address onto the current account's profile, then passes that user to launchUserSync.
 * Other results, or no current user, change nothing.
 */
package app.home.viewmodel

import android.location.Location
import api.response.ApiResult
import app.user.coroutines.DuaAccount
import com.galleren.android.change_location.models.LocationModelUpdateResponse
import kotlinx.coroutines.flow.FlowCollector

internal class UpdateLocationCollector<T>(private val location: Location, private val home: HomeViewModel) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Throws ClassCastException if an emitted value is not an ApiResult.
        val response = (value as ApiResult<*>)

        if (response is ApiResult.Success<*>) {
            val tempUser = DuaAccount.currentUser
            if (tempUser != null) {
                tempUser.profile.latitude = location.latitude
                tempUser.profile.longitude = location.longitude
                tempUser.profile.address = (response.data as LocationModelUpdateResponse).address
                home.launchUserSync(tempUser)
            }
        }
    }
}
