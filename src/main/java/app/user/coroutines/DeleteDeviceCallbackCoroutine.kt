/*
 * Turns the ApiResult of a device deletion into a true or false callback; Loading calls nothing.
 */
package app.user.coroutines

import api.response.ApiResult

fun deleteDeviceCallback(result: ApiResult<String>, callback:(Boolean) -> Unit) {
    when(result) {
        is ApiResult.Success -> {
            callback.invoke(true)
        }
        is ApiResult.Error -> {
            callback.invoke(false)
        }
        ApiResult.Loading -> {

        }
    }
}
