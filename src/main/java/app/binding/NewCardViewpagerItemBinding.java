/*
 * Data binding for a layout whose only mapped view is the root ConstraintLayout. The constructor
 * maps a one-slot array, clears the root's tag and marks the binding dirty. executeBindings only
 * resets the dirty flags, so a pass has no effect on views.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class NewCardViewpagerItemBinding extends BaseBinding {
    /**
     * Begins with every bit set, so hasPendingBindings is true until the first executeBindings
     * pass resets it to zero.
     */
    public long mDirtyFlags = -1L;

    public NewCardViewpagerItemBinding(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // One slot, no includes and no id map, so the array holds only the root.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 1, null, null));
    }

    private NewCardViewpagerItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view);
        ((ConstraintLayout) (bindings[0])).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long mDirtyFlags;
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 2 and schedules a rebind; since executeBindings binds nothing, this only
            // cycles the flag.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 40 is reported as handled; any other id returns false.
        if (40 == variableId) {
            // The value is accepted but not bound to any view.
            String title = (String) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
