/*
 * Binding for a layout with no bindable variables. The constructor maps the view tree into 29
 * slots, hands only slot 0, the ConstraintLayout, to the base class, and then requests one rebind.
 * executeBindings only clears pendingFlags, so the binding keeps no state beyond whether a rebind
 * is pending. setVariable reports true for every id without storing anything.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class KeypadBinding extends ConstraintBase {
    /**
     * Passed to mapBindings so that each view whose ID is a key lands in the bindings array at the
     * slot given by its value, slots 1 to 28 here.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long pendingFlags = -1L;

    public KeypadBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The mapping is evaluated inline as a super argument because the base class needs slot 0
        // before this constructor can do anything else.
        super(bindingComponent, root, (ConstraintLayout) ViewDataBinding.mapBindings(bindingComponent, root, 29, null, VIEW_IDS)[0]);
        this.root.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0L;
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
            // Setting 1 makes hasPendingBindings return true until the next executeBindings.
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131430039, 1);
        VIEW_IDS.put(2131428909, 2);
        VIEW_IDS.put(2131428917, 3);
        VIEW_IDS.put(2131428919, 4);
        VIEW_IDS.put(2131428921, 5);
        VIEW_IDS.put(2131428923, 6);
        VIEW_IDS.put(2131428925, 7);
        VIEW_IDS.put(2131428927, 8);
        VIEW_IDS.put(2131428929, 9);
        VIEW_IDS.put(2131428931, 10);
        VIEW_IDS.put(2131428910, 11);
        VIEW_IDS.put(2131428914, 12);
        VIEW_IDS.put(2131428915, 13);
        VIEW_IDS.put(2131428912, 14);
        VIEW_IDS.put(2131428918, 15);
        VIEW_IDS.put(2131428920, 16);
        VIEW_IDS.put(2131428922, 17);
        VIEW_IDS.put(2131428924, 18);
        VIEW_IDS.put(2131428926, 19);
        VIEW_IDS.put(2131428928, 20);
        VIEW_IDS.put(2131428930, 21);
        VIEW_IDS.put(2131428932, 22);
        VIEW_IDS.put(2131428911, 23);
        VIEW_IDS.put(2131428913, 24);
        VIEW_IDS.put(2131428916, 25);
        VIEW_IDS.put(2131429895, 26);
        VIEW_IDS.put(2131429905, 27);
        VIEW_IDS.put(2131427809, 28);
    }
}
