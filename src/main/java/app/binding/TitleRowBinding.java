/*
 * Holds a title row: an outer ConstraintLayout root, an inner ConstraintLayout container and the
 * title TextView. It is built only by its constructor, and getRoot returns root, not container.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView titleText;

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public final ConstraintLayout container;

    /**
     * root and container share a type, so swapping them compiles.
     */
    public TitleRowBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull TextView textView) {
        this.root = root;
        this.container = container;
        this.titleText = textView;
    }

}
