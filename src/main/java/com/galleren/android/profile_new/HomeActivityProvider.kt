/*
 * Casts the profile fragment's activity to the home activity on each call, so it must be attached
 * to one.
 */
package com.galleren.android.profile_new

import com.galleren.android.home.HomeActivity

class HomeActivityProvider(private val fragment: ProfileFragment) : Function0<HomeActivity> {
    override fun invoke(): HomeActivity = fragment.activity as HomeActivity
}
