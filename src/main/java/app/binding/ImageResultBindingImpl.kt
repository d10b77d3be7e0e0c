/*
 * Binds an ImageResult to a two-image layout: the primary view shows the image at the result's
 * location, and the secondary view shows an ok or not-ok icon depending on validity. setVariable
 * and invalidateAll set bits in mDirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits in one locked step, then pushes the current values into both
 * views.
 */
package app.binding

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.util2.BindingAdapters
import app.util2.dpToPxWithContext
import com.galleren.android.R
import com.galleren.android.signup.models.ImageResult
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class ImageResultBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    rootView: View,
    bindings: Array<Any?>
) : ImageResultBinding(
    bindingComponent,
    rootView,
    bindings[1] as ImageView,
    bindings[2] as ImageView
) {
    /**
     * Only variable id 46 is accepted, and it sets bit 1. Any other id returns false, so the
     * caller knows the variable was not handled here.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        when (variableId) {
            46 -> {
                imageResult = variable as ImageResult?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 1
                }
                notifyPropertyChanged(46)
                super.requestRebind()
                return true
            }
            else -> return false
        }
    }

    /**
     * Bit 1 means the image result changed and bit 2 means everything must be redrawn. The initial
     * all-ones value is replaced by 2 when init calls invalidateAll.
     */
    var mDirtyFlags: Long = -1L

    constructor(
        rootView: View,
        bindingComponent: DataBindingComponent?
    ) : this(
        bindingComponent,
        rootView,
        ViewDataBinding.mapBindings(bindingComponent, rootView, 3, null, null)
    )

    init {
        this.primaryImage.setTag(null)
        this.secondaryImage.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(rootView)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
            return false
        }
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, variable: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Copying and zeroing the flags in one locked step means a setVariable that runs during
     * binding sets a fresh bit and triggers another pass instead of being lost.
     */
    override fun executeBindings() {
        var dirtyFlags: Long = 0
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags
            mDirtyFlags = 0
        }
        var imageResultKey: String?
        var imageResultIsValid: Boolean = false
        var imageResultLocation: String?
        val imageResult: ImageResult? = this.imageResult
        // Mask 0x3 covers both bit 1 (after setVariable) and bit 2 (after invalidateAll). A null
        // result binds a null key, false validity and no location.
        if ((dirtyFlags and 0x3L) != 0L) {
            if (imageResult != null) {
                imageResultKey = imageResult.key
                imageResultIsValid = imageResult.isValid
                imageResultLocation = imageResult.location
            } else {
                imageResultKey = null
                imageResultIsValid = false
                imageResultLocation = null
            }
        } else {
            imageResultKey = null
            imageResultIsValid = false
            imageResultLocation = null
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            BindingAdapters.bindImageUrlCorner(this.primaryImage, imageResultKey)

            // Load the image with a placeholder, cropped and with rounded corners
            val imageView = this.primaryImage
            // With no location Glide is skipped, so the view keeps whatever bindImageUrlCorner
            // set. Otherwise the image is cropped to fill, given 5 dp corners converted to pixels,
            // and falls back to the broken-image drawable on error.
            if (imageResultLocation != null) {
                Glide.with(imageView.context)
                    .load(imageResultLocation)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .apply(RequestOptions().error(R.drawable.ic_broken_image))
                    .transform(
                        CenterCrop(),
                        RoundedCorners(imageView.context.dpToPxWithContext(5.0f).toInt())
                    )
                    .into(imageView)
            }

            // Status icon depending on whether the image is valid
            val statusView = this.secondaryImage
            // False validity, which includes the null-result case, shows the not-ok icon.
            if (imageResultIsValid) {
                Glide.with(statusView.context)
                    .load(R.drawable.ic_ok_button).into(statusView)
            } else {
                Glide.with(statusView.context)
                    .load(R.drawable.ic_not_ok_button).into(statusView)
            }
        }
    }
}
