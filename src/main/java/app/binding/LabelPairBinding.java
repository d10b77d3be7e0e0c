/*
 * Data binding for a ConstraintLayout holding two TextViews, with no variables and no observed
 * fields, so a binding pass only clears the dirty flag. The constructor maps the views, untags the
 * root and calls invalidateAll. That sets the one dirty bit, which the next executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class LabelPairBinding extends BaseBinding   {


    @Nullable

    public static final SparseIntArray viewIdMap = new SparseIntArray();


    public long mDirtyFlags = -1L;
    static {
        viewIdMap.put(com.galleren.android.views.R.id.labelView, 1);
        viewIdMap.put(com.galleren.android.views.R.id.infoLabel, 2);
    }

    public LabelPairBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        super(component, view);
        // Three slots: slot 0 is the root, and slots 1 and 2 are the TextViews found by the ids in
        // viewIdMap.
        final Object[] bindings = mapBindings(component, view, 3, null, viewIdMap);
        TextView infoLabel = (TextView) bindings[2];
        TextView labelView = (TextView) bindings[1];
        ConstraintLayout root = (ConstraintLayout) bindings[0];

        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is the only bit used. hasPendingBindings reports true until executeBindings
            // resets it.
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
        // Always returns false, so no observed change ever marks this binding dirty.
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
