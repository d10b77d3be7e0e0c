/*
 * Hides the profile fragment's swipe progress view when run; the fragment's binding must be
 * non-null then.
 */
package com.galleren.android.home.fragments

import android.view.View

class HideLoadingRunnable(private val fragment: UserProfileFragment) : Runnable {
        override fun run() {
            fragment.binding!!.swipeProgress.visibility = View.GONE
        }
    }
