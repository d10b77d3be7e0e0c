/*
 * Holds a ConstraintLayout root and four buttons for view binding. The constructor stores the five
 * views it receives without any lookup or checks, so the caller must pass the buttons in the
 * first-to-fourth order it expects. getRoot returns the layout for the host to attach.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class FourButtonBinding implements ViewBinding {
    // root
    @NonNull
    public final ConstraintLayout root;

    // fields
    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final Button fourthButton;

    public FourButtonBinding(
            @NonNull ConstraintLayout root,
            @NonNull Button firstButton,
            @NonNull Button secondButton,
            @NonNull Button thirdButton,
            @NonNull Button fourthButton) {
        this.root = root;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        // Returns the same ConstraintLayout passed as the first constructor argument.
        return this.root;
    }
}
