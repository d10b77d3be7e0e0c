package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for three text views under a constraint layout root. It holds references only and
 * sets no text.
 */
public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ThreeTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
                            @NonNull TextView subtitleText, @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.detailText = titleText;
        this.titleText = subtitleText;
        this.subtitleText = detailText;
    }

    /**
     * Returns the layout root to attach to a parent or content view.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
