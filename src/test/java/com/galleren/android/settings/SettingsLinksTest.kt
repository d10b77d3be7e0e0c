/*
 * Checks the links the settings screens open under Robolectric, by inspecting the intents that
 * taps start. Help, privacy policy and terms open SettingsWebViewActivity on the home fragment's
 * linkItems URLs, and rate-us opens the market page. Social media picks an installed app over the
 * web page. The invite share text carries a short link that resolves to the user's referral id.
 * The tests also cover the appearance rows and the guidelines dialog. Each test reads started
 * intents one at a time, since reading one takes it off the shadow's queue.
 */
package com.galleren.android.settings

import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.viewpager2.widget.ViewPager2
import app.aws.AwsInteractor
import app.settings.items.SettingsItemType
import com.galleren.android.R
import com.galleren.android.settings.fragments.SettingsFragment
import com.galleren.android.settings.fragments.SocialMediaFragment
import com.galleren.android.settings.fragments.appearance.AppearanceSettingsFragment
import com.galleren.android.signup.fragment.guidelines.GuidelinesDialogFragment
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsLinksTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn() }

    /** The settings home's help, legal and rate-us rows open their links. */
    @Test
    fun helpLegalAndRateUsLinksOpen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open(null)
        val home = SettingsScreens.current(activity) as SettingsFragment
        // Called after each tap; because reading removes the intent, each call returns the oldest
        // intent not yet read.
        val started = { shadowOf(activity).nextStartedActivity }
        // The URL travels as the first element of a string array-list extra keyed by the
        // extra_privacy_policy string; the !! fails the test if that extra is missing.
        val webLink = { intent: Intent -> intent.getStringArrayListExtra(app.getString(R.string.extra_privacy_policy))!![0] }

        SettingsScreens.tapRow(activity, SettingsItemType.HELP_CENTER)
        started().let {
            assertEquals(SettingsWebViewActivity::class.java.name, it.component!!.className)
            // Help center is the fifth link item, so index 4.
            assertEquals(home.linkItems[4].url, webLink(it))
        }
        SettingsScreens.tapRow(activity, SettingsItemType.PRIVACY_POLICY)
        // Privacy policy is linkItems index 0 and terms index 1, as the next pair checks.
        assertEquals(home.linkItems[0].url, webLink(started()))
        SettingsScreens.tapRow(activity, SettingsItemType.TERMS_AND_CONDITIONS)
        assertEquals(home.linkItems[1].url, webLink(started()))

        SettingsScreens.tapRow(activity, SettingsItemType.RATE_US)
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("market://details?id=" + app.packageName, it.data.toString())
        }
    }

    /** Social media: an installed app opens on its own link, one not installed falls back to the web page. */
    @Test
    fun socialLinksOpen() {
        val app = RuntimeEnvironment.getApplication()
        val activity = SettingsScreens.open(null)
        val started = { shadowOf(activity).nextStartedActivity }
        val webLink = { intent: Intent -> intent.getStringArrayListExtra(app.getString(R.string.extra_privacy_policy))!![0] }
        val facebook = app.getString(R.string.facebook_package_name)
        // Only the facebook package is registered with the shadow package manager, so the facebook
        // row sees the app installed while twitter does not.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = facebook
            applicationInfo = ApplicationInfo().apply { packageName = facebook; enabled = true }
        })
        SettingsScreens.tapRow(activity, SettingsItemType.SOCIAL_MEDIA)
        val social = SettingsScreens.current(activity) as SocialMediaFragment
        val row = { title: Int -> SettingsScreens.views(social.requireView()).first { it is TextView && it.text.toString() == app.getString(title) } }
        fun tap(title: Int) {
            var v = row(title)
            // Climbs from the title text to the view directly under the RecyclerView, the item
            // that takes the click; without a RecyclerView ancestor the cast fails once the parent
            // stops being a View.
            while (v.parent !is androidx.recyclerview.widget.RecyclerView) v = v.parent as android.view.View
            v.performClick()
            SignedInUser.idleUntil(1) { false }
        }
        tap(R.string.facebook)
        started().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            // With the app installed the intent is a plain VIEW whose data ends with the facebook
            // link string.
            assertTrue(it.data.toString().endsWith(app.getString(R.string.app_facebook_link_in_browser)))
        }
        tap(R.string.twitter)
        // Twitter is not installed, so the web page opens, its URL in the web view's extra.
        assertEquals(app.getString(R.string.app_twitter_link_in_browser), webLink(started()))
    }

    /** The invite row shares a short link that the backend keeps for the referral link with the user's referral id. */
    @Test
    fun theInviteRowSharesAShortLink() {
        SignedInUser.installShareTarget()
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.INVITE_FRIENDS)
        val (text, link) = SignedInUser.sharedShortLink()
        assertEquals(activity.getString(R.string.invite_message, link), text)
        // The short link is looked up without a token; Uri.encode escapes it for the query string.
        val kept = SignedInUser.http(running.server.serviceUrl("links-api") + "short-links?shortLink=" + Uri.encode(link), "GET", null, null, null)
        val referral = SignedInUser.http(running.server.serviceUrl("users-api") + "referrals/current", "POST", null, "Bearer " + AwsInteractor.getAccessToken(), null)
        // The body must contain "referralId=" followed by the id from referrals/current; kept is
        // the assertion's message, so a failure shows what the backend returned.
        assertTrue(kept, kept.contains("referralId=" + JsonParser.parseString(referral).asJsonObject.get("referralId").asString))
    }

    /** Appearance: the dark row sets the app's night mode. */
    @Test
    fun theDarkThemeIsChosen() {
        val activity = SettingsScreens.open("Appearance")
        val screen = SettingsScreens.current(activity) as AppearanceSettingsFragment
        // The binding is read through reflection from the fragment's field named binding.
        val binding = screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as app.binding.MultiRowLayoutBinding
        binding.firstContainer.performClick()
        SignedInUser.idleUntil(1) { false }
        // The default night mode is a process-wide AppCompatDelegate value, so the row's effect is
        // read there.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    /** Appearance: the follow-system row, tapped while the light theme is on, becomes the row checked. */
    @Test
    fun theFollowSystemRowIsCheckedWhenChosen() {
        // Starting from the light mode makes a checked follow-system row a change caused by the
        // tap.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        val activity = SettingsScreens.open("Appearance")
        val screen = SettingsScreens.current(activity) as AppearanceSettingsFragment
        val binding = screen.javaClass.getDeclaredField("binding").apply { isAccessible = true }.get(screen) as app.binding.MultiRowLayoutBinding
        binding.thirdContainer.performClick()
        SignedInUser.idleUntil(1) { false }
        // the picture Glide was asked to show in each row's checkbox
        val shown = { view: android.widget.ImageView -> view.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString() }
        // The trailing comma anchors the resource id, so an id of 12 does not match a model of
        // 123.
        assertTrue(shown(binding.systemDefaultCheckbox), shown(binding.systemDefaultCheckbox).contains("model=${R.drawable.ic_checkbox},"))
        assertTrue(shown(binding.lightModeCheckbox), shown(binding.lightModeCheckbox).contains("model=${R.drawable.check_box_empty},"))
    }

    /** The image-guidelines row opens the guidelines dialog on its pages, the first one shown. */
    @Test
    fun theImageGuidelinesRowShowsItsPages() {
        val activity = SettingsScreens.open(null)
        SettingsScreens.tapRow(activity, SettingsItemType.IMAGE_GUIDELINES)
        // The dialog is found by its tag in the current screen's child fragment manager; the cast
        // fails the test if another fragment is there.
        val dialog = SettingsScreens.current(activity).childFragmentManager.findFragmentByTag("guidelinesDialog") as GuidelinesDialogFragment
        val pager = SettingsScreens.views(dialog.requireView()).filterIsInstance<ViewPager2>().single()
        // The adapter holds five guideline pages.
        assertEquals(5, pager.adapter!!.itemCount)
        // Page views are created after layout, so the first page's title is polled for.
        assertTrue(SignedInUser.idleUntil(5) {
            SettingsScreens.views(pager).any { it is TextView && it.text.toString() == activity.getString(R.string.first_page_title) }
        })
    }
}
