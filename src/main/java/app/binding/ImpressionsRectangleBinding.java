/*
 * Data-binding holder for a layout rooted at a FrameLayout. A static table places five view ids in
 * slots 1 to 5, and the constructor reads them from the six-slot array that mapBindings fills,
 * keeping only the root as rootLayout. dirtyFlags, guarded by the object's lock, tracks pending
 * bindings: invalidateAll sets it and requests a rebind, and executeBindings resets it.
 * setVariable accepts only variable id 13.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.home.viewmodel.HomeViewModel;

public final class ImpressionsRectangleBinding extends BaseBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, so the holder is pending until the constructor's invalidateAll and a later
     * executeBindings run.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray mapping = new SparseIntArray();
        viewIdMap = mapping;
        mapping.put(2131428734, 1);
        viewIdMap.put(2131428785, 2);
        viewIdMap.put(2131428388, 3);
        viewIdMap.put(2131428733, 4);
        viewIdMap.put(2131430089, 5);
    }

    @NonNull
    public final FrameLayout rootLayout;

    public ImpressionsRectangleBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 6 is slot 0 plus the five mapped ids, whose highest index is 5.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdMap);
        TextView description = (TextView) bindings[3];
        ImageView iconImage = (ImageView) bindings[4];
        TextView emailHeader = (TextView) bindings[1];
        TextView passwordHeader = (TextView) bindings[2];
        TextView title = (TextView) bindings[5];
        // Slot 0 is the root FrameLayout; it is the only view kept in a field.
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any nonzero value marks the holder as pending; hasPendingBindings does not check
            // which bit is set.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        boolean isApplied = true;
        // Only id 13 is accepted. The cast throws ClassCastException if the value is neither null
        // nor a HomeViewModel, and every other id returns false.
        if (13 == variableId) {
            HomeViewModel model = (HomeViewModel) value;
        } else {
            isApplied = false;
        }
        return isApplied;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clears the flag without touching any view, so hasPendingBindings returns false until
        // invalidateAll runs again.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
