// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// what the picker offers.
package com.giphy.sdk.ui

import com.giphy.sdk.core.models.enums.MediaType

enum class GPHContentType(val mediaType: MediaType) {
    gif(MediaType.gif), sticker(MediaType.sticker), text(MediaType.text), emoji(MediaType.emoji), recents(MediaType.gif)
}
