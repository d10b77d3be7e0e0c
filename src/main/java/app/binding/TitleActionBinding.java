/*
 * Typed view holder for a screen with a title, a subtitle and an action button on a
 * ConstraintLayout root. inflate creates the layout and passes the root to bind. bind looks up the
 * three children by id and builds the holder, or throws naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

public final class TitleActionBinding implements ViewBinding {
    @NonNull
    public final DuaButton actionButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The order is title, action button, subtitle. Both text parameters are TextView, so swapping
     * them compiles but binds the wrong views.
     */
    public TitleActionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull DuaButton duaButton, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.actionButton = duaButton;
        this.subtitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }

    @NonNull
    public static TitleActionBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent means the layout attributes on the root element of the layout file are not
        // applied.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TitleActionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach stays false so that addView below is the only attach, while passing the parent
        // still gives the root fitting layout params. A true flag needs a non-null parent.
        View root = inflater.inflate(R.layout.fragment_birthday, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TitleActionBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        missingId: {
            // Lookups run title, actionButton, subtitle; the first one missing in that order is
            // the one reported.
            id = R.id.title;
            TextView title = ViewBindings.findChildViewById(rootView, id);
            if (title == null) {
                break missingId;
            }
            id = R.id.actionButton;
            DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.subtitle;
            TextView subtitle = ViewBindings.findChildViewById(rootView, id);
            if (subtitle == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout for this cast to succeed.
            return new TitleActionBinding((ConstraintLayout) rootView, title, actionButton, subtitle);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
