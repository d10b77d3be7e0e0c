/*
 * Concrete binding that renders one ResourceIds item: an icon from its icon resource, a title from
 * its title resource and a subtitle with typeface spans from its message resource. setItem stores
 * the item under variable id 31, marks bit 0x1 and requests a rebind. executeBindings reads all
 * three resource ids and applies them whenever the item bit or the initial bit is set.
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

import app.home.callbacks.ResourceIds;
import app.util2.BindingAdapters;

public final class ThemeCardBindingImpl extends ItemInfoBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only slot 4 is found by id; slots 0 to 3, the root, icon, title and subtitle, are found
        // by tag, which is why their tags are cleared in the constructor.
        sViewsWithIds.put(2131427996, 4);
    }
    // flag 0 (0x1L): item, flag 1 (0x2L): initial binding
    public long mDirtyFlags = -1L;

    public ThemeCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Five slots, covering indices 0 to 4.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ThemeCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            );
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 alone suffices because executeBindings tests the combined mask 0x3.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (31 == variableId) {
            setItem((ResourceIds) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setItem(@Nullable ResourceIds Item) {
        this.mItem = Item;
        // The bit is ORed so a still-pending initial bit survives.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int itemIconRes = 0;
        int itemTextRes = 0;
        int itemTitleRes = 0;
        ResourceIds Item = mItem;

        // When Item is null the three resource ids stay 0 and are still passed to the views below.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Item != null) {
                    itemIconRes = Item.getIconResId();
                    itemTitleRes = Item.getTitleResId();
                    itemTextRes = Item.getMessageResId();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindDrawableFromInt(this.iconView, itemIconRes);
            this.titleText.setText(itemTitleRes);
            // Only the text resource varies with the item; the last argument is a fixed resource
            // id.
            BindingAdapters.bindTypefaceSpans(this.subtitleText, itemTextRes, 2131100220);
        }
    }
}
