/*
 * Plain holder for a button inside a ConstraintLayout root, with getRoot returning that root. It
 * has no inflate or bind of its own, so callers must build it from views they have already found.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ButtonOnlyBinding implements ViewBinding {
    @NonNull
    public final DuaButton button;
    @NonNull
    public final ConstraintLayout rootView;

    public ButtonOnlyBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DuaButton duaButton) {
        this.rootView = constraintLayout;
        this.button = duaButton;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
