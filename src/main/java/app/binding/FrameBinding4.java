package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose layout is a bare FrameLayout that getRoot returns.
 */
public final class FrameBinding4 implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public FrameBinding4(@NonNull FrameLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
