/*
 * Concrete binding that shows a CounterPackage in a row: the avatar gets its icon resource,
 * nameText its label and subtitleText its title resource. setVariable accepts one variable id,
 * stores the package, sets dirty bit 0 and requests a rebind. executeBindings then takes and
 * clears the flags, and if either low bit was set it reads the package and writes all three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.counters.CounterPackage;
import app.util2.BindingAdapters;

public final class ProfileInfoBinding extends ProfileItemBinding  {

    // bit 0: content changed, bit 1: full rebind requested
    public long mDirtyFlags = -1L;

    public ProfileInfoBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Four slots with no id map, so every view is found by its layout tag rather than by id.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ProfileInfoBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
                , (ConstraintLayout) bindings[0], (ImageView) bindings[1], (TextView) bindings[3], (TextView) bindings[2]);
        this.root.setTag(null);
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.subtitleText.setTag(null);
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
                // Overwrites the flags with bit 1 instead of OR-ing into them; either bit on its
                // own makes executeBindings write every view.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that the variable does not belong to
        // this layout.
        if (36 == variableId) {
            // The cast throws ClassCastException for a value that is not a CounterPackage; null is
            // accepted and stored.
            this.content = (CounterPackage) variable;
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            notifyPropertyChanged(36);
            super.requestRebind();
        }
        else {
            variableSet = false;
        }
            return variableSet;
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
        int contentTitleRes = 0;
        String contentLabel = null;
        int contentIconRes = 0;
        app.counters.CounterPackage content = this.content;

        // Example: the constructor leaves the flags at 2, setVariable ORs in 1 to give 3, and 3 &
        // 0x3 is nonzero, so the views are written and the flags return to 0. When content is
        // null, the locals keep 0 and null, and those values reach the views.
        if ((dirtyFlags & 0x3L) != 0) {

                if (content != null) {
                    // read content.titleRes
                    contentTitleRes = content.getTitleRes();
                    // read content.iconRes
                    contentIconRes = content.getIconRes();
                    // read content.label
                    contentLabel = content.getLabel();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

                BindingAdapters.bindDrawableFromInt(this.avatar, contentIconRes);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, contentLabel);
            this.subtitleText.setText(contentTitleRes);
        }
    }
}
