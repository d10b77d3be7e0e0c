/*
 * Pairs enabled and disabled icon and background ints with a mutable enabled flag, default false.
 */
package com.galleren.android.calls.models

import androidx.annotation.Keep

@Keep
class VideoCallOptionModel(
    val type: String,
    var enabledIcon: Int,
    var disabledIcon: Int,
    var enabledBackground: Int,
    var disabledBackground: Int,
    var enabled: Boolean = false
)
