/*
 * Pairs a Giphy rendition type with the IterationAction stored as actionIfLoaded.
 */
package app.giphy.rendition

import com.giphy.sdk.core.models.enums.RenditionType

class RenditionAction(
    val renditionType: RenditionType,
    val actionIfLoaded: IterationAction,
)
