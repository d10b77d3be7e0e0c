/*
 * Runs one purchases-service request as a flow body that emits Loading, then Success with the
 * response body. Any failure is printed and rethrown, so the collector sees it as an exception.
 */
package app.user.coroutines

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import user.UserRepository

class DontLetGoInfoLambda(private val repository: UserRepository) : suspend (FlowCollector<ApiResult<*>>) -> Unit {

    override suspend operator fun invoke(flow: FlowCollector<ApiResult<*>>) {
        fun exception(e: Exception) {
            e.printStackTrace()
            throw e
        }

        flow.emit(ApiResult.Loading)

        try {
            val response = repository.purchasesService.getDontLetGoInfo("love")

            if (!response.isSuccessful) {
                // A non-successful response becomes an exception whose message is the error body
                // text.
                throw Exception(response.errorBody()?.string())
            }

            val body = response.body()!!

            flow.emit(ApiResult.Success(body, false))

        } catch (e: Exception) {
            exception(e)
        }
    }
}
