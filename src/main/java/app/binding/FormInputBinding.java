/*
 * Binds the form_input layout. inflate creates the view tree, bind finds a DuaButton, a label, an
 * EditText and a TextInputLayout by id, and the constructor stores them with the root
 * ConstraintLayout. Each inflate path ends in bind, so any missing id fails at once with a
 * NullPointerException that names it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;

public final class FormInputBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final EditText inputField;

    @NonNull
    public final TextInputLayout inputLayout;

    @NonNull
    public final DuaButton submitButton;

    @NonNull
    public final TextView labelText;

    /**
     * The argument order (root, button, label, input, input layout) differs from the field order.
     */
    public FormInputBinding(@NonNull ConstraintLayout rootLayout, @NonNull DuaButton submitButton,
                            @NonNull TextView labelText, @NonNull EditText inputField,
                            @NonNull TextInputLayout inputLayout) {
        this.rootLayout = rootLayout;
        this.submitButton = submitButton;
        this.labelText = labelText;
        this.inputField = inputField;
        this.inputLayout = inputLayout;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }


    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root is inflated without parent layout params and stays
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent only lets the inflater build layout params, and attaching happens below.
        // attachToParent with a null parent throws a NullPointerException at addView.
        View root = inflater.inflate(R.layout.form_input, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FormInputBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is set before every lookup, so leaving the block keeps the id that failed; if
        // inputField is missing, submitButton and labelText were found and the message names
        // inputField.
        missingId: {
            id = R.id.submitButton;
            DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }
            id = R.id.inputField;
            EditText inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or the cast throws ClassCastException.
            return new FormInputBinding((ConstraintLayout) rootView, submitButton, labelText, inputField,
                    inputLayout);
        }
        // Runs only after a break; converts the failing id to its resource name for the error
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
