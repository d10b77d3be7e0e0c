package app.settings

import api.response.ApiResult
import app.download.DownloadStage
import com.galleren.android.exceptions.UserDataNotProcessedeException
import com.galleren.android.exceptions.UserDataRequestNoFoundException
import com.galleren.android.settings.SettingsViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.withContext

/**
 * Requests the user's data export and maps the outcome onto the view model's download stage and
 * events. A Success stores the link details and moves the stage to DOWNLOAD_DATA. A not-processed
 * error sets the stage to PROCESSING_DOWNLOAD_DATA, and a request-not-found error sets it to
 * REQUESTING_DOWNLOAD_DATA. Other errors leave the stage unchanged. Both the error and success
 * paths post false to emailVerifiedEvent.
 */
suspend fun downloadDataCoroutine(viewModel: SettingsViewModel, sendEmail: Boolean) {

    viewModel.userRepository.downloadMyData()
            .catch { cause ->
                withContext(Dispatchers.Main) {
                    cause.printStackTrace()

                    if (cause is UserDataNotProcessedeException) {
                        viewModel.setDownloadStatus(DownloadStage.PROCESSING_DOWNLOAD_DATA)
                    } else if (cause is UserDataRequestNoFoundException) {

                        viewModel.setDownloadStatus(DownloadStage.REQUESTING_DOWNLOAD_DATA)
                    }

                    // This is posted for every caught error, including those that match neither
                    // exception type.
                    viewModel.emailVerifiedEvent.postValue(false)
                }
            }
            .collect { result ->
                    when (result) {
                        is ApiResult.Success -> {
                            viewModel.lastRequestTime = System.currentTimeMillis()
                            val data = result.data
                            // The response fields are kept in the draft properties: url in
                            // emailDraft, expire in phoneDraft and created in passwordDraft.
                            viewModel.emailDraft = data.url
                            viewModel.phoneDraft = data.expire
                            viewModel.passwordDraft = data.created
                            // phoneVerifiedEvent fires only when the caller asked for an email to
                            // be sent.
                            if (sendEmail) {
                                viewModel.phoneVerifiedEvent.postValue(true)
                            }
                            viewModel.setDownloadStatus(DownloadStage.DOWNLOAD_DATA)
                            viewModel.emailVerifiedEvent.postValue(false)
                        }
                        else -> {}
                    }
            }
}
