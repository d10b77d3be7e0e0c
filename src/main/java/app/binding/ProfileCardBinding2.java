package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the card's views found by the caller; it binds no data and never rebinds.
 */
public final class ProfileCardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView badge;

    public ProfileCardBinding2(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.badge = badge;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout is the card's top-level view.
        return rootView;
    }

}
