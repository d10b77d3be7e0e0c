/*
 * Concrete binding that puts a DataItem's value into a single label TextView inside a
 * ConstraintLayout root. setVariable routes its one recognised id to setData, which stores the
 * item, sets dirty bit 0 and requests a rebind. executeBindings then takes and clears the flags,
 * and writes the label whenever either low bit was set.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.notifications.DataItem;

public final class SingleTextBinding extends TitleBinding  {

    // bit 0: data changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public SingleTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots and no id map: slot 0 is the root and slot 1 is the label passed to
        // TitleBinding.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private SingleTextBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.label.setTag(null);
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
                // Overwrites the flags with bit 1, which on its own is enough for executeBindings
                // to rewrite the label.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setData((DataItem) variable);
        }
        else {
            // Returning false tells the caller that this id is not a variable of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setData(@Nullable DataItem data) {
        this.data = data;
        synchronized(this) {
            // Example: after construction the flags are 2; setData ORs in 1 to give 3, and the
            // next executeBindings sees that 3 & 0x3 is nonzero and resets the flags to 0.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dataValue = null;
        DataItem data = this.data;

        if ((dirtyFlags & 0x3L) != 0) {

                // A null data leaves dataValue null, and null is what the label receives.
                if (data != null) {
                    // read data.value
                    dataValue = data.getValue();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label, dataValue);
        }
    }
}
