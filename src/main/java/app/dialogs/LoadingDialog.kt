/*
 * Shows a modal loading dialog with a circular progress view and an optional message, which the
 * user cannot dismiss. The caller must dismiss it.
 */
package app.dialogs

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.util2.dpToPxWithContext
import com.galleren.android.views.CircularProgressView
import com.galleren.android.R

class LoadingDialog(context: Context, private val message: String? = null) : Dialog(context) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A transparent window background hides the default dialog frame, so only the layout's own
        // shapes show.
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        setContentView(R.layout.dialog_loading)
        val text = findViewById<TextView>(R.id.dialog_loading_text)
        val progressBar = findViewById<CircularProgressView>(R.id.progress_bar)
        // A null message leaves the text that the layout defines.
        if (message != null) text.text = message
        // Neither outside taps nor the back key close it, so it stays until dismiss is called.
        this.setCanceledOnTouchOutside(false)
        this.setCancelable(false)
        progressBar.setProgress(0.0f)
        progressBar.setRounded(true)
        progressBar.setProgressColor(ContextCompat.getColor(context, R.color.highlight))
        progressBar.setProgressBackgroundColor(ContextCompat.getColor(context, R.color.neutral_light))
        // The stroke width is 4 dp converted to pixels for the device's screen density.
        progressBar.setProgressWidth(context.dpToPxWithContext(4f))
    }
}
