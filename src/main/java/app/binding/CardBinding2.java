package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a card. root and container are separate ConstraintLayout fields, and getRoot
 * returns root, never container.
 */
public final class CardBinding2 implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView subtitle;

    public CardBinding2(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull ImageView image, @NonNull TextView title, @NonNull ImageButton closeButton,
            @NonNull TextView subtitle) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.title = title;
        this.closeButton = closeButton;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
