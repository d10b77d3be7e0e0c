package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

/**
 * The root is a MaterialCardView. The overlay is a nested binding of an included layout, so its
 * views are reached through overlayBinding.
 */
public final class CardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final ButtonBarBinding overlayBinding;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Title and subtitle are both TextViews, so swapping those arguments compiles without error.
     */
    public CardBinding(@NonNull MaterialCardView card, @NonNull FrameLayout container,
                       @NonNull TextView title, @NonNull ImageView image,
                       @NonNull ButtonBarBinding overlay, @NonNull AppCompatImageView icon,
                       @NonNull TextView subtitle) {
        this.rootView = card;
        this.imageContainer = container;
        this.titleText = title;
        this.imageView = image;
        this.overlayBinding = overlay;
        this.iconImage = icon;
        this.subtitleText = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
