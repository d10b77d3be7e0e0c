/*
 * Switches the Giphy dialog to a new media type: it moves to the search screen, stores the type,
 * notifies the dialog, and reruns the current search query.
 */
package app.giphy2

import com.giphy.sdk.ui.GPHContentType
import timber.log.Timber

class ChangeMediaTypeHandler(val dialog: GiphyDialog) : (GPHContentType) -> Unit {
    override fun invoke(newMediaType: GPHContentType) {
        Timber.Forest.d("changeMediaType")
        dialog.changeScreenState(GiphyDialog.ScreenState.search);
        dialog.contentType = newMediaType
        dialog.onContentTypeChanged()
        dialog.performSearch(dialog.searchQuery)
    }
}
