/*
 * Maps a layout's views through viewIdMap into a five-slot array and passes its RecyclerView from
 * slot 2 and its ProgressBar from slot 1 to the superclass. It accepts only variable id 48, and
 * mDirtyFlags tracks whether a rebind is pending between invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.settings.SettingsViewModel;
import com.galleren.android.R;

public final class ProgressListBinding extends ListProgressBinding  {

    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        // Each pair maps a view id to a slot; slot 0 is the root layout, so the four ids fill
        // slots 1 to 4.
        viewIdMap.put(R.id.progress_bar, 1);
        viewIdMap.put(2131428949, 2);
        viewIdMap.put(com.galleren.android.R.id.description, 3);
        viewIdMap.put(2131429898, 4);
    }

    public ProgressListBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdMap));
    }

    // Receives the views already mapped, so the mapping runs only once.
    private ProgressListBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (RecyclerView) bindings[2], (ProgressBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    /**
     * This -1 is assigned just after super returns and is replaced by invalidateAll before the
     * constructor ends.
     */
    public long mDirtyFlags = -1L;
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any nonzero value, here 2, makes hasPendingBindings return true until
            // executeBindings clears it.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (48 == variableId) {
            // A non-null value that is not a SettingsViewModel makes this cast throw
            // ClassCastException; the cast value is not stored.
            SettingsViewModel settings = (SettingsViewModel) variable;
        }
        else {
            // Any other id returns false, telling the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
