package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.settings.NotificationSetting;

/**
 * Abstract base that binds a NotificationSetting to a SwitchMaterial toggle. mToggleState keeps
 * the last value set, which may be null.
 */
public abstract class SwitchBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @Bindable
    public NotificationSetting mToggleState;
    @NonNull
    public final SwitchMaterial toggle;

    public SwitchBinding(Object _bindingComponent, View _root
        , SwitchMaterial toggle
    ) {
        super(_bindingComponent, _root, 0);
        this.toggle = toggle;
    }

    public abstract void setToggleState(@Nullable NotificationSetting toggleState);
}
