package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for an icon, a text and a button. It has references only, with no data binding or
 * dirty tracking.
 */
public final class IconTextButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView text;

    @NonNull
    public final Button button;

    public IconTextButtonBinding(@NonNull ConstraintLayout root, @NonNull ImageView icon,
            @NonNull TextView text, @NonNull Button button) {
        this.root = root;
        this.icon = icon;
        this.text = text;
        this.button = button;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
