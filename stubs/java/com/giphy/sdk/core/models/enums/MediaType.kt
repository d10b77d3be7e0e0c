// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// the kinds of media.
package com.giphy.sdk.core.models.enums

enum class MediaType {
    gif, sticker, text, emoji, video
}
