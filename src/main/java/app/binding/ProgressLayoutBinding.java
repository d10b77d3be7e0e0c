/*
 * Data binding for a ConstraintLayout holding a loading ProgressBar, with no variables and no
 * observed fields. The constructor maps two slots, clears the root's binding tag, tags the root
 * with this binding and calls invalidateAll. executeBindings then only clears the single dirty
 * bit, so binding changes no view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class ProgressLayoutBinding extends EmptyStateBinding  {


    @Nullable

    public static final SparseIntArray viewIdMap = new SparseIntArray();


    public long mDirtyFlags = -1L;
    static {
        viewIdMap.put(com.galleren.android.instagram.R.id.loadingProgressBar, 1);
    }

    public ProgressLayoutBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        super(component, view);
        // Slot 0 is the root, and slot 1 is the view found by the id that viewIdMap maps to 1.
        final Object[] bindings = mapBindings(component, view, 2, null, viewIdMap);
        ProgressBar loadingProgressBar = (ProgressBar) bindings[1];
        ConstraintLayout root = (ConstraintLayout) bindings[0];

        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always returns false because nothing is observed, so only invalidateAll marks this
        // binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
