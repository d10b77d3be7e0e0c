/*
 * Requests the user's data through the repository flow and moves the settings view model's
 * download stage forward. A successful result logs an analytics event and sets the processing
 * stage. A thrown error is handled on the main dispatcher. An existing request starts
 * downloadDataCoroutine on IO and sets the same processing stage. Any other error posts a generic
 * error message.
 */
package app.settings

import analytics2.AnalyticsEvent
import analytics2.logEnumEvent
import api.response.ApiResult
import app.download.DownloadStage
import com.galleren.android.R
import com.galleren.android.exceptions.UserRequestAlreadyExistsException
import com.galleren.android.settings.SettingsViewModel
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import unnamed.LogHelper

internal class PostUserDataCoroutine(private val viewModel: SettingsViewModel) {
    suspend fun run() {
        viewModel.userRepository.postUserData().catch { throwable ->
            withContext(Dispatchers.Main) {
                throwable.printStackTrace()
                // An earlier pending request is resumed as a download, so the user sees the same
                // stage as on success.
                if (throwable is UserRequestAlreadyExistsException) {
                    viewModel.viewModelScope.launch(Dispatchers.IO) {
                        downloadDataCoroutine(viewModel, false)
                    }
                    viewModel.setDownloadStatus(DownloadStage.PROCESSING_DOWNLOAD_DATA)
                } else {
                    LogHelper.postEvent(R.string.download_data_generic_error, 0, Handler(Looper.getMainLooper()))
                }
            }
        }.collect { result ->
            if (result is ApiResult.Success) {
                logEnumEvent(AnalyticsEvent.REQUEST_DATA)
                viewModel.setDownloadStatus(DownloadStage.PROCESSING_DOWNLOAD_DATA)
            }
        }
    }
}
