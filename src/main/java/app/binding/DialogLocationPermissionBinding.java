/*
 * Gathers a constraint layout and four of its views into typed fields. It has no inflate or bind,
 * so whoever creates it must find the views and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds a card's icon, title, subtitle and action button under one constraint layout; nothing is
 * bound or rebound.
 */
public final class DialogLocationPermissionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DuaButton actionButton;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    /**
     * subtitle and title are both TextViews, so passing them in swapped order still compiles.
     */
    public DialogLocationPermissionBinding(@NonNull ConstraintLayout rootView,
            @NonNull DuaButton actionButton, @NonNull TextView subtitle, @NonNull ImageView icon,
            @NonNull TextView title) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.subtitle = subtitle;
        this.icon = icon;
        this.title = title;
    }

    /**
     * The return type is View, so using the root as a ConstraintLayout needs the public field or a
     * cast.
     */
    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
