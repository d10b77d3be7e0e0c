/*
 * Abstract data-binding base for a layout that exposes one ImageView and a bindable
 * InstagramMediaModel. Subclasses supply setMedia; the mMedia field is public and has no getter
 * here.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.instagram.models.InstagramMediaModel;

public abstract class InstagramMediaBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;

    @NonNull
    public final ImageView image;

    @Bindable
    public InstagramMediaModel mMedia;

    static {
        DEFAULT_VALUE = 0;
    }

    public InstagramMediaBinding(Object obj, View view, ImageView imageView) {
        // The 0 is the local field count: this base observes no fields.
        super(obj, view, 0);
        this.image = imageView;
    }

    public abstract void setMedia(@Nullable InstagramMediaModel insmediamodel);
}
