/*
 * Builds the switch-camera option with id "switchCameraAction", one icon and the black background
 * repeated in both slot pairs, and false as the final flag, unlike the end-call option.
 */
package com.galleren.android.calls.fragments

import com.galleren.android.R
import com.galleren.android.calls.models.VideoCallOptionModel

object SwitchCameraOptionFactory : () -> VideoCallOptionModel {
    override fun invoke() = VideoCallOptionModel(
        "switchCameraAction",
        R.drawable.option_switch_camera,
        R.drawable.option_switch_camera,
        R.drawable.background_call_option_black,
        R.drawable.background_call_option_black,
        false
    )
}
