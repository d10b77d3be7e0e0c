/*
 * Holds preset lists of RenditionAction steps as shared, mutable ArrayLists exposed as plain
 * fields. Each public list holds exactly one step, and that step uses TERMINATE.
 */
package app.giphy.rendition

import com.giphy.sdk.core.models.enums.RenditionType

object RenditionActions {
    @JvmField
    val smallRenditionActions = arrayListOf(
        RenditionAction(
            renditionType = RenditionType.fixedWidthSmall,
            actionIfLoaded = IterationAction.TERMINATE,
        ),
    )

    /**
     * Holds a single fixedWidth step that terminates. It has the same shared, mutable field rule
     * as smallRenditionActions.
     */
    @JvmField
    val loadedRenditionActions = arrayListOf(
        RenditionAction(
            renditionType = RenditionType.fixedWidth,
            actionIfLoaded = IterationAction.TERMINATE,
        ),
    )

    init {
        arrayListOf(
            RenditionAction(
                renditionType = RenditionType.fixedHeight,
                actionIfLoaded = IterationAction.TERMINATE,
            ),
        )

        arrayListOf(
            RenditionAction(
                renditionType = RenditionType.fixedWidth,
                actionIfLoaded = IterationAction.NEXT,
            ),
            RenditionAction(
                renditionType = RenditionType.original,
                actionIfLoaded = IterationAction.TERMINATE,
            ),
        )
    }
}
