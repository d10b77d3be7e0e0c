/*
 * Concrete binding for a layout that declares no binding variables. The constructor maps the root
 * and eight id-tagged children into a nine-slot array, gives slot 4 to ContentBinding, and
 * schedules one rebind. Because setVariable, executeBindings and onFieldChange do no view work,
 * each rebind only clears the flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class CountryInputBinding extends ContentBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are array slots. Slot 0 is kept for the root, so the eight
        // ids take slots 1 to 8, which is why mapBindings is given 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131430068, 1);
        sViewsWithIds.put(2131430069, 2);
        sViewsWithIds.put(2131428221, 3);
        sViewsWithIds.put(2131430189, 4);
        sViewsWithIds.put(2131427875, 5);
        sViewsWithIds.put(2131429545, 6);
        sViewsWithIds.put(2131429547, 7);
        sViewsWithIds.put(2131429546, 8);
    }

    public CountryInputBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the mapped child views so they can be handed to the superclass constructor.
    private CountryInputBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slot 4 holds the view registered under 2131430189. It is the only mapped child that the
        // superclass receives.
        super(bindingComponent, root
                , (View) bindings[4]
        );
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
        // Returns true from construction until executeBindings has run, because invalidateAll
        // leaves 0x1 set.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true for any variableId and ignores the value.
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
