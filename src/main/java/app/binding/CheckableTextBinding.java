/*
 * Binds a LanguageItem to a single radio button, taking its text from the item's name and its
 * checked state from the item's checked flag. setItem and invalidateAll set bits in pendingFlags
 * and request a rebind. executeBindings swaps the flags for zero under the lock and applies the
 * values when bit 1 or bit 4 is present. Variable id 21 takes the item and id 48 is accepted,
 * while any other id returns false.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.radiobutton.MaterialRadioButton;

import com.galleren.android.settings.SettingsViewModel;
import model.LanguageItem;

public final class CheckableTextBinding extends RadioButtonBinding {
    /**
     * Bit 1 marks a new item and bit 4 a full refresh; the constructor's invalidateAll replaces
     * the initial -1 with 4.
     */
    public long pendingFlags = -1L;

    public CheckableTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Two slots: slot 0 is the ConstraintLayout root and slot 1 the radio button.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, null));
    }

    private CheckableTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root, (MaterialRadioButton) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.radioButton.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void setItem(@Nullable LanguageItem item) {
        this.mItem = item;
        synchronized(this) {
            this.pendingFlags |= 1L;
        }

        this.notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long pendingFlags;
        synchronized(this) {
            pendingFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        LanguageItem item = this.mItem;
        String text = null;
        // Mask 5 is bits 1 and 4; for example, flags of 4 from invalidateAll give 4 & 5 = 4, so
        // the button is refreshed.
        long dirtyFlags = pendingFlags & 5L;
        boolean checked = false;
        Boolean checkedBoolean = null;
        if (dirtyFlags != 0L) {
            if (item != null) {
                text = item.getName();
                checkedBoolean = item.isChecked();
            }

            // safeUnbox turns a null Boolean, including the case of a null item, into false, so
            // the button ends up unchecked.
            checked = ViewDataBinding.safeUnbox(checkedBoolean);
        }

        if (dirtyFlags != 0L) {
            TextViewBindingAdapter.setText(this.radioButton, text);
            CompoundButtonBindingAdapter.setChecked(this.radioButton, checked);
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
            this.pendingFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (21 == variableId) {
            this.setItem((LanguageItem) variable);
        } else if (48 == variableId) {
            // the view model is accepted but not used by this layout
            SettingsViewModel viewModel = (SettingsViewModel) variable;
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
