/*
 * Binds the item_selected_community row. inflate creates the layout unattached, optionally adds it
 * to the parent, and passes the root to bind. bind looks up six children in a fixed order and
 * either builds the binding or throws, naming the first id it could not find. The constructor is
 * private, so bind is the only way to get an instance.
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
 * A selectable community row: its flag, name, user count and description, with the icon and label
 * that mark the selected row.
 */
public final class ItemSelectedCommunityBinding implements ViewBinding {
    /**
     * Private, so callers reach the root only through getRoot.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ImageView selectedIcon;

    @NonNull
    public final TextView selectedLabel;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView userCount;

    @NonNull
    public final TextView description;

    @NonNull
    public final ImageView flag;

    private ItemSelectedCommunityBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView selectedIcon, @NonNull TextView selectedLabel, @NonNull TextView name,
            @NonNull TextView userCount, @NonNull TextView description, @NonNull ImageView flag) {
        this.rootView = rootView;
        this.selectedIcon = selectedIcon;
        this.selectedLabel = selectedLabel;
        this.name = name;
        this.userCount = userCount;
        this.description = description;
        this.flag = flag;
    }

    /**
     * Narrows the return type to ConstraintLayout so callers need no cast.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemSelectedCommunityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false still applies the parent's layout params but leaves
        // attaching to addView, which runs only when requested; attachToParent true with a null
        // parent fails at addView.
        View root = inflater.inflate(R.layout.item_selected_community, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemSelectedCommunityBinding bind(@NonNull View rootView) {
        int id;
        // A missing child breaks out while id still holds that child's id. If both selectedIcon
        // and name are absent, the message names selectedIcon, because it is checked first and the
        // later lookups never run.
        missingId: {
            id = R.id.selectedIcon;
            ImageView selectedIcon = ViewBindings.findChildViewById(rootView, id);
            if (selectedIcon == null) {
                break missingId;
            }
            id = R.id.selectedLabel;
            TextView selectedLabel = ViewBindings.findChildViewById(rootView, id);
            if (selectedLabel == null) {
                break missingId;
            }
            id = R.id.name;
            TextView name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }
            id = R.id.userCount;
            TextView userCount = ViewBindings.findChildViewById(rootView, id);
            if (userCount == null) {
                break missingId;
            }
            id = R.id.description;
            TextView description = ViewBindings.findChildViewById(rootView, id);
            if (description == null) {
                break missingId;
            }
            id = R.id.flag;
            ImageView flag = ViewBindings.findChildViewById(rootView, id);
            if (flag == null) {
                break missingId;
            }
            // The root is cast only after all six lookups, so a wrong root type with every child
            // present throws ClassCastException rather than the missing-view NullPointerException.
            return new ItemSelectedCommunityBinding((ConstraintLayout) rootView, selectedIcon,
                    selectedLabel, name, userCount, description, flag);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
