package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;

/**
 * Base for layouts exposing one switch; subclasses supply the view.
 */
public abstract class SwitchBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final SwitchMaterial panelSwitch;

    public SwitchBaseBinding(Object _bindingComponent, View _root
        , SwitchMaterial panelSwitch
        ) {
        // The count 0 means no observable fields are tracked by local id.
        super(_bindingComponent, _root, 0);
        this.panelSwitch = panelSwitch;
    }

}
