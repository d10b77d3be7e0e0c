/*
 * Holds one fragment and returns that same instance on each invoke.
 */
package com.galleren.android.chat.fragments

import androidx.fragment.app.Fragment

class FragmentProvider(private val fragment: Fragment) {

    operator fun invoke() = fragment
}
