package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * Holds a root ConstraintLayout and its single button. getRoot returns the layout, not the button.
 */
public final class ActionButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final DuaButton actionButton;

    public ActionButtonBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button) {
        this.rootView = root;
        this.actionButton = button;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
