package com.galleren.android.testing

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import app.photos2.ManagePhotosSheet
import backend.BackendServer
import com.galleren.android.R
import com.galleren.android.disabled.DisabledActivity
import com.galleren.android.home.HomeActivity
import com.galleren.android.home.fragments.HomeFragment
import com.galleren.android.launcher.SplashActivity
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import java.io.File

/**
 * Test helper for the home screens: other members of the backend (accounts with profiles near the signed-in
 * user, signed in there), the start from SplashActivity to HomeActivity, and a PNG of a screen.
 */
object HomeStart {
    class Member(val sub: String, val token: String)

    /** Another member with a profile near SignedInUser's (52.52, 13.405): account, sign-in and profile on the backend. */
    fun member(backend: BackendServer, firstName: String, gender: String, birthDate: String): Member {
        val email = firstName.lowercase() + "@example.com"
        val sub = SignedInUser.createAccount(backend, email, "Secret123!")
        val token = SignedInUser.accessToken(backend, email, "Secret123!")
        val profile = JsonObject().apply {
            addProperty("firstName", firstName)
            addProperty("gender", gender)
            addProperty("birthDate", birthDate)
            addProperty("community", "europe")
            addProperty("latitude", 52.51)
            addProperty("longitude", 13.40)
            add("pictures", JsonArray().apply { add(backend.baseUrl() + "/standin-bucket/test/$firstName.jpg") })
        }
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "POST", profile.toString(), "Bearer $token", null)
        putPicture(backend, "/standin-bucket/test/$firstName.jpg", firstName)
        return Member(sub, token)
    }

    /** A picture in the backend's picture store: a coloured square with the member's initial. */
    fun putPicture(backend: BackendServer, path: String, name: String) {
        val image = java.awt.image.BufferedImage(400, 500, java.awt.image.BufferedImage.TYPE_INT_RGB)
        val g = image.createGraphics()
        g.color = java.awt.Color(name.hashCode() or 0x404040)
        g.fillRect(0, 0, 400, 500)
        g.color = java.awt.Color.WHITE
        g.font = java.awt.Font(java.awt.Font.SANS_SERIF, java.awt.Font.BOLD, 200)
        g.drawString(name.take(1), 130, 320)
        g.dispose()
        val bytes = java.io.ByteArrayOutputStream().also { javax.imageio.ImageIO.write(image, "jpg", it) }.toByteArray()
        val c = java.net.URL(backend.baseUrl() + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "PUT"
        c.doOutput = true
        c.setRequestProperty("Content-Type", "image/jpeg")
        c.outputStream.use { it.write(bytes) }
        check(c.responseCode < 400) { "PUT $path -> ${c.responseCode}" }
    }

    /** What a member does on their own device: an interaction ("like", "dislike", ...) with another user. */
    fun interact(backend: BackendServer, member: Member, type: String, receiverSub: String): String =
        SignedInUser.http(backend.serviceUrl("users-api") + "interactions", "POST",
            JsonObject().apply { addProperty("type", type); addProperty("receiverUserId", receiverSub) }.toString(),
            "Bearer ${member.token}", null)

    /** Starts SplashActivity as the launcher does and follows it to HomeActivity (null if it went elsewhere). */
    fun fromSplashToHome(): HomeActivity? {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val next = SignedInUser.nextStartedActivity()
        if (next?.component?.className != HomeActivity::class.java.name) return null
        return Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
    }

    /** Home reached from the splash for a disabled user, and the disabled-account screen it opens. */
    fun openDisabledScreen(): Pair<ActivityController<HomeActivity>, DisabledActivity> {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        val home = Robolectric.buildActivity(HomeActivity::class.java, SignedInUser.nextStartedActivity()).setup()
        return home to disabledScreenOpenedBy(home)
    }

    /** The disabled-account screen that home just started, opened with home paused, as a device does. */
    fun disabledScreenOpenedBy(home: ActivityController<HomeActivity>): DisabledActivity {
        val opened = SignedInUser.nextStartedActivity()
        assertEquals(DisabledActivity::class.java.name, opened?.component?.className)
        // A device pauses home as the screen opens; here home stays in front until paused, so starts it made meanwhile are dropped.
        home.pause().stop()
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities()
        return Robolectric.buildActivity(DisabledActivity::class.java, opened).setup().get()
    }

    /** The profile tab, and its photos sheet opened from the change-photo button once it holds [uploaded] pictures. */
    fun openPhotosSheet(uploaded: Int): Pair<HomeActivity, ManagePhotosSheet> {
        val home = fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        SignedInUser.idleUntil(10) { home.profileFragment?.binding != null }
        home.profileFragment!!.binding!!.changePhotoButton.performClick()
        var sheet: ManagePhotosSheet? = null
        SignedInUser.idleUntil(10) {
            sheet = home.profileFragment!!.childFragmentManager.findFragmentByTag("ProfileImageBottomSheet") as ManagePhotosSheet?
            sheet?.photoViewModel?.countUploadedImages() == uploaded
        }
        return home to sheet!!
    }

    /** Home reached from the splash, on the cards tab, once it shows at least the expected number of cards from the backend. */
    fun openCards(expected: Int = 0): Pair<HomeActivity, HomeFragment> {
        val home = fromSplashToHome()!!
        val navHost = home.supportFragmentManager.findFragmentById(R.id.fragmentContainer)!!
        val cards = navHost.childFragmentManager.primaryNavigationFragment as HomeFragment
        assertTrue("$expected cards from the backend", SignedInUser.idleUntil(20) { (cards.adapter?.itemCount ?: 0) >= expected })
        SignedInUser.idleUntil(1) { false }
        return home to cards
    }

    /** Writes the activity's window as a PNG under -Dscreens.dir (default target/screens). */
    fun snapshot(activity: Activity, name: String): File {
        val decor = activity.window.decorView
        val bitmap = Bitmap.createBitmap(maxOf(decor.width, 1), maxOf(decor.height, 1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        val out = File(System.getProperty("screens.dir", "target/screens"), "$name.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen $name -> $out")
        return out
    }
}
