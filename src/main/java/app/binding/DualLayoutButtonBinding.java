/*
 * View-binding holder for a ConstraintLayout root that contains an inner ConstraintLayout
 * container, a TextView and a DuaButton; the constructor only stores the four views it is given.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class DualLayoutButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView text;

    @NonNull
    public final DuaButton button;

    public DualLayoutButtonBinding(@NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container, @NonNull TextView text,
            @NonNull DuaButton button) {
        this.root = root;
        this.container = container;
        this.text = text;
        this.button = button;
    }

    /**
     * Returns root so that code holding only the ViewBinding interface can attach or inspect the
     * inflated hierarchy.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
