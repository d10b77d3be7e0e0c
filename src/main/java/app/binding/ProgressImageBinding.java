package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Holds direct references to one layout's views. There are no binding expressions, so nothing here
 * is ever rebound.
 */
public final class ProgressImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    /**
     * Avatar and icon are both ImageViews, so swapping those arguments still compiles.
     */
    public ProgressImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
                                @NonNull ProgressBar spinner, @NonNull ImageView icon,
                                @NonNull TextView text) {
        this.rootView = root;
        this.avatarImage = avatar;
        this.loadingBar = spinner;
        this.iconImage = icon;
        this.messageText = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
