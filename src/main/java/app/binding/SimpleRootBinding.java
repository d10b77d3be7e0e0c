/*
 * View-binding holder for a layout in which only the ConstraintLayout root is kept. inflate builds
 * the layout without attaching it, checks that a required ImageView child exists, and wraps the
 * root; getRoot returns that root.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleRootBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootNode;

    public SimpleRootBinding(@NonNull ConstraintLayout rootNode) {
        this.rootNode = rootNode;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootNode;
    }

    @NonNull
    public static SimpleRootBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent) {
        // parent only supplies layout params and the result is never attached, so the caller must
        // add it. The final cast requires the top element to be a ConstraintLayout.
        View root = inflater.inflate(2131624061, parent, false);
        ImageView flagIcon = ViewBindings.findChildViewById(root, 2131427524);
        // A missing child throws NullPointerException carrying the resource name of the id.
        if (flagIcon == null) {
            String missingId = root.getResources().getResourceName(2131427524);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new SimpleRootBinding((ConstraintLayout) root);
    }
}
