package com.galleren.android.settings

import android.app.Application
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.settings.fragments.account_settings.download_data.DownloadDataFragment
import com.galleren.android.settings.fragments.verify_account.VerifyAccountCodeFragment
import com.galleren.android.settings.fragments.verify_account.VerifyEmailFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.galleren.android.views.PinField
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class DownloadDataTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /**
     * Requests the export (POST user-request, as PostUserDataJob sends it); the "data ready" notification opens the
     * download screen, whose button is tapped once it shows the export.
     */
    private fun tapDownloadOfAReadyExport(): Application {
        SignedInUser.http(backend.serviceUrl("download-data-api") + "user-request", "POST", "", "Bearer " + AwsInteractor.getAccessToken(), null)
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open("Download_Data_Notification")
        val title = app.getString(R.string.download_data_title)
        val views = { SettingsScreens.views(activity.window.decorView) }
        assertTrue("the export is shown as ready", SignedInUser.idleUntil(5) { views().any { it is TextView && it.text.toString() == title } })
        views().filterIsInstance<Button>().first { it.isShown }.performClick()
        SignedInUser.idleUntil(1) { false }
        return app
    }

    /** The user's data export is ready: the download screen shows it and downloads it on a tap. */
    @Test
    fun aReadyExportIsShownAndDownloaded() {
        val app = tapDownloadOfAReadyExport()
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    /** The loading dialog shown while the export downloads closes once the download is complete. */
    @Test
    fun theLoadingDialogClosesWhenTheDownloadCompletes() {
        val app = tapDownloadOfAReadyExport()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue("the loading dialog is up", dialog.isShowing)

        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        val id = (0L..9L).first { downloads.getRequest(it) != null }
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        SignedInUser.idleUntil(1) { false }
        assertFalse("the loading dialog is closed", dialog.isShowing)
    }

    /**
     * No export asked for yet: the screen offers the request, and its button leads through e-mail verification
     * (DownloadDataFragment's REQUESTING branch) back to the page it named, whose button sends the request: the
     * backend holds it and the page shows the processing stage.
     */
    @Test
    fun theExportIsRequestedOnceTheEmailIsVerified() {
        backend.setDataExportDelayMillis(3_600_000)
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open("Download_Data_Notification")
        val views = { SettingsScreens.views(activity.window.decorView) }
        val shows = { res: Int -> views().any { it is TextView && it !is Button && it.text.toString() == app.getString(res) } }
        assertTrue("the request is offered", SignedInUser.idleUntil(5) { shows(R.string.request_data) })
        views().filterIsInstance<Button>().first { it.isShown }.performClick()
        assertTrue(SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyEmailFragment })

        val input = SettingsScreens.views(SettingsScreens.current(activity).requireView()).filterIsInstance<EditText>().first()
        input.setText("export@example.com")
        SignedInUser.idleUntil(1) { false }
        input.onEditorAction(EditorInfo.IME_ACTION_NEXT)
        assertTrue("the code screen", SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyAccountCodeFragment })
        views().filterIsInstance<PinField>().first().setText(backend.codeSentTo("export@example.com"))
        assertTrue("back on the download page", SignedInUser.idleUntil(5) {
            SettingsScreens.current(activity) is DownloadDataFragment && shows(R.string.request_data) })

        views().filterIsInstance<Button>().first { it.isShown }.performClick()
        assertTrue("the processing stage", SignedInUser.idleUntil(5) { shows(R.string.phone_verified) })
        // The stage is shown as soon as the request is launched; it reaches the backend a moment later.
        var pending: String? = null
        SignedInUser.idleUntil(20) {
            pending = runCatching { SignedInUser.http(backend.serviceUrl("download-data-api") + "user-request", "GET", null,
                "Bearer " + AwsInteractor.getAccessToken(), null) }.exceptionOrNull()?.message
            pending.orEmpty().contains("user_data_not_processed")
        }
        assertTrue("the backend holds the request: $pending", pending!!.contains("user_data_not_processed"))
    }
}
