/*
 * Abstract data binding base for loading_messages_item, with no view fields and no observable
 * fields. The three-argument inflate fills in DataBindingUtil's default component. The deprecated
 * four-argument inflate inflates the layout through inflateInternal and attaches to root only when
 * attachToRoot is true.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

public abstract class PlainDataBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public PlainDataBinding(Object bindingComponent, View view) {
        super(bindingComponent, view, 0);
    }

    @NonNull
    public static PlainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PlainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PlainDataBinding>inflateInternal(inflater, R.layout.loading_messages_item, root, attachToRoot, component);
    }
}
