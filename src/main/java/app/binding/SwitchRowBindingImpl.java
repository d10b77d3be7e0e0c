/*
 * Data-binding implementation for one notification toggle row. It stores a NotificationSetting
 * and, on rebind, sets the switch's text to the setting type's enum name and its checked state to
 * the setting's enabled flag. setToggleState marks bit 0x1 and requests a rebind, and
 * executeBindings consumes the bit under the object's lock. A view model variable is accepted but
 * never stored, so only the setting drives the row.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.switchmaterial.SwitchMaterial;

import b7.NotificationSetting;

import app.notifications2.NotificationViewModel;

public final class SwitchRowBindingImpl extends SwitchBinding  {

    public SwitchRowBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The 2 slots hold the root ConstraintLayout at index 0 and the switch at index 1. The
        // null ID map means both are found through their binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }
    private SwitchRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (com.google.android.material.switchmaterial.SwitchMaterial) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Clears the binding tags that mapBindings used, and then setRootTag ties the root to this
        // binding.
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which the 0x5 mask in executeBindings includes,
                // so the first pass writes the text and the checked state.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // ID 48 is accepted and reports true, but the cast value is discarded. A
        // non-NotificationViewModel argument still throws ClassCastException.
        if (48 == variableId) {
            // The view model is only type-checked; this layout does not bind it.
            NotificationViewModel viewModel = (NotificationViewModel) variable;
        }
        else if (21 == variableId) {
            setToggleState((NotificationSetting) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setToggleState(@Nullable NotificationSetting ToggleState) {
        // Stores the setting before raising bit 0x1, so the next executeBindings reads the new
        // value.
        this.mToggleState = ToggleState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }


    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock. A setter that runs during binding
            // leaves a new bit set and requests another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        NotificationSetting toggleState = mToggleState;
        java.lang.String toggleStateTypeValue = null;
        NotificationSetting.Type toggleStateType = null;
        boolean toggleStateEnabled = false;
        java.lang.Boolean toggleStateEnabled1 = null;

        // 0x5 is the setting bit or the full-rebind bit. A null setting leaves the type and
        // enabled values null, so the text becomes null and the checked state becomes false.
        if ((dirtyFlags & 0x5L) != 0) {


                if (toggleState != null) {
                    // read toggleState.type
                    toggleStateType = toggleState.getType();
                    // read toggleState.enabled
                    toggleStateEnabled1 = toggleState.isEnabled();
                }


                // The text uses name(), the constant exactly as it is declared in the enum, not a
                // localized label.
                if (toggleStateType != null) {
                    // read toggleState.type.name()
                    toggleStateTypeValue = toggleStateType.name();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(toggleState.enabled)
                toggleStateEnabled = androidx.databinding.ViewDataBinding.safeUnbox(toggleStateEnabled1);
        }

        if ((dirtyFlags & 0x5L) != 0) {
            // Text and checked state are written together on every qualifying pass, even if only
            // one of them differs from what the switch already shows.
            TextViewBindingAdapter.setText(this.toggle, toggleStateTypeValue);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, toggleStateEnabled);
        }
    }
    // Bits 0x1 toggleState, 0x4 full rebind.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
