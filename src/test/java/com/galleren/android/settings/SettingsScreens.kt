package com.galleren.android.settings

import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import app.settings.items.SettingsItem
import app.settings.items.SettingsItemType
import app.settings2.SettingsItemClickListener
import com.galleren.android.settings.fragments.SettingsFragment
import app.aws.AwsInteractor
import backend.BackendServer
import com.galleren.android.application.DuaApplication
import com.galleren.android.testing.SignedInUser
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment

/** The settings tests' common ground: a signed-in user with a profile, and SettingsActivity opened on a page. */
object SettingsScreens {
    /** The account signedIn created. */
    lateinit var user: SignedInUser.User

    fun signedIn(firstName: String = "Amira"): BackendServer {
        val backend = SignedInUser.startBackend()
        user = SignedInUser.create(backend, firstName)
        val repository = (RuntimeEnvironment.getApplication() as DuaApplication).appComponent().userRepository.get()
        runBlocking { repository.refreshUser() }
        // Home, under Settings, keeps the user's LiveData observed, so the screens find it loaded.
        repository.userLiveData.observeForever { }
        SignedInUser.idleUntil(5) { repository.userLiveData.value != null }
        return backend
    }

    fun open(page: String?): SettingsActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingsActivity::class.java)
        page?.let { intent.putExtra("SETTINGS_ACTIVITY_START_DESTINATION_INTENT", it) }
        val activity = Robolectric.buildActivity(SettingsActivity::class.java, intent).setup().get()
        SignedInUser.idleUntil(5) { activity.settingsViewModel.user.value != null }
        SignedInUser.idleUntil(1) { false }
        return activity
    }

    /** The signed-in user's profile as the backend holds it. */
    fun backendUser(backend: BackendServer): JsonObject = JsonParser.parseString(
        SignedInUser.http(backend.serviceUrl("users-api") + "users/current", "GET", null, "Bearer " + AwsInteractor.getAccessToken(), null)
    ).asJsonObject

    /** The profile picture, then the other pictures by position, as the backend holds them. */
    fun backendPictures(backend: BackendServer): List<String> = backendUser(backend).getAsJsonObject("profile").let { p ->
        listOf(p.get("pictureUrl").asString) + p.getAsJsonArray("pictures").sortedBy { it.asJsonObject.get("position").asInt }.map { it.asJsonObject.get("url").asString }
    }

    /** The first row of the settings home that matches, as the list's adapter holds it (rows below the fold are not laid out under Robolectric). */
    fun row(activity: SettingsActivity, match: (SettingsItem) -> Boolean): SettingsItem {
        val adapter = (current(activity) as SettingsFragment).binding!!.list.adapter!!
        @Suppress("UNCHECKED_CAST")
        val items = adapter.javaClass.getDeclaredField("settingsItems").apply { isAccessible = true }.get(adapter) as List<SettingsItem?>
        return items.filterNotNull().first(match)
    }

    /** Taps a row of the settings home: the list's adapter hands the tapped row to the fragment's SettingsItemClickListener. */
    fun tapRow(activity: SettingsActivity, type: SettingsItemType) {
        SettingsItemClickListener(current(activity) as SettingsFragment).invoke(row(activity) { it.settingsItemType == type })
        SignedInUser.idleUntil(1) { false }
    }

    /** A finger's tap on [view]: unlike performClick, it is refused by a view made unclickable. */
    fun touch(view: View) {
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) view.dispatchTouchEvent(MotionEvent.obtain(0L, 0L, action, 1f, 1f, 0))
        SignedInUser.idleUntil(1) { false }
    }

    /** The screen the settings graph shows now. */
    fun current(activity: SettingsActivity): androidx.fragment.app.Fragment =
        (activity.supportFragmentManager.findFragmentById(com.galleren.android.R.id.settings_nav_host_fragment) as androidx.navigation.fragment.NavHostFragment)
            .childFragmentManager.primaryNavigationFragment!!

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
