/*
 * Sends an Instagram access token to the user service and reports the result to a flow collector,
 * emitting Loading and then Success with the raw body. Failures are thrown rather than emitted.
 * Only HTTP 400 responses have their body parsed, to pick out the connecting-step error.
 */
package app.user.coroutines

import api.response.ApiResult
import app.instagram.InstagramFetchStep
import com.galleren.android.exceptions.InstagramConnectException
import com.galleren.android.instagram.models.ConnectInstagram
import com.galleren.android.instagram.models.InstagramErrorBody
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody
import user.UserRepository

class ConnectInstagramJob(private val repository: UserRepository, private val accessToken: String) {

    suspend fun run(collector: FlowCollector<ApiResult<ResponseBody>>) {
        collector.emit(ApiResult.Loading)
        try {
            val response = repository.userService.connectInstagram(ConnectInstagram(accessToken))
            if (response.isSuccessful) {
                collector.emit(ApiResult.Success(response.body()!!, false))
            } else if (response.code() == 400) {
                val errorResponse = response.errorBody()?.string()
                val errorBody = Gson().fromJson(errorResponse, InstagramErrorBody::class.java)
                if (errorBody.type == InstagramFetchStep.CONNECTING_INSTAGRAM.value)
                    throw InstagramConnectException()
                else throw Exception()
            } else throw Exception(response.code().toString())
        } catch (e: Exception) {
            e.printStackTrace()
            throw e
        }
    }
}
