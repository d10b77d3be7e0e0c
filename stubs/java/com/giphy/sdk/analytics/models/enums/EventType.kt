// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// the kinds of analytics events.
package com.giphy.sdk.analytics.models.enums

enum class EventType {
    GIF_TRENDING, GIF_RELATED, GIF_CHANNEL, GIF_SEARCH, GIF_FAVORITES, GIF_BROWSE, GIF_EMOJI, GIF_RECENTS
}
