package com.galleren.android.home.fragments

import com.galleren.android.home.HomeActivity

// (HomeActivity) — activity lookup with HomeActivity cast.
class HomeActivityLookup(private val fragment: HomeFragment) : () -> HomeActivity {
    /**
     * Throws if activity is null (detached) or is not a HomeActivity.
     */
    override fun invoke(): HomeActivity = fragment.activity as HomeActivity
}
