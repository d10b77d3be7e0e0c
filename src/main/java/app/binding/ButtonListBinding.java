/*
 * Abstract data binding for the fragment_show_login_info_bottomsheet layout that exposes its
 * submit Button and item RecyclerView as final fields. Its static factories either inflate that
 * layout through ViewDataBinding.inflateInternal or bind a view that is already inflated. The
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent() and delegate
 * to the deprecated overloads, which do the work.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import com.galleren.android.R;

public abstract class ButtonListBinding extends ViewDataBinding {

    public static final int DEFAULT_STATE = 0;
    @NonNull
    public final Button submitButton;
    @NonNull
    public final RecyclerView itemList;

    public ButtonListBinding(Object _bindingComponent, View _root
            , Button submitButton
            , RecyclerView itemList
    ) {
        // The 0 tells ViewDataBinding that this binding observes no local fields, so nothing here
        // registers change listeners.
        super(_bindingComponent, _root, 0);
        this.submitButton = submitButton;
        this.itemList = itemList;
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id decides which binding implementation the data binding runtime builds and
        // returns.
        return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.fragment_show_login_info_bottomsheet, root,
                attachToRoot, component);
    }

    @NonNull
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ButtonListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false are passed, so the root gets no parent layout params and stays
        // detached until the caller adds it.
        return ViewDataBinding.<ButtonListBinding>inflateInternal(inflater, R.layout.fragment_show_login_info_bottomsheet, null,
                false, component);
    }

    public static ButtonListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ButtonListBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps the existing view instead of inflating. The cast fails if the runtime returns a
        // binding of another type for this view.
        return (ButtonListBinding)bind(component, view, R.layout.fragment_show_login_info_bottomsheet);
    }
}
