package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * View binding for a form inside a ScrollView with a country code picker, two text inputs, three
 * labels and a submit button.
 */
public final class CountryCodeFormBinding implements ViewBinding {
    public final ScrollView rootView;


    public final ConstraintLayout container;


    public final CountryCodePicker countryPicker;


    public final EditText input1;

    public final EditText input2;


    public final TextInputLayout inputLayout;


    public final TextView label1;


    public final TextView label2;


    public final TextView label3;


    public final DuaButton submitButton;


    public final View divider;


    public final ScrollView scrollView;

    /**
     * Arguments follow layout order. The first ScrollView becomes rootView and the last becomes
     * scrollView. The 6th argument is input1 and the 11th is input2.
     */
    public CountryCodeFormBinding(@NonNull ScrollView scrollView, @NonNull CountryCodePicker countryCodePicker, @NonNull TextView textView, @NonNull DuaButton duaButton, @NonNull TextView textView2, @NonNull EditText editText, @NonNull TextInputLayout textInputLayout, @NonNull TextView textView3, @NonNull ConstraintLayout constraintLayout, @NonNull View view, @NonNull EditText editText2, @NonNull ScrollView scrollView2) {
        this.rootView = scrollView;
        this.countryPicker = countryCodePicker;
        this.label1 = textView;
        this.submitButton = duaButton;
        this.label2 = textView2;
        this.input1 = editText;
        this.inputLayout = textInputLayout;
        this.label3 = textView3;
        this.container = constraintLayout;
        this.divider = view;
        this.input2 = editText2;
        this.scrollView = scrollView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
