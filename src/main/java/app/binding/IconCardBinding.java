/*
 * Typed view holder for a card with an icon, a badge image and a caption under a ConstraintLayout
 * root. inflate creates the layout and passes its root to bind. bind finds the four children by id
 * in a fixed order and either builds the holder or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.galleren.android.R;
import androidx.viewbinding.ViewBindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class IconCardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView card;
    @NonNull
    public final TextView caption;
    @NonNull
    public final ImageView badge;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Takes the two images first (icon, then badge), then the card and the caption. Both images
     * are ImageView, so swapping them compiles but binds the wrong views.
     */
    public IconCardBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2, @NonNull MaterialCardView materialCardView, @NonNull TextView textView) {
        this.rootView = constraintLayout;
        this.icon = imageView;
        this.badge = imageView2;
        this.card = materialCardView;
        this.caption = textView;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static IconCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Only this three-argument inflate exists here. Attach stays false so that addView below
        // is the single place the root is attached, and a true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_gif, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static IconCardBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run icon, badge, card, caption; when several views are absent, the earliest
            // in that order is the one named.
            id = R.id.icon;
            ImageView icon = ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.badge;
            ImageView badge = ViewBindings.findChildViewById(rootView, id);
            if (badge == null) {
                break missingId;
            }

            id = R.id.card;
            MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
            if (card == null) {
                break missingId;
            }

            id = R.id.caption;
            TextView caption = ViewBindings.findChildViewById(rootView, id);
            if (caption == null) {
                break missingId;
            }

            // Throws ClassCastException if the root is not a ConstraintLayout.
            return new IconCardBinding((ConstraintLayout) rootView, icon, badge, card, caption);
        }
        // getResourceName renders the failing id by name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
