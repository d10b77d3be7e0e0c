/*
 * View-binding holder for a ConstraintLayout that contains a footer layout and two nested
 * bindings. headerButton and toggleButton are binding objects rather than views, so their child
 * views are reached through those objects. The constructor only stores what it is given.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class NestedLayoutBinding implements ViewBinding {
    // root view
    @NonNull
    public final ConstraintLayout root;

    // children
    @NonNull
    public final DualLayoutButtonBinding headerButton;

    @NonNull
    public final ConstraintLayout footerLayout;

    @NonNull
    public final ContainerBinding3 toggleButton;

    // constructor
    public NestedLayoutBinding(
            @NonNull ConstraintLayout root,
            @NonNull DualLayoutButtonBinding headerButton,
            @NonNull ContainerBinding3 toggleButton,
            @NonNull ConstraintLayout footerLayout) {
        this.root = root;
        this.headerButton = headerButton;
        this.toggleButton = toggleButton;
        this.footerLayout = footerLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the outer ConstraintLayout, not the root of either nested binding.
        return this.root;
    }
}
