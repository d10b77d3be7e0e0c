/*
 * Holds fixed Giphy SDK settings: GIF content, fixed-width renditions and a waterfall grid layout.
 */
package app.chat.repository

import com.giphy.sdk.core.models.enums.RenditionType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.themes.GridType

object GiphyDefaults {
    val contentType = GPHContentType.gif
    val renditionType = RenditionType.fixedWidth
    val waterfall = GridType.waterfall
}
