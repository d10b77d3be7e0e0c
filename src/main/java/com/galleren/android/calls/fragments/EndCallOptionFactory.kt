/*
 * Builds the end-call option with id "end_call", the end-call icon in both icon slots, its
 * background in both background slots, and true as the final flag.
 */
package com.galleren.android.calls.fragments

import com.galleren.android.R
import com.galleren.android.calls.models.VideoCallOptionModel

object EndCallOptionFactory : () -> VideoCallOptionModel {
    override fun invoke() = VideoCallOptionModel(
        "end_call",
        R.drawable.option_end_call,
        R.drawable.option_end_call,
        R.drawable.end_call_backround,
        R.drawable.end_call_backround,
        true
    )
}
