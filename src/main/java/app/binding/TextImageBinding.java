/*
 * Abstract binding that holds one image view and a bindable image URL string, which subclasses
 * store in setImageUrl before refreshing the view. Both inflate methods inflate the
 * image_viewer_item layout, and the shorter one uses the default binding component.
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

public abstract class TextImageBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    @NonNull
    public final ImageView image;

    @Bindable
    public String imageUrl;

    public TextImageBinding(Object _bindingComponent, View _root, ImageView image) {
        // NO_FLAGS, which is 0, tells ViewDataBinding there are no local observable fields to
        // track.
        super(_bindingComponent, _root, NO_FLAGS);
        this.image = image;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

    @NonNull
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TextImageBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal returns the binding created for this layout, typed as this abstract
        // class.
        return ViewDataBinding.<TextImageBinding>inflateInternal(inflater, R.layout.image_viewer_item, root, attachToRoot, component);
    }
}
