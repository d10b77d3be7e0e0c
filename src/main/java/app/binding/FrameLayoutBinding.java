package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Abstract base that exposes the layout's FrameLayout.
 */
public abstract class FrameLayoutBinding extends ViewDataBinding {
    public static final int UNSET = 0; // 0x0
    @NonNull
    public final FrameLayout frameLayout;

    public FrameLayoutBinding(Object _bindingComponent, View _root
        , FrameLayout frameLayout
    ) {
        // Zero local fields, so no observables are tracked.
        super(_bindingComponent, _root, 0);
        this.frameLayout = frameLayout;
    }
}
