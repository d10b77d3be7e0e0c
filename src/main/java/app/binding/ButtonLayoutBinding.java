/*
 * Holds typed references for a layout whose root is a ConstraintLayout, keeping only its button.
 * bind checks for four views beneath the root in a fixed order: an icon ImageView, two TextViews,
 * then the button. If one is absent it throws NullPointerException naming that id; the icon and
 * text views are checked but not stored.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

public final class ButtonLayoutBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final Button button;

    public ButtonLayoutBinding(@NonNull Button button2, @NonNull ConstraintLayout constraintLayout) {
        this.rootView = constraintLayout;
        this.button = button2;
    }

    @NonNull
    public static ButtonLayoutBinding bind(@NonNull View view) {
        // i is reassigned before each lookup, so when a lookup returns null it still holds the id
        // that failed, and the exception message can name it.
        int i = R.id.icon;
        if ((ImageView) ViewBindings.findChildViewById(view, R.id.icon) != null) {
            i = 2131429334;
            if ((TextView) ViewBindings.findChildViewById(view, 2131429334) != null) {
                i = 2131429336;
                if ((TextView) ViewBindings.findChildViewById(view, 2131429336) != null) {
                    i = 2131430041;
                    Button button = (Button) ViewBindings.findChildViewById(view, 2131430041);
                    if (button != null) {
                        // The root is cast without a check, so a root that is not a
                        // ConstraintLayout fails here with ClassCastException rather than with the
                        // missing-view error.
                        return new ButtonLayoutBinding(button, (ConstraintLayout) view);
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
