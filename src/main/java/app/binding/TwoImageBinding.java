/*
 * Holds a ConstraintLayout root and two ImageViews, all handed in through the constructor. This
 * class never looks up or changes the views; getRoot returns the first constructor argument.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TwoImageBinding implements ViewBinding {
    public final ConstraintLayout rootView;


    public final ImageView image1;


    public final ImageView image2;

    public TwoImageBinding(@NonNull ConstraintLayout constraintLayout, @NonNull ImageView imageView, @NonNull ImageView imageView2) {
        this.rootView = constraintLayout;
        this.image1 = imageView;
        this.image2 = imageView2;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
