/*
 * Abstract data-binding holder for notification_settings_fragment whose only exposed child is a
 * RecyclerView named contentLayout. The three-argument inflate supplies DataBindingUtil's default
 * component. The deprecated overload hands the layout id to ViewDataBinding.inflateInternal and
 * attaches to root only when attachToRoot is true.
 */
package app.binding;

import android.view.View;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import com.galleren.android.R;

public abstract class RecyclerBaseBinding extends ViewDataBinding {

    public static final int ZERO = 0;

    public @NonNull
    final RecyclerView contentLayout;

    public RecyclerBaseBinding(Object _bindingComponent, View _root
        , RecyclerView contentLayout
        ) {
        // The count 0 means no local observable fields, so the library registers no field
        // listeners.
        super(_bindingComponent, _root, 0);
        this.contentLayout = contentLayout;
    }

    @NonNull
    public static RecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static RecyclerBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<RecyclerBaseBinding>inflateInternal(inflater, R.layout.notification_settings_fragment, root, attachToRoot, component);
    }
}
