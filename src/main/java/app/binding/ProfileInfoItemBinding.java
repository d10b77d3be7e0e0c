/*
 * Binds a card row by finding its checkbox image and title text under the given root, checkbox
 * first. The first missing view ends the search with a NullPointerException carrying its resource
 * name. The root itself is the card that getRoot returns, so no separate root field is kept. Only
 * bind is offered, so the caller must inflate the view.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

/**
 * Binding of the profile_layout row (a title and a check mark in a card) that ProfileInfoAdapter
 * shows; the card of the home stack under the same name is ProfileLayoutBinding.
 */
public final class ProfileInfoItemBinding implements ViewBinding {
    @NonNull
    public final CardView card;

    @NonNull
    public final ImageView checkbox;

    @NonNull
    public final TextView title;

    public ProfileInfoItemBinding(@NonNull CardView card, @NonNull ImageView checkbox,
            @NonNull TextView title) {
        this.card = card;
        this.checkbox = checkbox;
        this.title = title;
    }

    @Override
    @NonNull
    public View getRoot() {
        return card;
    }

    @NonNull
    public static ProfileInfoItemBinding bind(@NonNull View rootView) {
        int id;
        // id is reassigned before each lookup, so after a break it holds the missing view's id.
        // Example: with checkbox present and title absent, the message names R.id.title.
        missingId: {
            id = R.id.checkbox;
            ImageView checkbox = ViewBindings.findChildViewById(rootView, id);
            if (checkbox == null) {
                break missingId;
            }

            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }

            // rootView must be a CardView, or the cast throws ClassCastException.
            return new ProfileInfoItemBinding((CardView) rootView, checkbox, title);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
