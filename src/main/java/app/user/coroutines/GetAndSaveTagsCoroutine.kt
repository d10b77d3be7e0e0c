/*
 * Fetches tags, inserts them into the tag table and stores their version in preferences. The work
 * runs in the repository's external scope, and the caller suspends until that job ends.
 */
package app.user.coroutines

import app.preferences.PreferenceHelper
import com.galleren.android.R
import kotlinx.coroutines.launch
import user.UserRepository

suspend fun UserRepository.getAndSaveAllTags(userId: String) {
    // The job belongs to externalScope, so cancelling the caller stops only the wait in join, not
    // the request or the writes.
    val job = externalScope.launch {
        val response = userService.getTags(userId, "love")
        if (response.isSuccessful) {
            val tagResponse = response.body()
            // A successful response with a null body stores nothing.
            if (tagResponse != null) {
                val tags = tagResponse.tags
                tagDao.insertAll(tags)
                PreferenceHelper.setIntPref(
                    duaSharedPrefs,
                    R.string.key_tags_version,
                    tagResponse.version
                )
                duaSharedPrefs.setBooleanPref(R.string.key_is_from_serve_tag, false, false)
            }
        } else {
            // The exception fails the launched job and goes to externalScope, not to the caller;
            // join returns normally.
            throw Exception(response.errorBody()!!.string())
        }
    }
    job.join()
}
