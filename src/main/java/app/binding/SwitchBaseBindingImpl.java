/*
 * Concrete SwitchBaseBinding. It maps six child ids to slots 1 to 6 of the bindings array and
 * passes the view in slot 3 to its parent as switchView. Pending work is a single dirty-flag word:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it because no
 * expressions are bound. setVariable returns true for any id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class SwitchBaseBindingImpl extends SwitchBaseBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 so hasPendingBindings reports true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.status, 1);
        viewIdMap.put(R.id.text_group, 2);
        viewIdMap.put(R.id.text_actions, 3);
        viewIdMap.put(R.id.text_logs, 4);
        viewIdMap.put(R.id.profile_button, 5);
        viewIdMap.put(R.id.settings_button, 6);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound to an expression, so a pass only resets the pending bits under the
            // lock.
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public SwitchBaseBindingImpl(@NonNull View container, @Nullable DataBindingComponent bindingComponent) {
        // The size 7 covers the root in slot 0 plus the six mapped ids.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 7, null, viewIdMap));
    }
    private SwitchBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (SwitchMaterial) bindings[3]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 marks the whole layout as needing a rebind.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Accepts every variable id without storing a value.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false and never requests a rebind.
        return false;
    }

}
