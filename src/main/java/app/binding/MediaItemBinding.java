/*
 * Abstract data binding for a single image view tied to a bindable media model, with no
 * observable-field slots. Concrete subclasses implement setMedia.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.instagram.models.InstagramMediaModel;

public abstract class MediaItemBinding extends ViewDataBinding {
   public static final int MAX_ID = 0;
   @NonNull
   public final ImageView imageView;
   @Bindable
   public InstagramMediaModel media;

   public MediaItemBinding(Object bindingComponent, View root, ImageView imageView) {
      super(bindingComponent, root, 0);
      this.imageView = imageView;
   }

   public abstract void setMedia(@Nullable InstagramMediaModel media);
}
