package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.galleren.android.views.SquarePinField;

/**
 * View holder for the PIN screen. It keeps references only and binds no data, so the views are
 * updated by the caller.
 */
public final class PinVerificationBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DuaButton button;

    @NonNull
    public final TextView title;

    @NonNull
    public final TextView subtitle;

    @NonNull
    public final SquarePinField pinField;

    @NonNull
    public final TextView message;

    public PinVerificationBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button,
            @NonNull TextView title, @NonNull TextView subtitle, @NonNull SquarePinField pinField,
            @NonNull TextView message) {
        this.root = root;
        this.button = button;
        this.title = title;
        this.subtitle = subtitle;
        this.pinField = pinField;
        this.message = message;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
