/*
 * Binds a PremiumBenefits item to the header's icon and title. The constructor maps the layout
 * into a four-slot array, passes the icon and title to the base class and marks everything dirty.
 * setVariable stores the item and flags it, and executeBindings then copies the item's icon
 * resource and title into the views. mDirtyFlags is read and reset inside synchronized(this).
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.BindingAdapters;
import app.premium.PremiumBenefits;

public final class ItemHeaderImageBinding extends ItemHeaderBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap;

    /**
     * Starts with every bit set, so a fresh binding reports pending bindings before its first
     * pass.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        viewIndexMap = new SparseIntArray();
        // Places the view with this id in slot 3 of the bindings array.
        viewIndexMap.put(2131428627, 3);
    }

    public ItemHeaderImageBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Four slots: 0 is the root ConstraintLayout, 1 the icon, 2 the title and 3 the view
        // mapped above.
        this(component, view, ViewDataBinding.mapBindings(component, view, 4, null, viewIndexMap));
    }

    private ItemHeaderImageBinding(DataBindingComponent component, View view, Object[] bindings) {
        super(component, view, ((ImageView) bindings[1]), ((TextView) bindings[2]));
        ImageView image = (ImageView) bindings[3];
        icon.setTag(null);
        ((ConstraintLayout) (bindings[0])).setTag(null);
        title.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PremiumBenefits counterItem = super.mItem;
        // Bit 1 comes from setVariable and bit 2 from invalidateAll, so either one triggers the
        // update; flags 2 gives 2 & 3 = 2.
        if ((dirtyFlags & 3) != 0) {
            BindingAdapters.bindDrawableFromInt(icon, counterItem != null ? counterItem.getIconRes() : 0);
            title.setText(counterItem != null ? counterItem.getTitle() : 0);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 37 is accepted; any other id returns false so the caller knows it was
        // not handled.
        if (37 == variableId) {
            super.mItem = (PremiumBenefits) variable;
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(37);
            super.requestRebind();
        } else {
            variableSet = false;
        }
        return variableSet;
    }

}
