/*
 * Data binding for a layout whose root is itself a MaterialCardView, with no bound expressions.
 * The constructor maps a single slot, passes the root card to the base class and schedules a bind.
 * executeBindings only clears the dirty flags.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public final class SingleCardBinding extends MaterialCardBaseBinding {
    public long mDirtyFlags = -1L;

    public SingleCardBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // One slot and no id map, so slot 0 is the root, cast to the card type.
        super(dataBindingComponent, view,
                (MaterialCardView) ViewDataBinding.mapBindings(dataBindingComponent, view, 1, null, null)[0]);
        contentLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag. It stays set until executeBindings clears it, so
            // hasPendingBindings is true in between.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }
}
