package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a card with an icon, title, subtitle and action button under a constraint
 * layout root.
 */
public final class CardActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final DuaButton actionButton;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    /**
     * Both text views share a type, so title must stay before subtitle when passing arguments.
     */
    public CardActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull DuaButton actionButton,
                             @NonNull TextView titleText, @NonNull ImageView iconImage,
                             @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleText = titleText;
        this.iconImage = iconImage;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
