/*
 * Concrete binding for a ConstraintLayout-rooted layout with two text views and a button. The
 * constructor maps the views into a four-slot array, keeps only slot 0 as constraintLayout, and
 * schedules a first rebind. All dirty state lives in one long: invalidateAll sets it,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ConstraintWithButtonsBinding extends ConstraintLayoutBinding  {

    /**
     * Maps each view resource id to its slot in the array that mapBindings fills, using slots 1 to
     * 3 and leaving slot 0 for the root.
     */
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * Starts at -1, with every bit set, so the binding counts as pending even before the
     * constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = -1L;

    static {
        idMap.put(2131429508, 1);
        idMap.put(2131429494, 2);
        idMap.put(2131429937, 3);
    }

    public ConstraintWithButtonsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots: 0 for the root and 1 to 3 for the ids in idMap; null means there are no
        // included layouts.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, idMap));
    }

    private ConstraintWithButtonsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0]);
        // type checks on mapped views the base binding keeps no fields for
        TextView firstText = (TextView) bindings[2];
        Button button = (Button) bindings[1];
        TextView secondText = (TextView) bindings[3];
        // Clears the tag on the root layout before setRootTag links the root view back to this
        // binding.
        constraintLayout.setTag(null);
        setRootTag(root);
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
        // The copy and the reset happen under the same lock, so a flag set by another thread
        // between them is not lost; with no variables, no view is written afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
