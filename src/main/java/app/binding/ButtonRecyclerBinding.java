/*
 * Data-binding implementation of ButtonListBinding for a layout with a ConstraintLayout root; it
 * passes a Button and a RecyclerView up and binds no values. The constructor maps the view tree
 * into a five-slot array, hands two slots to the superclass, then marks the binding dirty.
 * executeBindings only clears that mark, and hasPendingBindings reports whether it is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ButtonRecyclerBinding extends ButtonListBinding {

    /**
     * Maps view ids to array slots for mapBindings; slot 0 holds the root and slots 1 to 4 come
     * from these ids.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Only zero versus nonzero is ever tested: nonzero means a binding pass is still pending.
     */
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131429933, 1);
        sViewsWithIds.put(2131429934, 2);
        sViewsWithIds.put(2131428974, 3);
        sViewsWithIds.put(2131428971, 4);
    }

    public ButtonRecyclerBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 5, null, sViewsWithIds));
    }

    // Receives the views mapped before the super constructor runs.
    private ButtonRecyclerBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        // Slot 4 is passed up as the Button and slot 3 as the RecyclerView; slots 1 and 2 are
        // mapped but not kept.
        super(dataBindingComponent, view, (Button) mapBindings[4], (RecyclerView) mapBindings[3]);
        // invalidateAll below overwrites this -1 with 1 and schedules the first pass.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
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
        // requestRebind schedules executeBindings rather than running it inline, so the flag stays
        // set until that pass runs.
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
