/*
 * View-binding holder for a ConstraintLayout root with a DuaButton, a SquarePinField and three
 * TextViews (subtitle, didntReceive and timerTextV). The constructor only stores the six views it
 * is given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.galleren.android.views.SquarePinField;

public final class PinVerificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DuaButton button;

    @NonNull
    public final TextView didntReceive;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final SquarePinField squareField;

    @NonNull
    public final TextView timerTextV;

    public PinVerificationBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button,
            @NonNull TextView didntReceive, @NonNull TextView subtitle, @NonNull SquarePinField squareField,
            @NonNull TextView timerTextV) {
        this.root = root;
        this.button = button;
        this.didntReceive = didntReceive;
        this.subtitle = subtitle;
        this.squareField = squareField;
        this.timerTextV = timerTextV;
    }

    /**
     * Returns root, the same ConstraintLayout passed first to the constructor.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
