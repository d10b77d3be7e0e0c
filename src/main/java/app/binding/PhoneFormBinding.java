/*
 * Binds the phone_form layout, whose root is a ScrollView. inflate builds the tree, bind finds
 * thirteen required children by id, and the constructor stores them with the root. The children
 * include a country code picker, phone, code and email inputs, a gender RadioGroup, a progress bar
 * and a next button. Any missing id stops creation with a NullPointerException that names it, so a
 * layout change that drops one of these views fails when the binding is made rather than later.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class PhoneFormBinding implements ViewBinding {
    /**
     * The root view: getRoot returns it, and bind requires the inflated root to be a ScrollView.
     */
    @NonNull
    public final ScrollView scrollRoot;

    @NonNull
    public final RadioGroup genderGroup;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final EditText codeInput;

    @NonNull
    public final TextInputLayout codeLayout;

    @NonNull
    public final TextView hintText;

    /**
     * A nested ConstraintLayout found by id inside the scroll view, not the root.
     */
    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final CountryCodePicker countryPicker;

    /**
     * Typed as a plain View, so a view of any type with this id satisfies bind.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final EditText phoneInput;

    /**
     * Arguments follow the lookup order in bind, not the field order. With three EditTexts and
     * three TextViews among them, swapping two of the same type still compiles but mixes up the
     * fields.
     */
    public PhoneFormBinding(@NonNull ScrollView scrollRoot,
                            @NonNull CountryCodePicker countryPicker,
                            @NonNull Button nextButton, @NonNull EditText phoneInput,
                            @NonNull TextView phoneLabel, @NonNull EditText codeInput,
                            @NonNull TextInputLayout codeLayout, @NonNull TextView infoText,
                            @NonNull ConstraintLayout formLayout, @NonNull View divider,
                            @NonNull TextView hintText, @NonNull EditText emailInput,
                            @NonNull ProgressBar progressBar, @NonNull RadioGroup genderGroup) {
        this.scrollRoot = scrollRoot;
        this.countryPicker = countryPicker;
        this.nextButton = nextButton;
        this.phoneInput = phoneInput;
        this.phoneLabel = phoneLabel;
        this.codeInput = codeInput;
        this.codeLayout = codeLayout;
        this.infoText = infoText;
        this.formLayout = formLayout;
        this.divider = divider;
        this.hintText = hintText;
        this.emailInput = emailInput;
        this.progressBar = progressBar;
        this.genderGroup = genderGroup;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.scrollRoot;
    }


    @NonNull
    public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent, so the root gets no parent layout params and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PhoneFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only for layout params. When attachToParent is true the parent must
        // be non-null, or addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.phone_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PhoneFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // id is written before each lookup, so leaving the block keeps the failed id; if codeInput
        // is missing, the four views before it were found and the later ones are never searched.
        missingId: {
            id = R.id.countryPicker;
            CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
            if (countryPicker == null) {
                break missingId;
            }
            id = R.id.nextButton;
            Button nextButton = ViewBindings.findChildViewById(rootView, id);
            if (nextButton == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            id = R.id.phoneLabel;
            TextView phoneLabel = ViewBindings.findChildViewById(rootView, id);
            if (phoneLabel == null) {
                break missingId;
            }
            id = R.id.codeInput;
            EditText codeInput = ViewBindings.findChildViewById(rootView, id);
            if (codeInput == null) {
                break missingId;
            }
            id = R.id.codeLayout;
            TextInputLayout codeLayout = ViewBindings.findChildViewById(rootView, id);
            if (codeLayout == null) {
                break missingId;
            }
            id = R.id.infoText;
            TextView infoText = ViewBindings.findChildViewById(rootView, id);
            if (infoText == null) {
                break missingId;
            }
            id = R.id.formLayout;
            ConstraintLayout formLayout = ViewBindings.findChildViewById(rootView, id);
            if (formLayout == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.emailInput;
            EditText emailInput = ViewBindings.findChildViewById(rootView, id);
            if (emailInput == null) {
                break missingId;
            }
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.genderGroup;
            // The last lookup; reaching the return below means all thirteen children were found.
            RadioGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
            if (genderGroup == null) {
                break missingId;
            }
            // The cast fails with ClassCastException if the root is not a ScrollView.
            return new PhoneFormBinding((ScrollView) rootView, countryPicker, nextButton, phoneInput,
                    phoneLabel, codeInput, codeLayout, infoText, formLayout, divider, hintText, emailInput,
                    progressBar, genderGroup);
        }
        // Reached only after a break; the failing id becomes its resource name in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
