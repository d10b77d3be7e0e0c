package com.galleren.android.disabled

import android.app.AlertDialog
import android.content.Intent
import android.widget.EditText
import androidx.navigation.fragment.NavHostFragment
import com.galleren.android.db.AppDatabase
import com.galleren.android.disabled.ui.DisabledProfileFragment
import com.galleren.android.disabled.ui.WrongProfileInformationFragment
import com.galleren.android.firebase.DuaFirebaseMessagingService
import com.galleren.android.home.HomeActivity
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.ChatPair
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.firebase.messaging.RemoteMessage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * A signed-in user whom the backend disabled for a wrong description: home opens the disabled-account screen,
 * the user rewrites the description and submits for review; once the enabling push is handled the screen
 * closes and home stays.
 */
@RunWith(RobolectricTestRunner::class)
class DisabledActivityTest {
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun aDisabledUserFixesTheReasonSubmitsForReviewAndIsBackHomeOnceEnabled() {
        // WorkManager runs the push's work only in the app's main process, which carries the package's name.
        RuntimeEnvironment.getApplication().applicationInfo.processName = RuntimeEnvironment.getApplication().packageName
        val user = SignedInUser.create(backend, "Dora")
        backend.disableUser(user.cognitoUserId, "wrong_profile_information", "description", true)

        val (home, screen) = HomeStart.openDisabledScreen()
        val navHost = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        fun shown() = navHost.childFragmentManager.primaryNavigationFragment
        val reasons = (shown() as DisabledProfileFragment).view!!.findViewById<androidx.recyclerview.widget.RecyclerView>(com.galleren.android.R.id.rv_disabled_options)
        assertTrue("the reason is listed", SignedInUser.idleUntil { reasons.adapter?.itemCount == 1 && reasons.childCount == 1 })
        (shown() as DisabledProfileFragment).view!!.findViewById<android.view.View>(com.galleren.android.R.id.cancel_btn).performClick()
        val terms = SignedInUser.nextStartedActivity(5)
        assertEquals("cancel opens the terms page", Intent.ACTION_VIEW, terms?.action)
        assertEquals(screen.getString(com.galleren.android.R.string.terms_use_url), terms?.dataString)

        reasons.getChildAt(0).performClick()
        assertTrue("the description screen opens", SignedInUser.idleUntil { (shown() as? WrongProfileInformationFragment)?.binding != null })
        val form = (shown() as WrongProfileInformationFragment).binding!!
        (form.descriptionEditText as EditText).setText("Architect, climbing on weekends.")
        form.doneBtn.performClick()
        SignedInUser.idleUntil(2) { ShadowAlertDialog.getLatestDialog() != null }
        (ShadowAlertDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        assertTrue("back on the reasons, submit enabled", SignedInUser.idleUntil {
            (shown() as? DisabledProfileFragment)?.view?.findViewById<android.view.View>(com.galleren.android.R.id.submit_review_button)?.isEnabled == true
        })

        (shown() as DisabledProfileFragment).view!!.findViewById<android.view.View>(com.galleren.android.R.id.submit_review_button).performClick()
        assertTrue("the screen closes on submit", SignedInUser.idleUntil { screen.isFinishing })
        assertTrue("the backend records the review request", SignedInUser.idleUntil(10) {
            SettingsScreens.backendUser(backend).get("hasRequestedReview").asBoolean
        })
        val current = SettingsScreens.backendUser(backend)
        assertEquals("the backend reports the account enabled", false, current.get("isDisabled").asBoolean)

        // Back on home the stored user is still disabled, so home opens the screen again until the push comes.
        home.start().resume()
        val reopened = HomeStart.disabledScreenOpenedBy(home)
        Robolectric.buildService(DuaFirebaseMessagingService::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("fcm-sender@gcm.googleapis.com").setData(mapOf("action" to "users.disabledStateChanged",
                "jsonData" to """{"cognitoUserId":"${user.cognitoUserId}","isDisabled":false}""")).build())
        assertTrue("the screen closes once the push is handled", SignedInUser.idleUntil(30) { reopened.isFinishing })
        // Back on home its user data re-delivers the last value it held (still disabled) before the enabled one, so
        // home may open the screen once more; that screen sees the enabled user and closes at once.
        home.start().resume()
        SignedInUser.nextStartedActivity(5)?.let { late ->
            val last = Robolectric.buildActivity(DisabledActivity::class.java, late).setup().get()
            assertTrue("a screen opened from the old value closes", SignedInUser.idleUntil(10) { last.isFinishing })
        }
        assertEquals(false, home.get().homeViewModel.currentUser.value?.isDisabled)
        assertNull("home stays", SignedInUser.nextStartedActivity(3))
    }

    /**
     * The profile can't be fetched as the screen opens (the backend is unreachable): the reason of the user stored on
     * the device is listed. Named to run after the case above, whose user stays in the process-wide database until
     * it is cleared here.
     */
    @Test
    fun offlineTheStoredReasonsAreListed() {
        ChatPair.room { AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables() }
        val user = SignedInUser.create(backend, "Dina")
        backend.disableUser(user.cognitoUserId, "wrong_profile_information", "description", true)
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInUser.nextStartedActivity()).setup()
        SignedInUser.idleUntil { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }

        backend.stop()
        val screen = HomeStart.disabledScreenOpenedBy(home)
        val navHost = screen.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        val reasons = (navHost.childFragmentManager.primaryNavigationFragment as DisabledProfileFragment).view!!
            .findViewById<androidx.recyclerview.widget.RecyclerView>(com.galleren.android.R.id.rv_disabled_options)
        assertTrue("the stored reason is listed", SignedInUser.idleUntil { reasons.adapter?.itemCount == 1 })
    }
}
