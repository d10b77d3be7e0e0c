/*
 * Copies a DialogItem's icon resource and text into the icon and label views. setItem and
 * invalidateAll set bits in pendingFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock. If either bit is set, it pushes the item's values into the
 * views, or a zero icon and null text when the item is null.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.signup.DialogItem;
import app.util2.BindingAdapters;

public final class BadgeBindingImpl extends BadgeBinding {
    /**
     * Bit 1 means the item changed and bit 2 means a full refresh; the starting value of -1 is
     * replaced by 2 when the constructor calls invalidateAll.
     */
    public long pendingFlags = -1L;

    public BadgeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Maps three view slots: slot 0 is the ConstraintLayout root, slot 1 the label and slot 2
        // the icon.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private BadgeBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (TextView) bindings[1]);
        this.icon.setTag(null);
        this.label.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(@Nullable DialogItem item) {
        this.item = item;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(24);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        DialogItem item = this.item;
        String text = null;
        int imageId = 0;
        // Mask 3 covers both bits; for example, after only invalidateAll the flags are 2, and 2 &
        // 3 = 2, so the views are bound even without an item.
        long dirtyFlags = pendingFlags & 3L;
        if (dirtyFlags != 0L && item != null) {
            imageId = item.iconRes;
            text = item.text;
        }

        if (dirtyFlags != 0L) {
            BindingAdapters.bindDrawableFromInt(this.icon, imageId);
            TextViewBindingAdapter.setText(this.label, text);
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
        if (24 == variableId) {
            this.setItem((DialogItem) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
