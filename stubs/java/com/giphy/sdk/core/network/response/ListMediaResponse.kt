// Stand-in for the Giphy SDK (com.giphy.sdk:ui and its core/analytics models; the served core 1.0.2
// lacks what the app names, and ui is served by no registry):
// a page of media from a search.
package com.giphy.sdk.core.network.response

import com.giphy.sdk.core.models.Media

class ListMediaResponse(
    val data: List<Media>? = null,
)
