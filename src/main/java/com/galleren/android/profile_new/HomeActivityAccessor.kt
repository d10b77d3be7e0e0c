/*
 * Returns the profile fragment's current activity cast to the home activity, which fails unless
 * attached there.
 */
package com.galleren.android.profile_new

import com.galleren.android.home.HomeActivity

class HomeActivityAccessor(private val fragment: ProfileFragment) : Function0<HomeActivity> {
    override fun invoke(): HomeActivity = fragment.activity as HomeActivity
}
