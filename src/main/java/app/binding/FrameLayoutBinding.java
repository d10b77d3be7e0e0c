/*
 * Abstract data-binding base for the matches_loading_item layout, holding its FrameLayout. Its
 * static inflate methods create the concrete binding through ViewDataBinding.inflateInternal.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

public abstract class FrameLayoutBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout
    ) {
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }

    /**
     * Convenience form that supplies DataBindingUtil's default component, then delegates to the
     * four-argument inflate.
     */
    @NonNull
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FrameLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true and root is non-null, the inflated view is added to root; the
        // result is typed as this abstract class.
        return ViewDataBinding.<FrameLayoutBinding>inflateInternal(inflater, R.layout.matches_loading_item, root, attachToRoot, component);
    }
}
