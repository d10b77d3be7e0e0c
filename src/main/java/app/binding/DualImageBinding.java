/*
 * Holds two ConstraintLayouts and two ImageViews passed to the constructor, with the first layout
 * returned by getRoot. No lookup happens here, and secondaryLayout is kept apart from the root, so
 * it is not what getRoot reports.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class DualImageBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ConstraintLayout secondaryLayout;

    @NonNull
    public final ImageView leftImage;

    @NonNull
    public final ImageView rightImage;

    public DualImageBinding(@NonNull ConstraintLayout rootLayout, @NonNull ConstraintLayout secondaryLayout,
                            @NonNull ImageView leftImage, @NonNull ImageView rightImage) {
        this.rootLayout = rootLayout;
        this.secondaryLayout = secondaryLayout;
        this.leftImage = leftImage;
        this.rightImage = rightImage;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
