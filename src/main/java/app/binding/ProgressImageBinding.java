/*
 * Wraps the progress_image layout, a ConstraintLayout holding two ImageViews, a ProgressBar and a
 * message TextView, in typed public fields. The inflate overloads create the tree detached,
 * optionally attach it, and hand the root to bind. bind looks up avatar, loading bar, icon and
 * message in that order and stops at the first missing one, throwing with its resource name.
 * Otherwise it passes all four views with the cast root to the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

public final class ProgressImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView avatarImage;

    @NonNull
    public final ProgressBar loadingBar;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView messageText;

    /**
     * Both ImageView parameters sit next to other views, so avatar and icon can be swapped without
     * a compile error.
     */
    public ProgressImageBinding(@NonNull ConstraintLayout root, @NonNull ImageView avatar,
                                @NonNull ProgressBar spinner, @NonNull ImageView icon,
                                @NonNull TextView text) {
        this.rootView = root;
        this.avatarImage = avatar;
        this.loadingBar = spinner;
        this.iconImage = icon;
        this.messageText = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with false returns a detached holder.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ProgressImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is always false here so that bind receives the layout's own root; the attach flag
        // is honoured by the addView call below.
        View root = inflater.inflate(R.layout.progress_image, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ProgressImageBinding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // A null lookup breaks out of this block while id names the view that was not found.
        missingId: {
            id = R.id.avatarImage;
            ImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
            if (avatarImage == null) {
                break missingId;
            }
            id = R.id.loadingBar;
            ProgressBar loadingBar = ViewBindings.findChildViewById(rootView, id);
            if (loadingBar == null) {
                break missingId;
            }
            id = R.id.iconImage;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
            if (iconImage == null) {
                break missingId;
            }
            id = R.id.messageText;
            TextView messageText = ViewBindings.findChildViewById(rootView, id);
            if (messageText == null) {
                break missingId;
            }
            // The root must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ProgressImageBinding((ConstraintLayout) rootView, avatarImage, loadingBar,
                    iconImage, messageText);
        }
        // Turns the numeric id left in id into its resource name so the message identifies the
        // missing view, for example avatarImage when the first lookup fails.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
