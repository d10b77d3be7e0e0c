/*
 * Wraps the profile_card2 layout. inflate builds the root without attaching it, adds it to the
 * parent when asked, and hands it to bind. bind looks up icon, title and badge in that order and
 * stops at the first missing one, throwing a NullPointerException that names its resource. The
 * root and the three views are fixed at construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

/**
 * Holds the card's views found by the caller; it binds no data and never rebinds.
 */
public final class ProfileCard2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageView badge;

    public ProfileCard2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView icon,
            @NonNull TextView title, @NonNull ImageView badge) {
        this.rootView = rootView;
        this.icon = icon;
        this.title = title;
        this.badge = badge;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The constraint layout is the card's top-level view.
        return rootView;
    }

    @NonNull
    public static ProfileCard2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout parameters while the attach is left to the
        // next line. attachToParent true therefore needs a non-null parent.
        View root = inflater.inflate(R.layout.profile_card2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProfileCard2Binding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it holds the id that was not
        // found. Example: a missing badge yields the badge's resource name even though icon and
        // title were found.
        missingId: {
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }
            // Reached only when all three lookups return views. The root must be a
            // ConstraintLayout, or the cast throws ClassCastException.
            return new ProfileCard2Binding((ConstraintLayout) rootView, icon, title, badge);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
