package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a layout binding one image; subclasses implement setImageUrl and rebinding.
 */
public abstract class TextImageBinding extends ViewDataBinding {
    public static final int NO_FLAGS = 0;

    @NonNull
    public final ImageView image;

    @Bindable
    public String imageUrl;

    public TextImageBinding(Object _bindingComponent, View _root, ImageView image) {
        // Zero observed fields, so no field-change callbacks are registered.
        super(_bindingComponent, _root, NO_FLAGS);
        this.image = image;
    }

    public abstract void setImageUrl(@Nullable String imageUrl);

}
