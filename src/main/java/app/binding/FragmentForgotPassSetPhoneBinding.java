/*
 * Inflates or wraps a phone-number entry layout and exposes its views as final fields for a screen
 * to wire up. The inflate overloads build the view tree and hand it to bind. bind looks up every
 * required child by id in a fixed order and only then calls the constructor. If any child is
 * absent, bind throws a NullPointerException naming that id, so bind never returns a partly filled
 * binding.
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
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

/**
 * Holds the views of a phone-number entry layout, with a country picker, an input field and a
 * submit button.
 */
public final class FragmentForgotPassSetPhoneBinding implements ViewBinding {
    @NonNull
    public final DuaButton submitButton;

    @NonNull
    public final CountryCodePicker countryPicker;

    @NonNull
    public final TextView hintText;

    /**
     * The outer layout returned by getRoot; bind fills it by casting the view it was given, while
     * phoneRow is a nested layout found by its own id.
     */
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
    public FragmentForgotPassSetPhoneBinding(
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


    @NonNull
    public static FragmentForgotPassSetPhoneBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent and no attach, the root is inflated without parent-derived layout
        // params and is left for the caller to add to a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentForgotPassSetPhoneBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build matching layout params; attaching
        // stays false here and is done by the next step, so parent must be non-null whenever
        // attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_forgot_pass_set_phone, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentForgotPassSetPhoneBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // Each step stores the id before its lookup, so a break leaves id naming the first view,
        // in this order, that was not found. For example, if submitButton and countryPicker exist
        // but hintText does not, id holds R.id.hintText when the block exits.
        missingId: {
            id = R.id.submitButton;
            DuaButton submitButton = ViewBindings.findChildViewById(rootView, id);
            if (submitButton == null) {
                break missingId;
            }
            id = R.id.countryPicker;
            CountryCodePicker countryPicker = ViewBindings.findChildViewById(rootView, id);
            if (countryPicker == null) {
                break missingId;
            }
            id = R.id.hintText;
            TextView hintText = ViewBindings.findChildViewById(rootView, id);
            if (hintText == null) {
                break missingId;
            }
            id = R.id.phoneRow;
            ConstraintLayout phoneRow = ViewBindings.findChildViewById(rootView, id);
            if (phoneRow == null) {
                break missingId;
            }
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }
            id = R.id.phoneInput;
            EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
            if (phoneInput == null) {
                break missingId;
            }
            // The cast requires the bound view itself to be a ConstraintLayout; any other root
            // type fails here with a ClassCastException, not the missing-view error.
            return new FragmentForgotPassSetPhoneBinding((ConstraintLayout) rootView, submitButton, countryPicker,
                    hintText, phoneRow, divider, phoneInput);
        }
        // Reached only through a break; getResourceName turns the numeric id into its resource
        // name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
