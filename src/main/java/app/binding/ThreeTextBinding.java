/*
 * Binds three text views under a ConstraintLayout root. bind looks them up by id in order and
 * passes them with the root to the constructor, and getRoot returns that root. A missing id ends
 * bind with a NullPointerException that names it.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView detailText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public ThreeTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText,
                            @NonNull TextView subtitleText, @NonNull TextView detailText) {
        this.rootLayout = rootLayout;
        this.detailText = titleText;
        this.titleText = subtitleText;
        this.subtitleText = detailText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

    @NonNull
    public static ThreeTextBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so leaving the block keeps the missing one; with titleText
        // absent, detailText was found and subtitleText is never searched.
        missingId: {
            id = com.galleren.android.R.id.detailText;
            TextView detailText = ViewBindings.findChildViewById(rootView, id);
            if (detailText == null) {
                break missingId;
            }

            id = com.galleren.android.R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }

            id = com.galleren.android.R.id.subtitleText;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
            if (subtitleText == null) {
                break missingId;
            }

            // The constructor stores its second argument as detailText, its third as titleText
            // and its fourth as subtitleText.
            return new ThreeTextBinding((ConstraintLayout) rootView, detailText, titleText, subtitleText);
        }
        // Reached only when a lookup failed. The id's resource name goes into the message, and an
        // unknown id makes getResourceName throw instead.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
