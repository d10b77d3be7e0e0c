/*
 * Shows VerifyYourProfileDialog over a minimal host activity and checks the whole round trip. The
 * host implements the dialog's listener and records every callback. The test confirms fixed
 * resource ids, opens the dialog for the BOOST origin with an analytics source, and compares the
 * title and description with fixed string resources. It then taps the action button and expects
 * exactly one callback carrying that origin and source, with the dialog gone.
 */
package com.galleren.android.home.fragments

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.galleren.android.R
import com.galleren.android.home.fragments.VerifyYourProfileDialog.VerifyYourProfileOpenedFrom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VerifyYourProfileDialogTest {
    /**
     * The host activity is the listener. The dialog reports the chosen option here, so the test
     * can read the choice afterwards.
     */
    class Host : FragmentActivity(), VerifyYourProfileDialog.VerifyYourProfileDialogListener {
        /**
         * Records every callback in order, so a second or duplicate report would show in the final
         * list comparison.
         */
        val chosen = mutableListOf<Pair<VerifyYourProfileOpenedFrom, String?>>()
        override fun onOptionSelected(openedFrom: VerifyYourProfileOpenedFrom, analyticsEventFrom: String?) {
            chosen += openedFrom to analyticsEventFrom
        }
    }

    @Test
    fun showsTheOriginTextsAndReportsTheOriginOnAction() {
        // the numeric ids the code names are the ids aapt gave the resources (pinned in public.xml)
        assertEquals(0x7f0b0307, R.id.design_bottom_sheet)
        assertEquals(0x7f010021, R.anim.call_screen_enter)
        assertEquals(0x7f01003a, R.anim.call_screen_exit)
        // single throws unless exactly one field of R.layout holds that number.
        assertEquals(2131624611, R.layout::class.java.fields.single { it.getInt(null) == 2131624611 }.getInt(null))

        // setup takes the activity through create, start and resume, so its fragment manager can
        // show the dialog.
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        VerifyYourProfileDialog.show(host.supportFragmentManager, VerifyYourProfileOpenedFrom.BOOST, "cards")
        // Idling the main looper runs the pending fragment transaction, so the dialog's view
        // exists before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        val dialog = host.supportFragmentManager.findFragmentByTag("VerifyYourProfileDialog") as VerifyYourProfileDialog
        val root = dialog.requireView()
        // The title view is found by an id from the Facebook library's R class, while the
        // description and button use the app's own ids.
        assertEquals(host.getString(2132019879), root.findViewById<TextView>(com.facebook.R.id.title).text.toString())
        assertEquals(host.getString(2132019880), root.findViewById<TextView>(R.id.description).text.toString())

        // Tapping the action both reports to the listener and dismisses. The idle that follows
        // lets the removal take effect.
        root.findViewById<android.view.View>(R.id.actionButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one callback is expected, carrying the origin and analytics source that show was
        // given.
        assertEquals(listOf(VerifyYourProfileOpenedFrom.BOOST to "cards"), host.chosen)
        assertNull(host.supportFragmentManager.findFragmentByTag("VerifyYourProfileDialog"))
    }
}
