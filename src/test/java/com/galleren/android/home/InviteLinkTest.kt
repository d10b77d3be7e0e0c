package com.galleren.android.home

import android.content.Intent
import android.net.Uri
import app.aws.AwsInteractor
import com.galleren.android.R
import com.galleren.android.application.DuaApplication
import com.galleren.android.launcher.SplashActivity
import com.galleren.android.testing.HomeStart
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/**
 * Invite a friend: the profile tab's refer button shares a short link made (through the dynamic-links stand-in)
 * from the backend's referral id; the link, opened on a device that isn't signed in, leaves the referral id for
 * the sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class InviteLinkTest {
    @get:Rule
    val running = RunningBackend()

    @Test
    fun theReferButtonSharesAShortLinkThatOpensWithTheReferralId() {
        SignedInUser.create(running.server)
        SignedInUser.installShareTarget()
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        SignedInUser.idleUntil(10) { home.profileFragment?.binding != null }
        home.profileFragment!!.binding!!.inviteButton.performClick()

        val (text, link) = SignedInUser.sharedShortLink()
        assertEquals(home.getString(R.string.share_profile_template, link), text)
        val referralId = JsonParser.parseString(SignedInUser.http(running.server.serviceUrl("users-api") + "referrals/current", "POST",
            null, "Bearer " + AwsInteractor.getAccessToken(), null)).asJsonObject.get("referralId").asString

        // the friend's device: no one signed in, the link opens the launcher
        AwsInteractor.mobileClient.signOut()
        val prefs = DuaApplication.instance.duaSharedPrefs
        assertEquals("", prefs.getStringPref(R.string.onOpenReferrerId, false) ?: "")
        Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        assertTrue("the referral id is kept for the sign-up",
            SignedInUser.idleUntil(20) { prefs.getStringPref(R.string.onOpenReferrerId, false) == referralId })
    }
}
