/*
 * Abstract data-binding base for the recyclerview_push_notifcation_item layout, holding one
 * SwitchMaterial toggle and a bindable NotificationSetting. A concrete subclass implements
 * setToggleState, and getToggleState reads the backing field. The static inflate methods build the
 * binding through inflateInternal, using the default component unless one is given.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import b7.NotificationSetting;

import com.galleren.android.R;

public abstract class SwitchBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @Bindable
    public NotificationSetting mToggleState;
    @NonNull
    public final SwitchMaterial toggle;

    public SwitchBinding(Object _bindingComponent, View _root
        , SwitchMaterial toggle
    ) {
        // Zero observed local fields, so no observable field changes are tracked for this layout.
        super(_bindingComponent, _root, 0);
        this.toggle = toggle;
    }

    public abstract void setToggleState(@Nullable NotificationSetting toggleState);

    @Nullable
    public NotificationSetting getToggleState() {
        return mToggleState;
    }

    @NonNull
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // Inflates into root, attaching the view only when attachToRoot is true.
        return ViewDataBinding.<SwitchBinding>inflateInternal(inflater, R.layout.recyclerview_push_notifcation_item, root, attachToRoot, component);
    }
}
