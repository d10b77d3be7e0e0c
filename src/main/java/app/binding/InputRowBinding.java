package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder exposing only the root layout and the EditText named input.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public InputRowBinding(@NonNull ConstraintLayout root, @NonNull TextView textView, @NonNull EditText editText) {
        this.root = root;
        // The editText argument becomes input.
        this.input = editText;
    }

    @NonNull
    public final EditText input;

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }
}
