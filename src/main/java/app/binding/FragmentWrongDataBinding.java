/*
 * Binds the wrong-data layout's seven required child views and its ConstraintLayout root into one
 * immutable holder. inflate creates the layout and hands the root to bind. bind looks up each
 * child by id in a fixed order and stops at the first missing one, throwing a NullPointerException
 * that names that id. Only a binding with every view present is ever returned.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;

/**
 * View binding of the wrong-data screen of a disabled profile: the name field, the two gender
 * cards, the birthday picker, the expandable guidelines and the save button.
 */
public final class FragmentWrongDataBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText nameEditText;

    @NonNull
    public final MaterialCardView manCard;

    @NonNull
    public final MaterialCardView womanCard;

    @NonNull
    public final DatePicker birthdayPicker;

    @NonNull
    public final ConstraintLayout guidelinesContainer;

    @NonNull
    public final ImageView expandArrow;

    @NonNull
    public final DuaButton saveButton;

    public FragmentWrongDataBinding(@NonNull ConstraintLayout rootView, @NonNull EditText nameEditText,
            @NonNull MaterialCardView manCard, @NonNull MaterialCardView womanCard,
            @NonNull DatePicker birthdayPicker, @NonNull ConstraintLayout guidelinesContainer,
            @NonNull ImageView expandArrow, @NonNull DuaButton saveButton) {
        this.rootView = rootView;
        this.nameEditText = nameEditText;
        this.manCard = manCard;
        this.womanCard = womanCard;
        this.birthdayPicker = birthdayPicker;
        this.guidelinesContainer = guidelinesContainer;
        this.expandArrow = expandArrow;
        this.saveButton = saveButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentWrongDataBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent means no parent layout parameters are applied to the root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentWrongDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates with attach false, so the parent only supplies layout parameters. Adding
        // the view happens separately below.
        View root = inflater.inflate(R.layout.fragment_wrong_data, parent, false);
        if (attachToParent) {
            // With attachToParent true and a null parent, this throws NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentWrongDataBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup. Breaking out of this block therefore leaves id
        // naming the view that was not found.
        missingId: {
            id = R.id.nameEditText;
            EditText nameEditText = ViewBindings.findChildViewById(rootView, id);
            if (nameEditText == null) {
                break missingId;
            }

            id = R.id.manCard;
            MaterialCardView manCard = ViewBindings.findChildViewById(rootView, id);
            if (manCard == null) {
                break missingId;
            }

            id = R.id.womanCard;
            MaterialCardView womanCard = ViewBindings.findChildViewById(rootView, id);
            if (womanCard == null) {
                break missingId;
            }

            id = R.id.birthdayPicker;
            DatePicker birthdayPicker = ViewBindings.findChildViewById(rootView, id);
            if (birthdayPicker == null) {
                break missingId;
            }

            id = R.id.guidelinesContainer;
            ConstraintLayout guidelinesContainer = ViewBindings.findChildViewById(rootView, id);
            if (guidelinesContainer == null) {
                break missingId;
            }

            id = R.id.expandArrow;
            ImageView expandArrow = ViewBindings.findChildViewById(rootView, id);
            if (expandArrow == null) {
                break missingId;
            }

            id = R.id.saveButton;
            DuaButton saveButton = ViewBindings.findChildViewById(rootView, id);
            if (saveButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new FragmentWrongDataBinding((ConstraintLayout) rootView, nameEditText, manCard, womanCard,
                    birthdayPicker, guidelinesContainer, expandArrow, saveButton);
        }
        // Example: if manCard is missing, id is R.id.manCard and the message ends with the full
        // resource name in package:id/manCard form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
