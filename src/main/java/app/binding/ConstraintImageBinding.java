/*
 * Data-binding implementation of ConstraintBinding whose only view passed up is the root
 * ConstraintLayout. The private constructor receives a two-slot array from mapBindings and gives
 * slot 0 to the superclass as rootLayout, then queues a pass. invalidateAll sets the dirty flag,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ConstraintImageBinding extends ConstraintBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is filled from this id but never read.
        sparseIntArray.put(2131428675, 1);
    }

    public ConstraintImageBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped before the super constructor runs.
    private ConstraintImageBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view, (ConstraintLayout) mapBindings[0]);
        this.mDirtyFlags = -1;
        // Clears the root's tag once mapping is done; setRootTag then attaches this binding to the
        // root view so it can be found from that view.
        this.rootLayout.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // The pass runs later; until executeBindings clears the flag, hasPendingBindings returns
        // true.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object view, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id without storing anything.
        return true;
    }
}
