/*
 * A Glide target that shows nothing and only logs. Under one tag it logs the byte count of each
 * delivered bitmap, or "error" when the load is cleared.
 */
package signup.viewmodel

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import timber.log.Timber

class BitmapLogTarget : CustomTarget<Bitmap>() {
    override fun onLoadCleared(placeholder: Drawable?) {
        Timber.tag("GlideAppListener").d("error")
    }

    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
        Timber.tag("GlideAppListener").d(resource.byteCount.toString())
    }
}
