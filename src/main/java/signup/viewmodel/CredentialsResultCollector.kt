/*
 * Accepts each ApiResult from the credentials flow and takes no action on Success, Error or
 * Loading, so collecting through it only runs the flow to its end.
 */
package signup.viewmodel

import api.response.ApiResult
import kotlinx.coroutines.flow.FlowCollector

object CredentialsResultCollector : FlowCollector<ApiResult<*>> {
    override suspend fun emit(value: ApiResult<*>) {
        when (value) {
            is ApiResult.Success -> {
                //NO OP
            }
            is ApiResult.Error -> {
                //NO OP
            }
            is ApiResult.Loading -> {
                //NO OP
            }
        }

    }
}
