package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Exposes only the root layout; there are no child view fields or bound data.
 */
public final class RootLayoutBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    public RootLayoutBinding2(@NonNull ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
