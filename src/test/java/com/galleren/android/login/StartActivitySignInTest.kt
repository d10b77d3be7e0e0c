/*
 * Drives StartActivity under Robolectric against the RunningBackend rule's server, pressing
 * buttons and idling the paused main looper after each press so fragment transactions run before
 * the next lookup. One test signs a backend user in by email and password and expects HomeActivity
 * to start. The other checks that a typed phone number survives leaving the phone screen and
 * opening it again. The companion find is the fragment lookup that other test classes import too.
 */
package com.galleren.android.login

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.aws.AwsInteractor
import app.login.LoginFragment
import app.login.PhoneLoginFragment
import com.galleren.android.home.HomeActivity
import com.galleren.android.login.fragments.StartFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class StartActivitySignInTest {
    /**
     * JUnit reads rules only from public fields or getters, so the annotation targets the Kotlin
     * property's getter.
     */
    @get:Rule
    val running = RunningBackend()
    private val backend get() = running.server

    @Test
    fun aReturningUserSignsInWithEmailAndPasswordAndLandsOnHome() {
        val user = SignedInUser.create(backend)
        // Clears the client session, so the sign-in has to go through the screens with the created
        // user's email and password.
        AwsInteractor.mobileClient.signOut()

        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        find(start.supportFragmentManager, StartFragment::class.java)!!.binding!!.actionButton.performClick()
        // Advances the looper clock by one second and runs every task due by then, so the fragment
        // the click opened is in place.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val login = find(start.supportFragmentManager, LoginFragment::class.java)!!
        login.binding!!.emailInput.setText(user.email)
        login.binding!!.passwordInput.setText(user.password)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        login.binding!!.nextButton.performClick()

        val next = SignedInUser.nextStartedActivity()
        assertEquals(HomeActivity::class.java.name, next?.component?.className)
    }

    @Test
    fun aPhoneNumberTypedBeforeLeavingSignInIsShownWholeOnComingBack() {
        val start = Robolectric.buildActivity(StartActivity::class.java).setup().get()
        val fm = start.supportFragmentManager
        find(fm, StartFragment::class.java)!!.binding!!.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val phone = find(fm, PhoneLoginFragment::class.java)!!
        phone.binding.ccPicker.setCountryForNameCode("US")
        phone.binding.phoneNumberInput.setText("2025550123")
        start.onBackPressedDispatcher.onBackPressed()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        find(fm, StartFragment::class.java)!!.binding!!.actionButton.performClick()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals("2025550123", find(fm, PhoneLoginFragment::class.java)!!.binding.phoneNumberInput.text.toString())
    }

    companion object {
        /**
         * Depth-first search. Each fragment is tested first, then its child fragments are searched
         * before the next sibling, so a fragment nested in a host fragment is still found. Returns
         * the first match, or null when none exists.
         */
        fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
            for (f in fm.fragments) {
                if (type.isInstance(f)) return type.cast(f)
                find(f.childFragmentManager, type)?.let { return it }
            }
            return null
        }
    }
}
