/*
 * Collects the results of sending credentials before sign-in and takes no action on any of them:
 * success, loading and error branches are all empty.
 */
package app.login.signin

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

object SendCredentialsCollector : FlowCollector<ApiResult<Any>> {
    override suspend fun emit(value: ApiResult<Any>) {

        when (value) {
            is ApiResult.Success -> {
            }

            is ApiResult.Loading -> {
            }

            is ApiResult.Error -> {
            }
        }

    }
}
