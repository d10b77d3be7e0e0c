/*
 * Inflates fragment_change_name and binds its ConstraintLayout root, header text and EditText.
 * Both inflate overloads go through bind, which looks up the two children by id and throws a
 * NullPointerException naming the first one that is missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

/**
 * View holder exposing the root layout, the header text and the EditText named name.
 */
public final class InputRowBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    public InputRowBinding(@NonNull ConstraintLayout root, @NonNull TextView textView, @NonNull EditText editText) {
        this.root = root;
        this.textViewHeader = textView;
        // The editText argument becomes name.
        this.name = editText;
    }

    @NonNull
    public final TextView textViewHeader;

    @NonNull
    public final EditText name;

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the returned root stays detached until the caller adds
        // it.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static InputRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The layout is inflated unattached and added afterwards, so bind always receives the
        // layout root itself.
        View root = inflater.inflate(R.layout.fragment_change_name, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static InputRowBinding bind(@NonNull View rootView) {
        int id;
        // After a break, id holds the failed lookup. If textViewHeader is found but name is not,
        // id is R.id.name, and the message reports that id's resource name.
        missingId: {
            id = R.id.textViewHeader;
            TextView textViewHeader = ViewBindings.findChildViewById(rootView, id);
            if (textViewHeader == null) {
                break missingId;
            }

            id = R.id.name;
            EditText name = ViewBindings.findChildViewById(rootView, id);
            if (name == null) {
                break missingId;
            }

            // The layout root must be a ConstraintLayout, or this cast throws.
            return new InputRowBinding((ConstraintLayout) rootView, textViewHeader, name);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
