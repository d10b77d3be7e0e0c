package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Holds the views of a phone-number entry layout, with a country picker, an input field and a
 * submit button.
 */
public final class PhoneInputBinding2 implements ViewBinding {
    @NonNull
    public final DuaButton submitButton;

    @NonNull
    public final CountryCodePicker countryPicker;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final View divider;

    @NonNull
    public final EditText phoneInput;

    @NonNull
    public final ConstraintLayout phoneRow;

    /**
     * root comes first and phoneRow fifth, and both are ConstraintLayout, so swapping them
     * compiles. The assignment order below differs from the parameters and has no effect.
     */
    public PhoneInputBinding2(
            @NonNull ConstraintLayout root,
            @NonNull DuaButton submitButton,
            @NonNull CountryCodePicker countryPicker,
            @NonNull TextView hintText,
            @NonNull ConstraintLayout phoneRow,
            @NonNull View divider,
            @NonNull EditText phoneInput) {

        this.submitButton = submitButton;
        this.countryPicker = countryPicker;
        this.hintText = hintText;
        this.root = root;
        this.divider = divider;
        this.phoneInput = phoneInput;
        this.phoneRow = phoneRow;
    }

    /**
     * Returns the outer layout, not phoneRow.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

}
