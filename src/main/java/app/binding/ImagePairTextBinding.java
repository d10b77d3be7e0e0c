/*
 * Binds two ImageViews and a label under a ConstraintLayout root. inflate builds the view tree
 * from item_message_gif_own and hands it to bind, which finds leftImage, rightImage and labelText
 * in that order and builds the binding only if all three exist.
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

public final class ImagePairTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView labelText;

    public ImagePairTextBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView leftImage,
                                @NonNull ImageView rightImage, @NonNull TextView labelText) {
        this.rootLayout = rootLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
        this.labelText = labelText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }


    @NonNull
    public static ImagePairTextBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only. attachToParent set to true with a null parent
        // fails at addView with a NullPointerException.
        View root = inflater.inflate(R.layout.item_message_gif_own, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairTextBinding bind(@NonNull View rootView) {
        int id;
        missingId: {
            // Lookups run in order and update id first, so the first missing view is the one
            // reported; with rightImage absent, labelText is never searched.
            id = R.id.leftImage;
            ImageView leftImage = ViewBindings.findChildViewById(rootView, id);
            if (leftImage == null) {
                break missingId;
            }

            id = R.id.rightImage;
            ImageView rightImage = ViewBindings.findChildViewById(rootView, id);
            if (rightImage == null) {
                break missingId;
            }

            id = R.id.labelText;
            TextView labelText = ViewBindings.findChildViewById(rootView, id);
            if (labelText == null) {
                break missingId;
            }

            // The cast requires a ConstraintLayout root, or a ClassCastException is thrown.
            return new ImagePairTextBinding((ConstraintLayout) rootView, leftImage, rightImage, labelText);
        }
        // Reached only when a lookup returned null; the resource name of that id goes into the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
