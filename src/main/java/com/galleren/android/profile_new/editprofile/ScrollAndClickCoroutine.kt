/*
 * Queues a scroll to the bottom of the view, then clicks the Instagram card without waiting for
 * it.
 */
package com.galleren.android.profile_new.editprofile

import android.widget.ScrollView

suspend fun ScrollAndClickCoroutine.scrollAndClick() {
    scrollView.post { scrollView.fullScroll(ScrollView.FOCUS_DOWN) }
    fragment.binding!!.cardInstagram.performClick()
}

class ScrollAndClickCoroutine(val scrollView: ScrollView, val fragment: EditProfileFragment)
