/*
 * Data-binding implementation of BaseBinding for a layout with a ConstraintLayout root; it passes
 * no views up and binds no values. The constructor maps a two-slot array, clears the root's tag,
 * attaches itself to the root and queues a pass. invalidateAll sets the dirty flag,
 * executeBindings clears it, and hasPendingBindings reports it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class SimpleTextBinding extends BaseBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 1 is filled from this id but never read; the superclass receives only the component
        // and the root.
        sparseIntArray.put(2131428968, 1);
    }

    public SimpleTextBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 2, null, sViewsWithIds));
    }

    // Receives the views mapped before the super constructor runs.
    private SimpleTextBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        super(dataBindingComponent, view);
        // invalidateAll below replaces this -1 with 1.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Attaches this binding to the root view so the binding can be reached from that view.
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
        // Schedules executeBindings rather than running it here, so hasPendingBindings returns
        // true until that pass runs.
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object view, int i2) {
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
