/*
 * Data-binding holder for a form layout with a text input, a submit button and a progress bar.
 * mapBindings fills eight slots, slot 0 for the root plus the seven ids in viewIdMap, and the
 * constructor casts each slot to its expected widget type. A single dirtyFlags long, guarded by
 * synchronized(this), carries the pending state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports any nonzero value, and executeBindings sets it to 0. setVariable
 * returns true for every id, and onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.textfield.TextInputLayout;

public final class ProgressFormBinding extends BaseBinding {
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, so the holder reports pending bindings from construction.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray mapping = new SparseIntArray();
        viewIdMap = mapping;
        mapping.put(2131427991, 1);
        viewIdMap.put(2131428584, 2);
        viewIdMap.put(2131428361, 3);
        viewIdMap.put(2131428211, 4);
        viewIdMap.put(2131429892, 5);
        viewIdMap.put(2131428329, 6);
        viewIdMap.put(2131428214, 7);
    }

    public ProgressFormBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        super(bindingComponent, root);
        // 8 is slot 0 plus seven mapped ids, whose highest index is 7.
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap);
        // Each cast throws ClassCastException if the layout puts a different widget type under
        // that id, so these lines also check the layout's view types.
        ConstraintLayout formContainer = (ConstraintLayout) bindings[1];
        ProgressBar progress = (ProgressBar) bindings[7];
        EditText input = (EditText) bindings[4];
        FloatingActionButton submit = (FloatingActionButton) bindings[6];
        TextInputLayout textInputLayout =
                (TextInputLayout) bindings[3];
        TextView title = (TextView) bindings[2];
        TextView loading = (TextView) bindings[5];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Associates this holder with its root before the first rebind is scheduled.
        setRootTag(root);
        // Sets the flag to 1 and requests the first executeBindings pass.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Written under the same lock that hasPendingBindings and executeBindings take.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // True for any nonzero flag, including the starting -1.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every variableId without storing the value.
        boolean isApplied = true;
        return isApplied;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending flag; no view is changed here.
            this.dirtyFlags = 0L;
        }
    }
}
