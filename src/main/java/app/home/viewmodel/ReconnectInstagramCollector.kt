/*
 * Logs each reconnect result's toString under HomeViewModelTag, whether it is a success or a
 * failure.
 */
package app.home.viewmodel

import api.response.ApiResult
import app.log.Logs
import kotlinx.coroutines.flow.FlowCollector

internal object ReconnectInstagramCollector : FlowCollector<ApiResult<*>>{
    override suspend fun emit(value: ApiResult<*>) {
        Logs.tag("HomeViewModelTag")
        Logs.debug(value.toString())
    }

}
