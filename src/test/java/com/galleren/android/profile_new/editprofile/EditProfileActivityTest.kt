package com.galleren.android.profile_new.editprofile

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import backend.BackendServer
import com.galleren.android.profile_new.editprofile.my_information.MyInformationFragment
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.SignedInUser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    private lateinit var backend: BackendServer

    @Before
    fun start() {
        backend = SettingsScreens.signedIn("Mara")
    }

    @After
    fun stop() = backend.stop()

    /** Opens the edit screen and, from its description card, the description editor. */
    private fun openDescription(): Pair<EditProfileActivity, MyInformationFragment> {
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java).setup().get()
        SignedInUser.idleUntil(5) { find(activity.supportFragmentManager, EditProfileFragment::class.java)?.binding != null }
        find(activity.supportFragmentManager, EditProfileFragment::class.java)!!.binding!!.cardDescription.performClick()
        var editor: MyInformationFragment? = null
        SignedInUser.idleUntil(5) { editor = find(activity.supportFragmentManager, MyInformationFragment::class.java); editor?.binding != null }
        return activity to editor!!
    }

    @Test
    fun anEditedDescriptionIsSavedToTheBackendAndShownOnReopening() {
        val (activity, editor) = openDescription()
        editor.binding!!.firstInput.setText("Climbs, cooks, reads")
        activity.binding!!.primaryFab.performClick()
        SignedInUser.idleUntil(10) {
            SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("description")?.takeIf { !it.isJsonNull }?.asString == "Climbs, cooks, reads"
        }
        assertEquals("Climbs, cooks, reads", SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("description").asString)
        activity.finish()

        val (_, reopened) = openDescription()
        SignedInUser.idleUntil(3) { reopened.binding!!.firstInput.text.isNotEmpty() }
        assertEquals("Climbs, cooks, reads", reopened.binding!!.firstInput.text.toString())
    }

    companion object {
        fun <T : Fragment> find(fm: FragmentManager, type: Class<T>): T? {
            for (f in fm.fragments) {
                if (type.isInstance(f)) return type.cast(f)
                find(f.childFragmentManager, type)?.let { return it }
            }
            return null
        }
    }
}
