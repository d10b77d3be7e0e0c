package utils

import android.view.View
import android.widget.ImageView
import app.util2.BindingAdapters

/** Shows the view when visible is true, otherwise removes it from the layout. */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** Loads the image circle-cropped, with a progress drawable while loading. */
fun ImageView.bindImageUrlCircleWithDrawable(imageUrl: String?) =
    BindingAdapters.bindImageUrlCircleWithDrawable(this, imageUrl)
