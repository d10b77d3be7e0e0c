/*
 * Inflates the card_list layout and wraps its CardView root along with a divider, an overlay, a
 * RecyclerView and an empty-state text. inflate hands the fresh view to bind. bind finds each
 * child by id, then either returns the binding or throws with the name of the first id it could
 * not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

public final class CardListBinding implements ViewBinding {
    @NonNull
    public final TextView emptyText;

    @NonNull
    public final View divider;

    @NonNull
    public final RecyclerView list;

    @NonNull
    @Override
    public View getRoot() {
        return card;
    }

    @NonNull
    public final CardView card;

    @NonNull
    public final View overlay;

    /**
     * Parameters follow bind's lookup order, divider then overlay. Both are plain Views, so
     * swapping them would still compile.
     */
    public CardListBinding(@NonNull CardView root, @NonNull View view, @NonNull View view2, @NonNull RecyclerView list, @NonNull TextView textView) {
        this.card = root;
        this.divider = view;
        this.overlay = view2;
        this.list = list;
        this.emptyText = textView;
    }

    @NonNull
    public static CardListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated with attachToParent false and added afterwards. The View handed
        // to bind is therefore always the layout's own root, not the parent, which bind needs for
        // its cast.
        View root = inflater.inflate(R.layout.card_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Looks up every view by id; the id of the first missing one is reported.
     */
    @NonNull
    public static CardListBinding bind(@NonNull View rootView) {
        int id;
        // id is overwritten before each lookup, so after a break it still holds the id that
        // failed. For example, a missing overlay leaves id equal to R.id.overlay, and the message
        // ends with that resource's name.
        missingId: {
            id = R.id.divider;
            View divider = ViewBindings.findChildViewById(rootView, id);
            if (divider == null) {
                break missingId;
            }

            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }

            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }

            id = R.id.emptyText;
            TextView emptyText = ViewBindings.findChildViewById(rootView, id);
            if (emptyText == null) {
                break missingId;
            }
            // The layout root must itself be a CardView. Any other root type fails this cast with
            // a ClassCastException instead of the missing-view exception.
            return new CardListBinding((CardView) rootView,
                    divider, overlay, list, emptyText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
