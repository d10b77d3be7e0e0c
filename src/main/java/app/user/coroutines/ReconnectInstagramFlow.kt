/*
 * Reconnects Instagram by sending the token wrapped in ConnectInstagram, emitting Loading and then
 * the response body on success. Failures are thrown. A 400 whose parsed error type matches the
 * CONNECTING_INSTAGRAM step becomes InstagramConnectException, any other 400 becomes a plain
 * Exception, and other codes become an Exception whose message is the status code, such as "500".
 */
package app.user.coroutines

import api.response.ApiResult
import app.instagram.InstagramFetchStep
import com.galleren.android.exceptions.InstagramConnectException
import com.galleren.android.instagram.models.ConnectInstagram
import com.galleren.android.instagram.models.InstagramErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

/**
 * Coroutine to reconnect the user's Instagram account
 * @param token token sent to reconnect Instagram
 * Emits [ApiResult]
 */
suspend fun FlowCollector<ApiResult<Any>>.ReconnectInstagramFlow(repository: UserRepository, token: String) {
    emit(ApiResult.Loading)
    try {
        val response = repository.userService.reconnectInstagram(ConnectInstagram(token))

        if (response.isSuccessful){
            return emit(ApiResult.Success(response.body()!!, false))
        }

        if (response.code() == 400) {
            // The error body is read as a string and parsed with Gson into InstagramErrorBody,
            // which shows which fetch step failed.
            val errorJson = response.errorBody()?.string()
            val error = Gson().fromJson(errorJson, InstagramErrorBody::class.java)
            if (error.type == InstagramFetchStep.CONNECTING_INSTAGRAM.value) {
                throw InstagramConnectException()
            }
            throw Exception()
        }

        throw Exception(response.code().toString())

    } catch (error: Exception) {
        error.printStackTrace()
        throw error
    }
}
