/*
 * Function object returning the fragment's host activity as a CallActivity; the cast fails once
 * the fragment is detached.
 */
package com.galleren.android.calls.fragments

import com.galleren.android.calls.CallActivity

class CallActivityLookup(private val fragment: OngoingCallFragment) : () -> CallActivity {

    override fun invoke(): CallActivity {
        return fragment.activity as CallActivity
    }
}
