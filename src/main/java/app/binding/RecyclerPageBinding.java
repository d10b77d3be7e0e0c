/*
 * Concrete binding for a ConstraintLayout-rooted page with three text views, two buttons, a
 * RecyclerView and a ProgressBar. The constructor maps the views into eight slots and casts each
 * to its expected type, but hands only the binding component and the root to BaseBinding. One
 * dirty bit is set by invalidateAll and cleared by executeBindings, and there are no variables to
 * apply.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.R;

public final class RecyclerPageBinding extends BaseBinding  {

    /**
     * Assigns slots 1 to 7; the last entry uses the R.id.progress_bar constant, and slot 7 is cast
     * to ProgressBar in the constructor.
     */
    @Nullable
    public static final SparseIntArray idMap = new SparseIntArray();
    public long mDirtyFlags = -1L;

    static {
        idMap.put(2131429814, 1);
        idMap.put(2131430150, 2);
        idMap.put(2131430076, 3);
        idMap.put(2131429559, 4);
        idMap.put(2131428017, 5);
        idMap.put(2131430111, 6);
        idMap.put(R.id.progress_bar, 7);
    }

    public RecyclerPageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eight slots: the root at 0 plus one for each of the seven ids in idMap.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, idMap));
    }

    private RecyclerPageBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        // type checks on mapped views the base binding keeps no fields for
        Button firstButton = (Button) bindings[5];
        ProgressBar progressBar = (ProgressBar) bindings[7];
        RecyclerView list = (RecyclerView) bindings[4];
        TextView firstText = (TextView) bindings[1];
        TextView thirdText = (TextView) bindings[3];
        Button secondButton = (Button) bindings[6];
        TextView secondText = (TextView) bindings[2];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // setRootTag links the root view back to this binding so it can be looked up from the view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock used by invalidateAll and executeBindings, so it sees a
        // consistent flag value.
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
        // Copies and resets the flags under one lock, so a bit set concurrently between the copy
        // and the reset is not dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
}
