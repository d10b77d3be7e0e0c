/*
 * Base data binding for a layout that holds a RecyclerView and a TextView. The inflate methods
 * hand the work to ViewDataBinding.inflateInternal, which returns the concrete subclass the data
 * binding library registers for that layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class EmptyListBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView emptyText;

    static {
        DEFAULT_VALUE = 0;
    }

    public EmptyListBinding(Object _bindingComponent, View _root, RecyclerView recycler, TextView emptyText) {
        // Zero local fields means this binding tracks no observable fields.
        super(_bindingComponent, _root, 0);
        this.recycler = recycler;
        this.emptyText = emptyText;
    }

    @NonNull
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil, which is null
        // unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static EmptyListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the layout resource named here and binds it in one call; attachToRoot is passed
        // straight through.
        return ViewDataBinding.<EmptyListBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_profile_progress, root, attachToRoot, component);
    }

}
