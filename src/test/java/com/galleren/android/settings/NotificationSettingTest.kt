/*
 * Checks under Robolectric the push-notification list reached from the Notifications page. The
 * first test switches off new likes, reopens the list and expects the row still off. The second
 * test stores new likes as off on the server for this device's Android ID before opening. It then
 * expects the spinner to hide and the row to show the server's value. Row state is read from each
 * view's NotificationSetting tag.
 */
package com.galleren.android.settings

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.aws.AwsInteractor
import b7.NotificationSetting
import com.galleren.android.settings.fragments.notifications.pushnotification.PushNotificationFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import notification2.NotificationStrings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NotificationSettingTest {
    /**
     * No backend getter here; tests reach the server through running.server.
     */
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }

    /** Opens notification settings, then the push notification list (its first row), as a user taps. */
    private fun openPushList(): SettingsActivity {
        val activity = SettingsScreens.open("Notifications")
        val rows = SettingsScreens.views(activity.window.decorView).filterIsInstance<RecyclerView>().first()
        // The first RecyclerView in the tree is the notification settings list, and its child 0 is
        // the push notification row; an empty list leaves getChildAt null and the click throws.
        rows.getChildAt(0).performClick()
        // The condition never holds, so the looper runs the navigation and the list load for the
        // whole period.
        SignedInUser.idleUntil(3) { false }
        return activity
    }

    /**
     * Returns null when no view carries a NotificationSetting tag of that type; callers read
     * isEnabled from the tag, not from a switch's checked state.
     */
    private fun toggle(activity: SettingsActivity, type: NotificationSetting.Type): View? =
        SettingsScreens.views(activity.window.decorView).firstOrNull { (it.tag as? NotificationSetting)?.type == type }

    @Test
    fun aSwitchedOffPushNotificationStaysOffAfterReopening() {
        var activity = openPushList()
        val likes = toggle(activity, NotificationSetting.Type.NEW_LIKES)
        assertNotNull("the push notification rows", likes)
        // The row starts on, so the tap below turns it off.
        assertEquals(true, (likes!!.tag as NotificationSetting).isEnabled)
        likes.performClick()
        SignedInUser.idleUntil(3) { false }
        activity.finish()

        // A new activity builds the list again, so an off value here must come from stored
        // settings, not the tapped view.
        activity = openPushList()
        assertEquals(false, (toggle(activity, NotificationSetting.Type.NEW_LIKES)!!.tag as NotificationSetting).isEnabled)
    }

    @Test
    fun theListShowsTheServersSettingsAndItsSpinnerStops() {
        // the server holds new likes off for this device; the device's own preferences still say on
        val deviceId = NotificationStrings.getAndroidId(RuntimeEnvironment.getApplication())
        // The server's value is stored before the list opens; it differs from the device
        // preferences, which say on, so the row's value shows which source the list used.
        SignedInUser.http(running.server.serviceUrl("notifications-api") + "devices/$deviceId/settings", "POST",
            """{"settings":[{"type":"NEW_LIKES","isEnabled":false}]}""", "Bearer " + AwsInteractor.getAccessToken(), null)
        val activity = openPushList()
        val spinner = (SettingsScreens.current(activity) as PushNotificationFragment).binding!!.progressBar
        assertTrue("the spinner hides once the settings arrive", SignedInUser.idleUntil(5) { spinner.visibility == View.GONE })
        // Safe calls keep polling while the row is not laid out yet, instead of throwing.
        assertTrue("the row shows the server's value", SignedInUser.idleUntil(5) { (toggle(activity, NotificationSetting.Type.NEW_LIKES)?.tag as? NotificationSetting)?.isEnabled == false })
    }
}
