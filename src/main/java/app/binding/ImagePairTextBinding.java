package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View binding for two images and a label under one constraint layout root. It holds references
 * only.
 */
public final class ImagePairTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    @NonNull
    public final TextView labelText;

    /**
     * Both images are ImageView, so passing right before left still compiles.
     */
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

}
