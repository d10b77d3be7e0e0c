/*
 * Resolves the profile fragment's activity as the home activity each time, failing if the fragment
 * is detached or hosted elsewhere.
 */
package com.galleren.android.profile_new

import com.galleren.android.home.HomeActivity

class HomeActivityResolver(private val fragment: ProfileFragment) : Function0<HomeActivity> {
    override fun invoke(): HomeActivity = fragment.activity as HomeActivity
}
