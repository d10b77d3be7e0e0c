/*
 * Holds a button and three text views from one ConstraintLayout-rooted layout, all passed in
 * through the constructor and kept as final fields, with getRoot returning the layout. There is no
 * inflate or bind here, so callers must find the views themselves.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ButtonTextsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final Button actionButton;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * Arguments come in title, subtitle, detail order, which differs from the field order, so pass
     * them by position with care.
     */
    public ButtonTextsBinding(@NonNull ConstraintLayout rootLayout, @NonNull Button actionButton,
                              @NonNull TextView titleText, @NonNull TextView subtitleText,
                              @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.detailText = detailText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
