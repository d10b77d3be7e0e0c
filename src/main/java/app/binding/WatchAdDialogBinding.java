/*
 * View-binding holder for a ConstraintLayout root and one DuaButton; the constructor stores both
 * views and getRoot returns the root.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class WatchAdDialogBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final DuaButton button;

    public WatchAdDialogBinding(@NonNull ConstraintLayout root, @NonNull DuaButton button) {
        this.root = root;
        this.button = button;
    }

    /**
     * The root is exposed as a plain View to satisfy ViewBinding.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
