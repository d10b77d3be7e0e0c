package app.giphy2

import com.giphy.sdk.ui.GPHContentType

class ChangeMediaTypeHandler(val dialog: GiphyDialog) : (GPHContentType) -> Unit {
    override fun invoke(newMediaType: GPHContentType) {
        mf.a_2.a.b("changeMediaType")
        dialog.changeScreenState(GiphyDialog.ScreenState.search);
        // Set before the change callback and the search, which read the new type.
        dialog.contentType = newMediaType
        dialog.onContentTypeChanged()
        dialog.performSearch(dialog.searchQuery)
    }
}
