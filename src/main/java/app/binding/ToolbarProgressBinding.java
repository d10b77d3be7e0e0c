/*
 * Concrete binding for a toolbar screen that has no binding variables. The constructor maps the
 * root and eight id-tagged children into a nine-slot array, passes seven of those views to
 * ToolbarScreenBinding, and schedules one rebind. Because setVariable, executeBindings and
 * onFieldChange do no view work, each rebind only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galleren.android.R;

public final class ToolbarProgressBinding extends ToolbarScreenBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Keys are view ids and values are array slots. Slot 0 is reserved for the root, so the
        // eight ids take slots 1 to 8 and mapBindings needs 9.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131427623, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
        sViewsWithIds.put(2131430009, 3);
        sViewsWithIds.put(2131430011, 4);
        sViewsWithIds.put(2131428330, 5);
        sViewsWithIds.put(2131428329, 6);
        sViewsWithIds.put(2131428327, 7);
        sViewsWithIds.put(2131430078, 8);
    }

    public ToolbarProgressBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    // Receives the mapped child views so they can be handed to the superclass constructor.
    private ToolbarProgressBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Views are passed by slot, not in slot order (7, 6, 5, 2, 3, 4, 8), and each cast must
        // match the view under that slot's id; for example, slot 2 is R.id.toolbar and is cast to
        // Toolbar. Changing the id table means updating these indices too.
        super(bindingComponent, root
                , (FloatingActionButton) bindings[7]
                , (FloatingActionButton) bindings[6], (ConstraintLayout) bindings[5]
                , (Toolbar) bindings[2]
                , (AppCompatImageButton) bindings[3]
                , (TextView) bindings[4]
                , (ProgressBar) bindings[8]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 0x1 is used; it marks the single pending pass that executeBindings clears.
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
        // Returns true for any id and ignores the value.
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
