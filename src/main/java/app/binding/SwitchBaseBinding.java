/*
 * Abstract data-binding holder for the show_friends layout that exposes one SwitchMaterial as
 * switchView. Both inflate overloads create the layout without a parent, and the one-argument form
 * supplies DataBindingUtil's default component.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.google.android.material.switchmaterial.SwitchMaterial;

import com.galleren.android.R;

public abstract class SwitchBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final SwitchMaterial switchView;

    public SwitchBaseBinding(Object _bindingComponent, View _root
        , SwitchMaterial switchView
        ) {
        // The count 0 means no local observable fields, so no field listeners are registered.
        super(_bindingComponent, _root, 0);
        this.switchView = switchView;
    }

    @NonNull
    public static SwitchBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static SwitchBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // The deprecated overload passes the layout id to ViewDataBinding.inflateInternal and
        // returns the library-created binding cast to this type.
        return ViewDataBinding.<SwitchBaseBinding>inflateInternal(inflater, R.layout.show_friends, null, false, component);
    }
}
