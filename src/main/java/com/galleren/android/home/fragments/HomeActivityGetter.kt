package com.galleren.android.home.fragments

import com.galleren.android.home.HomeActivity

// Returns the fragment's activity cast to HomeActivity.
class HomeActivityGetter(private val fragment: HomeFragment) : () -> HomeActivity {
    /**
     * Throws if activity is null (detached) or is not a HomeActivity.
     */
    override fun invoke(): HomeActivity = fragment.activity as HomeActivity
}
