/*
 * Abstract data binding base for the image_verification_item layout. It exposes two ImageViews and
 * a bindable ImageResult for a subclass to render. Every inflate and bind overload ends in the
 * library's inflateInternal or bind with that layout id. Overloads without a component pass
 * DataBindingUtil's default component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.galleren.android.signup.models.ImageResult;

public abstract class ImageResultBinding extends ViewDataBinding {
    @NonNull
    public final ImageView primaryImage;

    @NonNull
    public final ImageView secondaryImage;

    @Bindable
    public ImageResult imageResult;

    public ImageResultBinding(Object bindingComponent, View view, ImageView imageView, ImageView imageView2) {
        super(bindingComponent, view, 0);
        this.primaryImage = imageView;
        this.secondaryImage = imageView2;
    }

    @NonNull
    public static ImageResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageResultBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout is attached to root only when attachToRoot is true, and the result is typed
        // as ImageResultBinding.
        return ViewDataBinding.<ImageResultBinding>inflateInternal(inflater, R.layout.image_verification_item, root,
                attachToRoot, component);
    }

    @NonNull
    public static ImageResultBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ImageResultBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false mean the inflated root is returned detached.
        return ViewDataBinding.<ImageResultBinding>inflateInternal(inflater, R.layout.image_verification_item, null,
                false, component);
    }

    public static ImageResultBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ImageResultBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an image_verification_item layout. The layout id is passed
        // so the library can pick the matching binding class, and the result is cast.
        return (ImageResultBinding)bind(component, view, R.layout.image_verification_item);
    }
}
