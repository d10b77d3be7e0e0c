/*
 * Builds a cold flow that fetches tags for the user's language and emits the single response, or
 * fails with the server's error body as the message.
 */
package app.user.coroutines

import com.galleren.android.base.models.TagsResponse
import com.galleren.android.base.models.UserModel
import kotlinx.coroutines.flow.flow
import user.UserRepository

suspend fun UserRepository.getAllTags(userModel: UserModel) = flow<TagsResponse> {
    val response = userService.getTags(userModel.language, "love")
    if (response.isSuccessful) {
        // A successful response without a body throws NullPointerException here.
        val tagResponse = response.body()!!
        emit(tagResponse)
    } else {
        throw Exception(response.errorBody()!!.string())
    }
}
