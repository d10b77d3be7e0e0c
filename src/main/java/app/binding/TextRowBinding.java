/*
 * View-binding holder that pairs a ConstraintLayout root with one TextView; it stores both and
 * returns the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TextRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final TextView text;

    public TextRowBinding(@NonNull ConstraintLayout root, @NonNull TextView text) {
        this.root = root;
        this.text = text;
    }

    /**
     * Hands back the ConstraintLayout as a plain View for the ViewBinding interface.
     */
    @Override
    @NonNull
    public View getRoot() {
        return root;
    }
}
