/*
 * Abstract data binding base for a single ImageView paired with a bindable media model. A subclass
 * implements setMedia.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.instagram.models.InstagramMediaModel;

public abstract class MediaImageBinding extends ViewDataBinding {
    @Bindable
    public InstagramMediaModel media;

    @NonNull
    public final ImageView imageView;

    public static final int NO_ID = 0;

    public abstract void setMedia(@Nullable InstagramMediaModel instagramMediaModel);

    /**
     * The 0 passed to the base means no observable local fields are declared.
     */
    public MediaImageBinding(Object bindingComponent, View view, ImageView imageView) {
        super(bindingComponent, view, 0);
        this.imageView = imageView;
    }
}
