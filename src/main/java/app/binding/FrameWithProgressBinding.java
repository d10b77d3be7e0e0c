/*
 * Concrete binding for a layout whose root is a ConstraintLayout holding a FrameLayout and a
 * ProgressBar. The constructor maps the views into three slots, passes the FrameLayout to the base
 * class and schedules a first rebind. A single dirty bit is set by invalidateAll and cleared by
 * executeBindings, which has no variables to write.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FrameWithProgressBinding extends FrameLayoutBinding  {

    /**
     * Slots 1 and 2 are filled from these ids; slot 0 is reserved for the tagged root.
     */
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        idMap.put(2131428645, 1);
        idMap.put(2131428959, 2);
    }

    public FrameWithProgressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Three slots: the root plus the two ids in idMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, idMap));
    }

    private FrameWithProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 1, not the root in slot 0, becomes frameLayout, so the base field refers to the
        // inner frame.
        super(bindingComponent, root
                , (FrameLayout) bindings[1]);
        // type check on a mapped view the base binding keeps no field for
        ProgressBar progressBar = (ProgressBar) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirty bit 1 and requests a rebind, which schedules executeBindings to run.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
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
    }
}
