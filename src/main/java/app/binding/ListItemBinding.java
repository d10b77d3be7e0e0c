/*
 * Binding for a list item layout that exposes four LinearLayouts and declares no bindable
 * variables. The public constructor maps the view tree into 14 slots. The private one passes slots
 * 2, 8, 11 and 5 to the base class, clears the ConstraintLayout's tag and requests a rebind.
 * executeBindings only clears the pending flag, and setVariable reports true for any id without
 * storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

public final class ListItemBinding extends LinearQuadBase {
    /**
     * Keys are view IDs found under the root and values are their slots, 1 to 13, in the array
     * mapBindings returns; slot 0 holds the ConstraintLayout whose tag is cleared.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long pendingFlags = -1L;

    public ListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Going through this(...) lets the private constructor index the same mapped array several
        // times within its single super call.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, VIEW_IDS));
    }

    private ListItemBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[2], (LinearLayout) bindings[8], (LinearLayout) bindings[11], (LinearLayout) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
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
        VIEW_IDS.put(2131428684, 1);
        VIEW_IDS.put(2131427799, 2);
        VIEW_IDS.put(2131428725, 3);
        VIEW_IDS.put(R.id.text1, 4);
        VIEW_IDS.put(2131428090, 5);
        VIEW_IDS.put(2131428091, 6);
        VIEW_IDS.put(2131428092, 7);
        VIEW_IDS.put(2131427800, 8);
        VIEW_IDS.put(2131428726, 9);
        VIEW_IDS.put(com.galleren.android.R.id.text2, 10);
        VIEW_IDS.put(2131427801, 11);
        VIEW_IDS.put(2131428727, 12);
        VIEW_IDS.put(2131429879, 13);
    }
}
