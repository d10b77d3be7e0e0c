package app.report

import api.response.ApiResult
import app.profile.support.ProfileErrorCode
import app.social.SendMessageRequest
import com.galleren.android.base.models.DuaErrorBody
import com.galleren.android.exceptions.UserReportLimitException
import com.galleren.android.exceptions.UserSuspendedFromReportingException
import com.google.gson.Gson
import kotlinx.coroutines.flow.FlowCollector
import okhttp3.ResponseBody

/**
 * Sends the report: emits Loading, then Success with the response body. A refused report throws
 * UserReportLimitException for a reached report limit, UserSuspendedFromReportingException (with
 * the end of the suspension, epoch milliseconds, as message) for a suspended reporter, and a plain
 * Exception for any other failure.
 */
class ReportUserCoroutine(
    private val reportRepository: ReportRepository,
    private val reportBody: SendMessageRequest,
) : suspend (FlowCollector<ApiResult<ResponseBody>>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<ApiResult<ResponseBody>>) {
        collector.emit(ApiResult.Loading)
        val response = reportRepository.reportService.reportUser(reportBody)
        if (response.isSuccessful) {
            collector.emit(ApiResult.Success(response.body()!!, false))
        } else {
            val errorBody = Gson().fromJson(response.errorBody()?.string(), DuaErrorBody::class.java)
            when (errorBody?.type) {
                ProfileErrorCode.USER_REPORT_LIMIT.value -> throw UserReportLimitException()
                ProfileErrorCode.USER_SUSPENDED_FROM_REPORTING.value ->
                    throw UserSuspendedFromReportingException(errorBody.message)
                else -> throw Exception("Error")
            }
        }
    }
}
