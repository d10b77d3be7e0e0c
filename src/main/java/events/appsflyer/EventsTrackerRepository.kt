/*
 * Wraps two event-tracker service calls in cold flows that emit Loading, then Success with the
 * response body. A non-2xx response becomes an Exception carrying the error body text. Any
 * exception is printed and rethrown, so the collector gets a failure as a thrown exception rather
 * than as an ApiResult value.
 */
package events.appsflyer

import com.galleren.android.api.EventsTrackerService
import api.response.ApiResult
import com.galleren.android.events_tracker.models.AppsflyerBodyModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import okhttp3.ResponseBody

class EventsTrackerRepository(private val eventsTrackerService: EventsTrackerService) {
	@Throws(Exception::class)
	fun sendDataToAppsFlyer(body: AppsflyerBodyModel): Flow<ApiResult<ResponseBody>> = flow {
		emit(ApiResult.Loading)
		try {
			val response = eventsTrackerService.sendDataForTheAppsFlyer(body)
			if (!response.isSuccessful) throw Exception(response.errorBody()!!.string())
			emit(ApiResult.Success(response.body()!!, false))
		} catch (e: Exception) {
			e.printStackTrace()
			throw e
		}
	}
	
	@Throws(Exception::class)
	fun deleteDataForTheAppsFlyer(appsFlyerId: String): Flow<ApiResult<ResponseBody>> = flow {
		emit(ApiResult.Loading)
		try {
			val response = eventsTrackerService.deleteDataForTheAppsFlyer(appsFlyerId)
			if (!response.isSuccessful) throw Exception(response.errorBody()!!.string())
			emit(ApiResult.Success(response.body()!!, false))
		} catch (e: Exception) {
			e.printStackTrace()
			throw e
		}
	}
}
