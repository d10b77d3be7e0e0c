package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root ConstraintLayout and a nested one. Both share a type, so passing them swapped
 * compiles without error.
 */
public final class TwoContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    public TwoContainerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
                               @NonNull AppCompatImageView icon) {
        this.rootView = root;
        this.contentLayout = content;
        this.iconImage = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
