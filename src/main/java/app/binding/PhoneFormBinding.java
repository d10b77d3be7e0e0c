package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * View binding for a scrollable form with a country code picker, phone, code and email inputs, a
 * gender choice and a progress bar. getRoot returns the ScrollView, not formLayout.
 */
public final class PhoneFormBinding implements ViewBinding {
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

    @NonNull
    public final ConstraintLayout formLayout;

    @NonNull
    public final Button nextButton;

    @NonNull
    public final EditText emailInput;

    @NonNull
    public final CountryCodePicker countryPicker;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView phoneLabel;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final EditText phoneInput;

    /**
     * Fourteen required views, ordered differently from the fields. There are three EditTexts and
     * three TextViews, so a swapped argument compiles silently.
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

    /**
     * The scroll view is outermost, so attaching it keeps the whole form scrollable.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.scrollRoot;
    }

}
