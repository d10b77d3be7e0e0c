/*
 * Casts the fragment's host activity to HomeActivity, so a null or other activity makes the cast
 * throw.
 */
package com.galleren.android.chat.fragments

import com.galleren.android.home.HomeActivity

class HomeActivityProvider(private val fragment: ConversationFragment) {

    operator fun invoke() = fragment.activity as HomeActivity
}
