// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// a GIF with its renditions, and its author.
package com.giphy.sdk.core.models

import com.giphy.sdk.core.models.enums.MediaType

class Media(
    val id: String,
    var type: MediaType? = MediaType.gif,
    val images: Images = Images(),
    val user: User? = null,
    val isSticker: Boolean = false,
    val isAnonymous: Boolean = false,
    val isReaction: Boolean? = null,
    var userDictionary: HashMap<String, String>? = null,
)

/** One rendition of a GIF: its URLs and size. */
class Image(
    val gifUrl: String? = null,
    val width: Int = 0,
    val height: Int = 0,
    val webPUrl: String? = null,
    val mp4Url: String? = null,
)

/** The renditions of a GIF; a rendition the GIF does not have is null. */
class Images(
    val original: Image? = null,
    val downsized: Image? = null,
    val downsizedMedium: Image? = null,
    val downsizedLarge: Image? = null,
    val downsizedSmall: Image? = null,
    val downsizedStill: Image? = null,
    val fixedWidth: Image? = null,
    val fixedWidthSmall: Image? = null,
    val fixedWidthDownsampled: Image? = null,
    val fixedWidthStill: Image? = null,
    val fixedWidthSmallStill: Image? = null,
    val fixedHeight: Image? = null,
    val fixedHeightSmall: Image? = null,
    val fixedHeightDownsampled: Image? = null,
    val fixedHeightStill: Image? = null,
    val fixedHeightSmallStill: Image? = null,
    val looping: Image? = null,
    val originalStill: Image? = null,
    val preview: Image? = null,
)

class User(
    val username: String? = null,
)
