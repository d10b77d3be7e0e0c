/*
 * Typed access to the views of the country_code_form layout, whose root is a ScrollView. inflate
 * builds the layout, optionally attaches it to a parent, and passes the root to bind. bind looks
 * up each required view beneath the root in a fixed order. It either builds a binding from all of
 * them or throws NullPointerException naming the first id that was not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.textfield.TextInputLayout;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

public final class CountryCodeFormBinding implements ViewBinding {
    /**
     * The inflated root itself; the scrollView field below is a second ScrollView found beneath
     * it.
     */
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
     * Arguments follow bind's lookup order rather than the field order, and their names differ
     * from the fields: for example, textView fills label1, view fills divider and editText2 fills
     * input2.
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

    @NonNull
    public static CountryCodeFormBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the inflater has no container to build layout params for the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static CountryCodeFormBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can create matching layout params. Attaching
        // is left to the addView below, so attachToParent true requires a non-null parent.
        View root = inflater.inflate(R.layout.country_code_form, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so if a view is missing, the root is already attached to parent
        // when the exception is thrown.
        return bind(root);
    }

    @NonNull
    public static CountryCodeFormBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A failed lookup breaks out of this block with id still set to that lookup, and the code
        // after the block uses id to name it. A full pass returns from inside the block instead.
        missingId: {
            id = R.id.countryPicker;
            // findChildViewById searches beneath the root, and its generic result is cast to the
            // type of the local variable. A view of the wrong class under this id therefore throws
            // ClassCastException rather than the missing-view error.
            CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
            if (countryPicker == null) {
                break missingId;
            }
            id = R.id.label1;
            TextView label1 = ViewBindings.findChildViewById(rootView, id);
            if (label1 == null) {
                break missingId;
            }
            id = R.id.submitButton;
            DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.label2;
            TextView label2 = ViewBindings.findChildViewById(rootView, id);
            if (label2 == null) {
                break missingId;
            }
            id = R.id.input1;
            EditText input1 = ViewBindings.findChildViewById(rootView, id);
            if (input1 == null) {
                break missingId;
            }
            id = R.id.inputLayout;
            TextInputLayout inputLayout = ViewBindings.findChildViewById(rootView, id);
            if (inputLayout == null) {
                break missingId;
            }
            id = R.id.label3;
            TextView label3 = ViewBindings.findChildViewById(rootView, id);
            if (label3 == null) {
                break missingId;
            }
            id = R.id.container;
            ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
            if (container == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.input2;
            EditText input2 = ViewBindings.findChildViewById(rootView, id);
            if (input2 == null) {
                break missingId;
            }
            // This second ScrollView must sit beneath the root ScrollView, because the search does
            // not match the root itself.
            id = R.id.scrollView;
            ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
            if (scrollView == null) {
                break missingId;
            }
            // The root is cast to ScrollView only here, so a root of another type fails after
            // every lookup has succeeded.
            return new CountryCodeFormBinding((ScrollView) rootView, countryPicker, label1, submitButton,
                    label2, input1, inputLayout, label3, container, divider, input2, scrollView);
        }
        // Turns the numeric id into its package:type/entry name for the message; the root's
        // Resources are used only on this failure path.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
