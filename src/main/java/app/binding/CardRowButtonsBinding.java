/*
 * Wraps a ConstraintLayout row that contains two buttons, an image, a title and a separator. Only
 * the root and the separator are kept in fields, so they are the only parts reachable through this
 * object. getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class CardRowButtonsBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final View separator;

    public CardRowButtonsBinding(@NonNull ConstraintLayout root
            , @NonNull DuaButton firstButton, @NonNull View separator
            , @NonNull ImageView image
            , @NonNull DuaButton secondButton, @NonNull TextView title) {
        this.rootView = root;
        this.separator = separator;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
