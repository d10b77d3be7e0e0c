package com.galleren.android.settings

import android.app.DownloadManager
import android.content.Context
import android.widget.Button
import android.widget.TextView
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.settings.fragments.verify_account.VerifyEmailFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DownloadDataTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }
    private val backend get() = running.server

    /**
     * The user's data export is ready (requested with POST user-request, as PostUserDataJob sends it): the
     * "data ready" notification opens the download screen, which shows the export and downloads it on a tap.
     */
    @Test
    fun aReadyExportIsShownAndDownloaded() {
        SignedInUser.http(backend.serviceUrl("download-data-api") + "user-request", "POST", "", "Bearer " + AwsInteractor.getAccessToken(), null)
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open("Download_Data_Notification")
        val title = app.getString(R.string.download_data_title)
        val views = { SettingsScreens.views(activity.window.decorView) }
        assertTrue("the export is shown as ready", SignedInUser.idleUntil(5) { views().any { it is TextView && it.text.toString() == title } })

        views().filterIsInstance<Button>().first { it.isShown }.performClick()
        SignedInUser.idleUntil(1) { false }
        val downloads = shadowOf(app.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager)
        assertEquals(1, downloads.requestCount)
    }

    /**
     * No export asked for yet: the screen offers the request, and its button leads to e-mail verification first
     * (DownloadDataFragment's REQUESTING branch), where the address gets a code.
     */
    @Test
    fun withNoRequestTheButtonLeadsToEmailVerification() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open("Download_Data_Notification")
        val views = { SettingsScreens.views(activity.window.decorView) }
        assertTrue("the request is offered", SignedInUser.idleUntil(5) {
            views().any { it is TextView && it !is Button && it.text.toString() == app.getString(R.string.request_data) } })

        views().filterIsInstance<Button>().first { it.isShown }.performClick()
        assertTrue(SignedInUser.idleUntil(5) { SettingsScreens.current(activity) is VerifyEmailFragment })
    }
}
