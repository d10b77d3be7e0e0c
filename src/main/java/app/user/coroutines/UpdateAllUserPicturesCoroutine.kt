/*
 * Uploads the picture list as a nested profile map, then mirrors the change in the locally held
 * user and its database copy. Loading is emitted first, and Success only after the request and the
 * local update; any exception is logged and rethrown.
 */
package app.user.coroutines

import analytics.ClevertapEvents
import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import api.response.ApiResult
import com.galleren.android.base.models.Picture
import com.galleren.android.clevertap.ClevertapEventEnum
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

suspend fun UserRepository.updateAllUserPictures(
    photoUrls: List<String>,
    collector: FlowCollector<ApiResult<Boolean>>,
) {
    collector.emit(ApiResult.Loading)
    // An empty list throws IndexOutOfBoundsException here, before any request is made.
    val pictureUrl = photoUrls[0]

    // The first url is the profile picture; the others are sent with their position
    val pictures = ArrayList<Picture>()
    val pictureMaps = ArrayList<Map<String, Any>>()
    // Positions start at 1: for three urls, the second and third are sent with positions 1 and 2.
    for (i in 1 until photoUrls.size) {
        pictures.add(Picture(0, i, 0, photoUrls[i]))
        pictureMaps.add(mapOf("url" to photoUrls[i], "position" to i))
    }

    val profileMap =
        mapOf("pictureUrl" to photoUrls[0], "pictures" to pictureMaps)

    val map = mapOf("profile" to profileMap)
    try {

        val response = userService.updateUserPictures(map)
        if (!response.isSuccessful) {
            throw Exception("Error")
        }

        // When userLiveData holds no value, the local update is skipped but Success is still
        // emitted.
        userLiveData.value?.apply {
            // Checked before showFilterPictures() below, so the event fires only for a user who was
            // flagged.
            if (this.profile.isShadowBanned) {
                logEnumEvent(AnalyticsEvent.PHOTO_CHANGED_SUCCESSFULLY)
                ClevertapEvents.pushEventWithCommunity(ClevertapEventEnum.PHOTO_CHANGED_SUCCESSFULLY)
            }

            this.profile.apply {
                this.pictureUrl = pictureUrl
                this.pictures = pictures
                response.body()
                showFilterPictures()
            }
            updateUserInDb(this)
        }

        collector.emit(ApiResult.Success(true, false))
    } catch (e: Exception) {
        e.printStackTrace()
        throw e
    }
}
