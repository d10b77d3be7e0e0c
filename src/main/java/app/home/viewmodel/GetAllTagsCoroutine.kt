/*
 * Keeps the local tag table in step with the server's tags version. run compares the user's
 * tagsVersion with the stored tags_version preference. It fetches only when the server's version
 * is newer, the dao has no tags, or the pref_present_tags flag is set. Upstream flow errors go to
 * GetAllTagsErrorHandler, which only prints them. Each emitted TagsResponse goes to
 * GetAllTagsCollector, which inserts the tags, stores the version and clears the flag, so the next
 * run can skip the fetch.
 */
package app.home.viewmodel

import app.preferences.PreferenceHelper
import app.user.coroutines.getAllTags
import com.galleren.android.R
import com.galleren.android.base.models.TagsResponse
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow

/**
 * Retrieves all tags for the specified user and saves them to the database.
 */
class GetAllTagsCoroutine(private val user: UserModel, private val viewModel: HomeViewModel) {

    suspend fun run() {
        val userTagsVersion = user.settings.tagsVersion
        // A missing preference reads as 0; e.g. user version 3, local 3, tags present and flag
        // false returns early, while user version 4 fetches.
        val localTagsVersion = PreferenceHelper.getIntPref(viewModel.duaSharedPrefs, R.string.tags_version, 0)
        val tags = viewModel.userRepository
        // Nothing to do when the stored tags are up to date and no refresh is flagged
        if (userTagsVersion <= localTagsVersion && tags.tagDao.hasTags() &&
            !viewModel.duaSharedPrefs.getBooleanPref(R.string.pref_present_tags, false, false)
        ) {
            return
        }
        val loadAllTagsCoroutine = tags.getAllTags(user)
        loadAllTagsCoroutine
            .catch { error -> GetAllTagsErrorHandler().invoke(this, error) }
            .collect(GetAllTagsCollector(viewModel))
    }

    class GetAllTagsErrorHandler {
        /**
         * Stored but never read again; the handler only prints the error, so the collector gets
         * nothing.
         */
        private lateinit var error: Throwable

        suspend operator fun invoke(collector: FlowCollector<*>, error: Throwable) {
            this.error = error
            error.printStackTrace()
        }
    }

    class GetAllTagsCollector(private val viewModel: HomeViewModel) : FlowCollector<TagsResponse> {
        override suspend fun emit(tags: TagsResponse) {
            handleTags(tags)
        }

        suspend fun handleTags(tags: TagsResponse) {
            val userRepository = viewModel.userRepository
            val tagsList = tags.tags
            // The version is written after the insert, so a throwing insert leaves the old version
            // in place and the next run fetches again.
            userRepository.tagDao.insertAll(tagsList)
            val preferenceHelper = viewModel.duaSharedPrefs
            val version = tags.version
            PreferenceHelper.setIntPref(preferenceHelper, R.string.tags_version, version)
            val sharedPreferences = viewModel.duaSharedPrefs
            sharedPreferences.setBooleanPref(R.string.pref_present_tags, false, false)
        }
    }

}
