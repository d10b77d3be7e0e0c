// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// the renditions a GIF comes in.
package com.giphy.sdk.core.models.enums

enum class RenditionType {
    original, downsized, downsizedMedium, downsizedLarge, fixedWidth, fixedWidthSmall, fixedWidthDownsampled,
    fixedWidthStill, looping, fixedHeight, originalStill, preview, fixedHeightStill, fixedHeightDownsampled,
    fixedHeightSmall, fixedHeightSmallStill, fixedWidthSmallStill, downsizedSmall, downsizedStill
}
