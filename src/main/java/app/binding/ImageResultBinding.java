package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.signup.models.ImageResult;

/**
 * Abstract base exposing two ImageViews and a bindable imageResult that subclasses apply.
 */
public abstract class ImageResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @Bindable
    public ImageResult imageResult;

    /**
     * imageView becomes primaryImage and imageView2 becomes secondaryImage.
     */
    public ImageResultBinding(Object bindingComponent, View view, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, view, 0);
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
    }

}
