/*
 * Typed view holder for the button_label layout, holding a button and a label inside a
 * ConstraintLayout root. inflate creates the layout and hands its root to bind, which finds each
 * child by id and either builds the holder or throws naming the id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

public final class ButtonLabelBinding implements ViewBinding {
    @NonNull
    public final DuaButton button;
    @NonNull
    public final TextView label;
    @NonNull
    public final ConstraintLayout rootView;

    public ButtonLabelBinding(@NonNull ConstraintLayout constraintLayout, @NonNull DuaButton duaButton, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.button = duaButton;
        this.label = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the layout attributes on the root element of the layout file are not
        // applied to the inflated root.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonLabelBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating against the parent with attach false gives the root layout params that suit
        // that parent, and addView below attaches it only on request. A true flag with a null
        // parent throws at addView.
        View root = inflater.inflate(R.layout.button_label, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonLabelBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            id = R.id.button;
            DuaButton button = ViewBindings.findChildViewById(rootView, id);
            if (button == null) {
                break missingId;
            }
            id = R.id.label;
            TextView label = ViewBindings.findChildViewById(rootView, id);
            if (label == null) {
                break missingId;
            }
            // The cast assumes the layout root is a ConstraintLayout; any other root type throws
            // ClassCastException here.
            return new ButtonLabelBinding((ConstraintLayout) rootView, button, label);
        }
        // id still holds the id whose lookup failed, because each step sets it before searching;
        // for example, a missing label reports the label's resource name and not the button's.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
