/*
 * Connects the included_layout resource to typed fields. inflate builds the view tree and hands it
 * to bind, which looks up sixteen child views by id and only then calls the private constructor.
 * Because the constructor is private, bind is the only way to get an instance, so no field can be
 * null once one exists. If any required child is absent, bind throws rather than returning a
 * partial binding, and the message names the first id it could not find.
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

import com.galleren.android.views.DuaButton;

/**
 * View binding for included_layout: the radar shown over the card stack while no cards are left,
 * with its dots, the user's picture, two texts and the boost button.
 */
public final class IncludedLayoutBinding implements ViewBinding {
    /**
     * Private, unlike the other fields; callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView radar;

    @NonNull
    public final ImageView radarSweep;

    @NonNull
    public final ImageView profileImage;

    @NonNull
    public final ImageView userDot1;

    @NonNull
    public final ImageView userDot2;

    @NonNull
    public final ImageView userDot3;

    @NonNull
    public final ImageView userDot4;

    @NonNull
    public final ImageView userDot5;

    @NonNull
    public final ImageView userDot6;

    @NonNull
    public final ImageView userDot7;

    @NonNull
    public final ImageView userDot8;

    @NonNull
    public final ImageView userDot9;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final DuaButton boostButton;

    /**
     * Stores what bind found, in field order. The nine dots, radar, radarSweep and profileImage
     * are all ImageViews, so two swapped arguments would compile and bind the wrong views.
     */
    private IncludedLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout contentLayout, @NonNull ImageView radar, @NonNull ImageView radarSweep, @NonNull ImageView profileImage, @NonNull ImageView userDot1, @NonNull ImageView userDot2, @NonNull ImageView userDot3, @NonNull ImageView userDot4, @NonNull ImageView userDot5, @NonNull ImageView userDot6, @NonNull ImageView userDot7, @NonNull ImageView userDot8, @NonNull ImageView userDot9, @NonNull TextView titleText, @NonNull TextView descriptionText, @NonNull DuaButton boostButton) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.radar = radar;
        this.radarSweep = radarSweep;
        this.profileImage = profileImage;
        this.userDot1 = userDot1;
        this.userDot2 = userDot2;
        this.userDot3 = userDot3;
        this.userDot4 = userDot4;
        this.userDot5 = userDot5;
        this.userDot6 = userDot6;
        this.userDot7 = userDot7;
        this.userDot8 = userDot8;
        this.userDot9 = userDot9;
        this.titleText = titleText;
        this.descriptionText = descriptionText;
        this.boostButton = boostButton;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Without a parent the inflater cannot build layout params for the root, so the caller must
     * supply them when adding the view.
     */
    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static IncludedLayoutBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates unattached and attaches by hand below. With true, LayoutInflater would
        // return the parent instead of the layout's root, and bind would then search and cast the
        // wrong view.
        View root = inflater.inflate(com.galleren.android.R.layout.included_layout, parent, false);
        // attachToParent true requires a non-null parent, or addView throws NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Checks the ids in field order and stops at the first one missing. The root passed in must
     * itself be a ConstraintLayout, or the cast at the end throws ClassCastException.
     */
    @NonNull
    public static IncludedLayoutBinding bind(@NonNull View rootView) {
        // Set just before each lookup, so after a break it still holds the id of the view that was
        // not found.
        int id;
        // A failed lookup breaks out of this labelled block and skips the return, falling through
        // to the exception below; a run where every view is found leaves only through the return.
        missingId: {
            id = com.galleren.android.R.id.contentLayout;
            // findChildViewById searches the views below the root, not the root itself, and yields
            // null when no child has the id.
            ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
            if (contentLayout == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.radar;
            // The result type is inferred from the variable, so a view with this id that is not an
            // ImageView makes the assignment throw ClassCastException.
            ImageView radar = ViewBindings.findChildViewById(rootView, id);
            if (radar == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.radarSweep;
            ImageView radarSweep = ViewBindings.findChildViewById(rootView, id);
            if (radarSweep == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.profileImage;
            ImageView profileImage = ViewBindings.findChildViewById(rootView, id);
            if (profileImage == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot1;
            ImageView userDot1 = ViewBindings.findChildViewById(rootView, id);
            if (userDot1 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot2;
            ImageView userDot2 = ViewBindings.findChildViewById(rootView, id);
            if (userDot2 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot3;
            ImageView userDot3 = ViewBindings.findChildViewById(rootView, id);
            if (userDot3 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot4;
            ImageView userDot4 = ViewBindings.findChildViewById(rootView, id);
            if (userDot4 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot5;
            ImageView userDot5 = ViewBindings.findChildViewById(rootView, id);
            if (userDot5 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot6;
            ImageView userDot6 = ViewBindings.findChildViewById(rootView, id);
            if (userDot6 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot7;
            ImageView userDot7 = ViewBindings.findChildViewById(rootView, id);
            if (userDot7 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot8;
            ImageView userDot8 = ViewBindings.findChildViewById(rootView, id);
            if (userDot8 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.userDot9;
            ImageView userDot9 = ViewBindings.findChildViewById(rootView, id);
            if (userDot9 == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.titleText;
            TextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.descriptionText;
            TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
            if (descriptionText == null) {
                break missingId;
            }
            id = com.galleren.android.R.id.boostButton;
            DuaButton boostButton = ViewBindings.findChildViewById(rootView, id);
            if (boostButton == null) {
                break missingId;
            }
            // Reached only when all sixteen lookups succeeded, so every argument is non-null here.
            return new IncludedLayoutBinding((ConstraintLayout) rootView, contentLayout, radar, radarSweep, profileImage, userDot1, userDot2, userDot3, userDot4, userDot5, userDot6, userDot7, userDot8, userDot9, titleText, descriptionText, boostButton);
        }
        // Converts the numeric id to its resource name, so the message names the layout element
        // rather than showing a bare integer.
        String missingId = rootView.getResources().getResourceName(id);
        // Because of this throw, a layout variant that lacks any one of these children cannot be
        // bound by this class at all.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
