/*
 * Predicate that is true only for options of type switchCameraAction.
 */
package app.calls.options

import com.galleren.android.calls.models.VideoCallOptionModel

val SwitchCameraActionMatcher: (VideoCallOptionModel) -> Boolean = { it.type == "switchCameraAction" }
