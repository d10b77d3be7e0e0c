/*
 * Abstract data-binding holder for the empty_container_item layout that exposes its
 * MaterialCardView child as contentLayout. The three-argument inflate supplies DataBindingUtil's
 * default component and delegates to the deprecated four-argument overload. That overload hands
 * the layout id to ViewDataBinding.inflateInternal, which returns the library's concrete subclass
 * of this type.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

public abstract class MaterialCardBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final MaterialCardView contentLayout;

    public MaterialCardBaseBinding(Object _bindingComponent, View _root
        , MaterialCardView contentLayout
        ) {
        // The count 0 means the layout observes no local fields, so the library registers no field
        // listeners.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static MaterialCardBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MaterialCardBaseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<MaterialCardBaseBinding>inflateInternal(inflater, com.galleren.android.R.layout.empty_container_item, root, attachToRoot, component);
    }
}
