/*
 * Wraps a ConstraintLayout-rooted item that has a description text, an image, a title and a
 * DuaButton. bind looks each one up by id in nested checks and builds the binding only when all
 * four are found; getRoot returns the root layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;
import com.galleren.android.R;

public final class DescriptionItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final ImageView imageView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final DuaButton actionButton;

    /**
     * The parameter order (image, description, title, root, button) differs from the field order,
     * and bind passes them in exactly that order.
     */
    public DescriptionItemBinding(@NonNull ImageView imageView, @NonNull TextView descriptionText,
                                  @NonNull TextView titleText, @NonNull ConstraintLayout rootLayout,
                                  @NonNull DuaButton actionButton) {
        this.rootLayout = rootLayout;
        this.descriptionText = descriptionText;
        this.imageView = imageView;
        this.titleText = titleText;
        this.actionButton = actionButton;
    }

    @NonNull
    public static DescriptionItemBinding bind(@NonNull View rootView) {
        // Each nested step overwrites id first, so if a lookup fails, control falls through with
        // id naming the missing view; a missing title leaves id as R.id.title.
        int id = R.id.description;
        TextView textView = ViewBindings.findChildViewById(rootView, id);
        if (textView != null) {
            id = com.galleren.android.R.id.image;
            ImageView imageView = ViewBindings.findChildViewById(rootView, id);
            if (imageView != null) {
                id = com.galleren.android.R.id.title;
                TextView titleText = ViewBindings.findChildViewById(rootView, id);
                if (titleText != null) {
                    id = com.galleren.android.R.id.actionButton;
                    DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
                    if (actionButton != null) {
                        // Casting the root requires it to be a ConstraintLayout, or a
                        // ClassCastException is thrown.
                        return new DescriptionItemBinding(imageView, textView, titleText, (ConstraintLayout) rootView, actionButton);
                    }
                }
            }
        }
        // Reached only when some lookup returned null; the message carries the resource name of
        // that id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
