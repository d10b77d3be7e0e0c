// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// how the picker lays out its results.
package com.giphy.sdk.ui.themes

enum class GridType {
    waterfall, carousel, emoji
}
