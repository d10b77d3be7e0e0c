package app.chat.repository

import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.GPHContentType

/**
 * Shared Giphy settings: GIF content at fixed-width rendition.
 */
object GiphyDefaults {
    val contentType = GPHContentType.gif
    val renditionType = RenditionType.fixedWidth
    val waterfall = u8.e_2.waterfall
}
