package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * The field names do not match the constructor parameters. Each row and its button are stored
 * under the names below.
 */
public final class MultiRowLayoutBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    /**
     * This root is the first row, a child view; getRoot returns rootView, which is a different
     * view.
     */
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ImageView closeBtn;
    @NonNull
    public final ConstraintLayout settingsBtn;
    @NonNull
    public final ImageView profileBtn;
    @NonNull
    public final ConstraintLayout speed;
    @NonNull
    public final ImageView speedIcon;
    @NonNull
    public final View separator;

    public MultiRowLayoutBinding(@NonNull ConstraintLayout rootLayout,
            @NonNull ConstraintLayout firstRow, @NonNull ImageView firstButton,
            @NonNull ConstraintLayout secondRow, @NonNull ImageView secondButton,
            @NonNull ConstraintLayout thirdRow, @NonNull ImageView thirdButton,
            @NonNull View separator) {
        this.rootView = rootLayout;
        this.root = firstRow;
        this.closeBtn = firstButton;
        this.settingsBtn = secondRow;
        this.profileBtn = secondButton;
        this.speed = thirdRow;
        this.speedIcon = thirdButton;
        this.separator = separator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
