/*
 * Holds typed references to a ConstraintLayout root and the two image views inside it. The
 * constructor only stores views that the caller has already found, and getRoot returns the layout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class ImagePairBinding implements ViewBinding {
   @NonNull
   public final ConstraintLayout rootView;
   @NonNull
   public final ImageView firstImage;
   @NonNull
   public final ImageView secondImage;

   public ImagePairBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView firstImage, @NonNull ImageView secondImage) {
      this.rootView = rootView;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
   }

   @Override
   @NonNull
   public final View getRoot() {
      return this.rootView;
   }
}
