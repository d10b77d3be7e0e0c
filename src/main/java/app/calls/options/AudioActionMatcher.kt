package app.calls.options

import com.galleren.android.calls.models.VideoCallOptionModel

/**
 * Finds the audio action option in the options list
 */
val AudioActionMatcher: (VideoCallOptionModel) -> Boolean = { it.type == "audioAction" }
