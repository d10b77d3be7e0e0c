/*
 * Keeps ten views of an action bar layout, the root included, all handed in by whoever built them.
 * It exposes the ConstraintLayout root through getRoot as the ViewBinding contract asks. Nothing
 * here inflates or finds views; construction only stores references.
 */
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
    public final ImageView premiumTextBanner;

    @NonNull
    public final FrameLayout premiumBanner;

    @NonNull
    public final MaterialCardView buttonBottomRight;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final AppCompatImageView pointerBottomRight;

    @NonNull
    public final ConstraintLayout msgReact;

    @NonNull
    public final TextView premiumBottomTextBanner;

    @NonNull
    public final AppCompatImageView featuredTag;

    /**
     * Arguments are positional and several share a type: two MaterialCardViews, three
     * ConstraintLayouts counting the root, and two AppCompatImageViews. Swapping two of one type
     * still compiles but puts the wrong view in each field.
     */
    public ActionBarLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView actionButton,
            @NonNull ImageView premiumTextBanner, @NonNull FrameLayout premiumBanner, @NonNull MaterialCardView buttonBottomRight,
            @NonNull ConstraintLayout container, @NonNull AppCompatImageView pointerBottomRight,
            @NonNull ConstraintLayout msgReact, @NonNull TextView premiumBottomTextBanner,
            @NonNull AppCompatImageView featuredTag) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.premiumTextBanner = premiumTextBanner;
        this.premiumBanner = premiumBanner;
        this.buttonBottomRight = buttonBottomRight;
        this.container = container;
        this.pointerBottomRight = pointerBottomRight;
        this.msgReact = msgReact;
        this.premiumBottomTextBanner = premiumBottomTextBanner;
        this.featuredTag = featuredTag;
    }

    @Override
    @NonNull
    public View getRoot() {
        // Returns the stored rootView reference itself, which is the view a host attaches or sets
        // as content.
        return this.rootView;
    }
}
