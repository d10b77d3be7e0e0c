/*
 * Binds one ImageView to a media model. setMedia stores the model, sets a dirty bit and requests a
 * rebind. executeBindings then passes the model's media URL to BindingAdapters.bindInstagramImage
 * for that ImageView. The layout's root is the ImageView itself.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.util2.BindingAdapters;

import com.galleren.android.instagram.models.InstagramMediaModel;

public final class MediaImageViewBinding extends MediaItemBinding  {

    /**
     * Bit values are 1 for media set and 2 for a full invalidation. executeBindings reacts to
     * either through mask 3.
     */
    public long mDirtyFlags = -1L;

    public MediaImageViewBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // One slot and no id map, so slot 0 is the root view. It is cast to ImageView and handed
        // to the parent as imageView.
        super(component, view, (ImageView) mapBindings(component, view, 1, null, null)[0]);

        imageView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 29 matches the id setMedia sends to notifyPropertyChanged. Any other id returns false.
        if (29 == variableId) {
            setMedia((InstagramMediaModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMedia(@Nullable InstagramMediaModel media) {
        this.media = media;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String androidMediaModelMediaUrl = null;
        InstagramMediaModel media = this.media;

        // With media null the URL stays null, and bindInstagramImage is still called with null,
        // for example after setMedia(null).
        if ((dirtyFlags & 3L) != 0) {

                if (media != null) {
                    androidMediaModelMediaUrl = media.getMediaUrl();
                }
        }
        if ((dirtyFlags & 3L) != 0) {
            BindingAdapters.bindInstagramImage(this.imageView, androidMediaModelMediaUrl);
        }
    }
}
