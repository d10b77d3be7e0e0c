package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the included action bar of the recommended users screen; its owner looks the
 * views up and hands them in.
 */
public final class ActionBarLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialCardView actionButton;

    @NonNull
    public final ImageView image;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final MaterialCardView card;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView icon;

    @NonNull
    public final ConstraintLayout innerLayout;

    @NonNull
    public final TextView label;

    public ActionBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionButton,
            @NonNull ImageView image, @NonNull FrameLayout frame, @NonNull MaterialCardView card,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView icon,
            @NonNull ConstraintLayout innerLayout, @NonNull TextView label) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.image = image;
        this.frame = frame;
        this.card = card;
        this.container = container;
        this.icon = icon;
        this.innerLayout = innerLayout;
        this.label = label;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
