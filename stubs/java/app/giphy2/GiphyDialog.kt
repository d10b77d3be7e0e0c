// Stand-in for the Giphy SDK's picker dialog (GiphyDialogFragment of com.giphy.sdk:ui, served by no
// registry), under the name the app gives it. It asks for a GIF's address; what the user types comes
// back to the listener as a Media whose renditions all point at that address. Nothing is searched.
package app.giphy2

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.giphy.sdk.core.models.Image
import com.giphy.sdk.core.models.Images
import com.giphy.sdk.core.models.Media
import com.giphy.sdk.core.models.enums.MediaType
import com.giphy.sdk.ui.GPHContentType
import com.giphy.sdk.ui.GPHSettings
import java.util.UUID

class GiphyDialog : DialogFragment() {

    interface GifSelectionListener {
        fun onGifSelected(media: Media, searchTerm: String?, selectedContentType: GPHContentType)

        fun onDismissed(selectedContentType: GPHContentType)

        fun didSearchTerm(term: String)
    }

    var listener: GifSelectionListener? = null

    private var picked = false

    private val contentType: GPHContentType
        get() = settings().mediaTypeConfig.firstOrNull() ?: GPHContentType.gif

    @Suppress("DEPRECATION")
    private fun settings(): GPHSettings =
        arguments?.getParcelable<GPHSettings>("gph_giphy_settings") ?: GPHSettings()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val input = EditText(requireContext()).apply {
            inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_URI
            hint = "GIF URL"
        }
        return AlertDialog.Builder(requireContext())
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> pick(input.text.toString().trim()) }
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    /** Hands the typed address back as a GIF; an empty entry picks nothing. */
    fun pick(typed: String) {
        if (typed.isEmpty()) {
            return
        }
        // A fixed-width rendition is 200 px wide; the address gives no height, so it is taken as square.
        val image = Image(gifUrl = typed, width = 200, height = 200)
        val images = Images(
            original = image, downsized = image, downsizedMedium = image, downsizedLarge = image,
            downsizedSmall = image, downsizedStill = image, fixedWidth = image, fixedWidthSmall = image,
            fixedWidthDownsampled = image, fixedWidthStill = image, fixedWidthSmallStill = image,
            fixedHeight = image, fixedHeightSmall = image, fixedHeightDownsampled = image,
            fixedHeightStill = image, fixedHeightSmallStill = image, looping = image, originalStill = image,
            preview = image,
        )
        val media = Media(id = UUID.randomUUID().toString(), type = MediaType.gif, images = images)
        picked = true
        listener?.didSearchTerm(typed)
        listener?.onGifSelected(media, typed, contentType)
        dismissAllowingStateLoss()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        if (!picked) {
            listener?.onDismissed(contentType)
        }
    }
}
