/*
 * Abstract data binding for the add-image item layout, whose card view serves as the bound root.
 * Subclasses implement setProfileImage to receive the image model; the static inflate methods
 * build a binding from add_image_item, optionally attached to a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.manage_pictures.models.ProfileImageModel;
import com.google.android.material.card.MaterialCardView;

public abstract class ProfileImageCardBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView card;

  public ProfileImageCardBinding(Object _bindingComponent, View _root, MaterialCardView card) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.card = card;
  }

  public abstract void setProfileImage(@Nullable ProfileImageModel profileImage);

  @NonNull
  public static ProfileImageCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component so callers need only the inflater, parent and attach flag.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ProfileImageCardBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true the inflated item is added to root; when false, root only provides
    // layout parameters.
    return ViewDataBinding.<ProfileImageCardBinding>inflateInternal(inflater, com.galleren.android.R.layout.add_image_item, root, attachToRoot, component);
  }
}
