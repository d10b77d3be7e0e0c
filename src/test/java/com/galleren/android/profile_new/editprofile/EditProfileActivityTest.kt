/*
 * Edits a signed-in user's profile through EditProfileActivity and checks the result in the
 * backend's user record. The description test saves through the primary button, finishes the
 * activity, and reopens the editor to see the text loaded again. The language tests go from home's
 * profile tab into the languages screen and force a layout so list rows exist. They then tap
 * choices and compare the backend's tags with the tapped items' ids.
 */
package com.galleren.android.profile_new.editprofile

import androidx.navigation.fragment.NavHostFragment
import com.galleren.android.R
import com.galleren.android.login.StartActivitySignInTest.Companion.find
import com.galleren.android.profile_new.editprofile.my_information.MyInformationAdapter
import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment
import com.galleren.android.settings.SettingsScreens
import com.galleren.android.testing.RunningBackend
import com.galleren.android.testing.SignedInUser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import com.galleren.android.application.DuaApplication
import com.galleren.android.testing.HomeStart
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

@RunWith(RobolectricTestRunner::class)
class EditProfileActivityTest {
    @get:Rule
    val running = RunningBackend { SettingsScreens.signedIn("Mara") }
    private val backend get() = running.server

    /** Opens the edit screen and, from its description card, the description editor. */
    private fun openDescription() = EditProfileRulesTest.openEditor { it.binding!!.cardDescription }

    @Test
    fun anEditedDescriptionIsSavedToTheBackendAndShownOnReopening() {
        val (activity, editor) = openDescription()
        editor.binding!!.firstInput.setText("Climbs, cooks, reads")
        activity.binding!!.primaryFab.performClick()
        // Polls the backend until the description matches; takeIf skips a JSON null, on which
        // Gson's asString would throw.
        SignedInUser.idleUntil(10) {
            SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("description")?.takeIf { !it.isJsonNull }?.asString == "Climbs, cooks, reads"
        }
        assertEquals("Climbs, cooks, reads", SettingsScreens.backendUser(backend).getAsJsonObject("profile").get("description").asString)
        // Finishing the activity lets the second openDescription build a fresh one, which has to
        // load the saved text again.
        activity.finish()

        val (_, reopened) = openDescription()
        // The text arrives after the editor opens, so the test waits for it before comparing.
        SignedInUser.idleUntil(3) { reopened.binding!!.firstInput.text.isNotEmpty() }
        assertEquals("Climbs, cooks, reads", reopened.binding!!.firstInput.text.toString())
    }

    /**
     * From the profile tab (home has loaded the tag catalogue the choices come from) to the languages screen of
     * the profile editor, once its list holds more than [moreThan] choices.
     */
    private fun openLanguages(moreThan: Int): Pair<EditProfileActivity, MyInformationSearchableFragment> {
        val home = HomeStart.fromSplashToHome()!!
        home.binding!!.navigation.selectedItemId = R.id.profileFragment
        // Reaches the tag DAO through the application's component, to watch the tag catalogue that
        // home loads.
        val tagDao = (RuntimeEnvironment.getApplication() as DuaApplication).appComponent().userRepository.get().tagDao
        // first() takes one emission of the flow, blocking inside the polling lambda; the
        // catalogue counts as loaded once it holds 8 tag types.
        SignedInUser.idleUntil(10) { home.profileFragment?.binding != null && runBlocking { tagDao.getAllTagTypesFlow().first() }.size == 8 }
        home.profileFragment!!.binding!!.editProfileButton.performClick()
        // Builds the editor from the intent that the profile button started.
        val activity = Robolectric.buildActivity(EditProfileActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        SignedInUser.idleUntil(5) { find(activity.supportFragmentManager, EditProfileFragment::class.java)?.binding != null }
        find(activity.supportFragmentManager, EditProfileFragment::class.java)!!.binding!!.cardLanguages.performClick()
        var languages: MyInformationSearchableFragment? = null
        // Polls until the languages fragment is found and its list holds more than moreThan items,
        // so callers have enough rows to tap.
        SignedInUser.idleUntil(5) {
            languages = find(activity.supportFragmentManager, MyInformationSearchableFragment::class.java)
            (languages?.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.my_information_search_list)?.adapter?.itemCount ?: 0) > moreThan
        }
        return activity to languages!!
    }

    /**
     * Returns the tag item ids of the backend user's tags whose tagTypeId is 2, in the order the
     * backend lists them.
     */
    private fun languageTags() = SettingsScreens.backendUser(backend).getAsJsonArray("tags").map { it.asJsonObject }
        .filter { it.get("tagTypeId").asInt == 2 }.map { it.get("tagItemId").asInt }

    @Test
    fun theLanguagesCardOpensTheLanguagesScreenAndAChosenLanguageIsSaved() {
        // Passing 0 asks only for a non-empty list, which is enough for one tap.
        val (activity, languages) = openLanguages(0)
        assertEquals(R.id.languagesEditFragment, NavHostFragment.findNavController(languages).currentDestination!!.id)
        assertEquals("languages", languages.informationType)

        val list = languages.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.my_information_search_list)
        // A RecyclerView creates no view holders until it is measured and laid out; without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Read before the tap, so the expected id is fixed whatever the tap changes.
        val choice = (list.adapter as MyInformationAdapter).currentList[0]
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        activity.binding!!.primaryFab.performClick()
        SignedInUser.idleUntil(10) { languageTags().isNotEmpty() }
        // Exactly one language tag is expected, the tapped one.
        assertEquals(listOf(choice.id), languageTags())
        assertTrue(choice.type == MyInformationSearchableFragment.MyInformationSearchableType.LANGUAGES)
    }

    // The tags saved here stay in the process-wide AppDatabase for the next test's user, so this case is named to
    // run after theLanguagesCard... (JUnit's default order follows the names' hash codes).
    @Test
    fun aSecondChosenLanguageIsSavedWithTheFirst() {
        // The list needs more than one item, so that a second unselected choice exists.
        val (activity, languages) = openLanguages(1)
        val list = languages.requireView().findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.my_information_search_list)
        val adapter = list.adapter as MyInformationAdapter
        // Measures and lays out again before each tap, because the list may have changed after the
        // previous selection.
        fun tap(position: Int) {
            list.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            list.layout(0, 0, 1080, 1920)
            list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        }
        // a tap on the first language, then on the next one
        val first = adapter.currentList[0]
        tap(0)
        SignedInUser.idleUntil(5) { adapter.currentList.first { it.id == first.id }.isSelected }
        // Items are found by id rather than position, since a selection can rebuild the adapter's
        // list; the second choice is any other unselected item.
        val second = adapter.currentList.first { it.id != first.id && !it.isSelected }
        tap(adapter.currentList.indexOf(second))
        SignedInUser.idleUntil(5) { adapter.currentList.first { it.id == second.id }.isSelected }
        activity.binding!!.primaryFab.performClick()
        SignedInUser.idleUntil(10) { languageTags().isNotEmpty() }
        // Compared as sets, so the order in which the backend returns the two tags does not
        // matter.
        assertEquals(setOf(first.id, second.id), languageTags().toSet())
    }
}
