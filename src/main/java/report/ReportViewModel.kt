/*
 * Runs a user report on the IO dispatcher from viewModelScope and reports the outcome through
 * three one-shot live events. A successful API result goes to reportState. A report-limit error
 * fires reportLimitState. A suspension error carries a millisecond timestamp in its message, which
 * is formatted as a local dd.MM.yyyy date for suspensionDate. Other errors are only printed, and
 * non-success results are dropped.
 */
package report

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import api.response.ApiResult
import app.livedata.SingleLiveEvent
import app.social.SendMessageRequest
import com.galleren.android.exceptions.UserReportLimitException
import com.galleren.android.exceptions.UserSuspendedFromReportingException
import app.report.ReportRepository
import app.report.ReportUserCoroutine
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import okhttp3.ResponseBody

class ReportViewModel(val reportRepository: ReportRepository): ViewModel() {

    val reportLimitState = SingleLiveEvent<Void>()
    val suspensionDate = SingleLiveEvent<String>()
    val reportState = SingleLiveEvent<ApiResult<ResponseBody>>()

    fun reportUser(reportBody: SendMessageRequest) {
        viewModelScope.launch {
            flow(ReportUserCoroutine(reportRepository, reportBody))
                .flowOn(Dispatchers.IO)
                .catch { e ->
                    e.printStackTrace()
                    when (e) {
                        is UserReportLimitException -> {
                            // Void has no instances, so the event is fired with null.
                            reportLimitState.value = null
                        }
                        is UserSuspendedFromReportingException -> {
                            // A null or non-numeric message throws inside this catch block, where
                            // no operator catches it.
                            val timestamp = e.message!!.toLong()
                            val localDateFormat = SimpleDateFormat("dd.MM.yyyy", Locale.getDefault())
                            val suspDate = localDateFormat.format(timestamp)
                            suspensionDate.value = suspDate
                        }
                    }
                }
                .collect {
                    if (it is ApiResult.Success) {
                        reportState.value = it
                    }
                }
        }
    }

}
