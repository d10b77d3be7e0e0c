/*
 * Binds two text views and a DuaButton under a ConstraintLayout root. bind finds firstText,
 * secondText and okButton by id in that order and builds the binding only if all three exist;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;

import com.galleren.android.R;

public final class TwoTextButtonBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final DuaButton okButton;

    @NonNull
    public final TextView firstText;

    /**
     * The root is the third argument, between the texts and the button, so calls must keep that
     * position.
     */
    public TwoTextButtonBinding(@NonNull TextView firstText, @NonNull TextView secondText,
                                @NonNull ConstraintLayout rootLayout, @NonNull DuaButton okButton) {
        this.rootLayout = rootLayout;
        this.okButton = okButton;
        this.firstText = firstText;
        this.secondText = secondText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static TwoTextButtonBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before searching, so a break leaves the failing id; with okButton
        // missing, both texts were found and the message names okButton.
        missingId: {
            id = R.id.firstText;
            TextView firstText = ViewBindings.findChildViewById(rootView, id);
            if (firstText == null) {
                break missingId;
            }

            id = R.id.secondText;
            TextView secondText = ViewBindings.findChildViewById(rootView, id);
            if (secondText == null) {
                break missingId;
            }

            id = R.id.okButton;
            DuaButton okButton = ViewBindings.findChildViewById(rootView, id);
            if (okButton == null) {
                break missingId;
            }

            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new TwoTextButtonBinding(firstText, secondText, (ConstraintLayout) rootView, okButton);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
