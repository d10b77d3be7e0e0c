package app.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views of one row. root and container are separate ConstraintLayouts, and getRoot
 * returns root.
 */
public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView badgeText;



    /**
     * root and container are both ConstraintLayout, and label and badgeText are both TextView.
     * Swapping either pair compiles silently, so argument position alone decides which field gets
     * which view.
     */
    public ItemRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull ImageButton menuButton,
            @NonNull TextView badgeText) {

        this.container = container;
        this.badgeText = badgeText;
        this.icon = icon;
        this.label = label;
        this.menuButton = menuButton;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

}
