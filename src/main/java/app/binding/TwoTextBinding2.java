package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds a root with a title and subtitle. Both are TextViews, so swapping the two constructor
 * arguments compiles without error.
 */
public final class TwoTextBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public TwoTextBinding2(@NonNull ConstraintLayout root, @NonNull TextView title,
                           @NonNull TextView subtitle) {
        this.rootView = root;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
