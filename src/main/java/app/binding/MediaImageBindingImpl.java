/*
 * Binds an ImageView, which is the layout root, to an InstagramMediaModel variable. setMedia, or
 * setVariable with id 29, stores the model, sets dirty bit 0x1 and schedules a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the lock. If either
 * bit was set, it passes the model's media URL to BindingAdapters.bindInstagramImage, or passes
 * null when no model is set.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.BindingAdapters;

import com.galleren.android.instagram.models.InstagramMediaModel;

public final class MediaImageBindingImpl extends MediaImageBinding {

    public MediaImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // One slot and no id table are used, so the only mapped view is the root itself, and the
        // binding's imageView is that root.
        super(bindingComponent, root
                , (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]
        );
        imageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 makes the first executeBindings bind even before any media is set. With no
            // media, the adapter receives a null URL.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        switch (variableId) {
            case 29:
                // The cast has no type check, so a non-null value of another type throws
                // ClassCastException.
                setMedia((InstagramMediaModel) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    public void setMedia(@Nullable InstagramMediaModel media) {
        this.media = media;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a setMedia that arrives during
        // binding sets a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        InstagramMediaModel media = this.media;
        String mediamediaUrl = null;
        // Example: after setMedia the flags are 0x1, and 0x1 & 0x3 is nonzero, so the URL is read
        // and bound. When the flags are 0, the image view is not touched.
        if ((dirtyFlags & 0x3L) != 0) {

                if (media != null) {
                    mediamediaUrl = media.getMediaUrl();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindInstagramImage(this.imageView, mediamediaUrl);
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): media
        flag 1 (0x2L): null
    flag mapping end*/
}
