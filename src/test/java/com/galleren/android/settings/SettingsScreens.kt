package com.galleren.android.settings

import android.content.Intent
import android.view.View
import android.view.ViewGroup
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
    fun signedIn(firstName: String = "Amira"): BackendServer {
        val backend = SignedInUser.startBackend()
        SignedInUser.create(backend, firstName)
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

    fun views(root: View): List<View> =
        listOf(root) + if (root is ViewGroup) (0 until root.childCount).flatMap { views(root.getChildAt(it)) } else emptyList()
}
