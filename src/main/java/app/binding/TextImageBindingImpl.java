/*
 * Loads an image URL into a single image view. setImageUrl and invalidateAll set bits in
 * pendingFlags and request a rebind. executeBindings takes and clears the flags under the lock.
 * When either bit is set, it passes the current URL, which may be null, to
 * BindingAdapters.bindImageUrl.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.BindingAdapters;

public final class TextImageBindingImpl extends TextImageBinding {
    /**
     * Bit 1 marks a new URL and bit 2 a full refresh; the constructor's invalidateAll replaces the
     * starting -1 with 2.
     */
    public long pendingFlags = -1L;

    public TextImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private TextImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[1]);
        this.image.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setImageUrl(@Nullable String imageUrl) {
        this.imageUrl = imageUrl;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Reading and clearing the flags together under the lock means a setImageUrl that runs
        // meanwhile leaves its bit for the next pass instead of having it dropped.
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        String imageUrl = this.imageUrl;
        // Mask 3 covers both bits; a fresh instance has flags 2, so the first pass calls
        // bindImageUrl even when the URL is still null.
        if ((dirtyFlags & 3L) != 0L) {
            BindingAdapters.bindImageUrl(this.image, imageUrl, false);
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (43 == variableId) {
            this.setImageUrl((String) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
