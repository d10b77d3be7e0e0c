/*
 * Concrete binding for a layout with no binding variables and one id-tagged child. The constructor
 * maps the root and that child into a two-slot array and passes only the root to PlainDataBinding.
 * It then clears the root tag, records the binding on the root and schedules a rebind. The rebind
 * does no view work: executeBindings just resets the dirty flag to 0, after which
 * hasPendingBindings returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProgressContainerBinding extends PlainDataBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The one mapped child takes slot 1 because slot 0 is the root, which is why mapBindings
        // is given 2.
        sViewsWithIds.put(2131428959, 1);
    }

    public ProgressContainerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    // Receives the mapped child views so the root can be tagged after the superclass constructor.
    private ProgressContainerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // The root in slot 0 is cast to ConstraintLayout next, so the layout's top element must be
        // one.
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for every variableId without storing anything.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
