package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;

/**
 * View binding for a single text-entry form: a label, an EditText with its TextInputLayout, and a
 * submit button.
 */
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
     * The button and label come before the input pair, unlike the field order. Arguments must be
     * matched by position.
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

}
