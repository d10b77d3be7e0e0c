/*
 * Wraps the two_container layout, a ConstraintLayout root with an inner ConstraintLayout and an
 * icon image, in typed public fields. The inflate overloads create the tree detached, attach it on
 * request, and pass the root to bind. bind checks the content layout and then the icon, throwing
 * with the resource name of the first one missing, and otherwise builds the holder.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

public final class TwoContainerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final AppCompatImageView iconImage;

    public TwoContainerBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout content,
                               @NonNull AppCompatImageView icon) {
        this.rootView = root;
        this.contentLayout = content;
        this.iconImage = icon;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TwoContainerBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns a detached holder.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TwoContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                              boolean attachToParent) {
        // Attach is always false here so bind receives the layout's own root and not the parent.
        View root = inflater.inflate(R.layout.two_container, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TwoContainerBinding bind(@NonNull View rootView) {
        // Nested ifs replace the labeled block used elsewhere. id is reassigned before each
        // lookup, so after falling through it names the view that was missing.
        int id = R.id.contentLayout;
        ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
        if (contentLayout != null) {
            id = R.id.iconImage;
            AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage != null) {
                // The root must be a ConstraintLayout, or this cast throws ClassCastException.
                return new TwoContainerBinding((ConstraintLayout) rootView, contentLayout, iconImage);
            }
        }
        // Reached when either lookup returned null. If contentLayout is absent, the icon lookup
        // never runs and the message names contentLayout.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
