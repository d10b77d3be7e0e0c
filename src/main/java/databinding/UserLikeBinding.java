/*
 * Binds the six named views of the item_user_like layout into typed fields. inflate creates the
 * cell and attaches it if asked, then bind looks up each child. bind either builds the binding
 * around the root or throws on the first id it cannot find. Only bind creates instances, so every
 * field is non-null on any binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

/** View binding of R.layout.item_user_like, one cell of the likes grid. */
public final class UserLikeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ImageView seenIcon;

  @NonNull
  public final ImageView superLikeIcon;

  @NonNull
  public final TextView txtAge;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final ImageView verifiedIcon;

  private UserLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
      @NonNull ImageView seenIcon, @NonNull ImageView superLikeIcon, @NonNull TextView txtAge,
      @NonNull TextView txtName, @NonNull ImageView verifiedIcon) {
    this.rootView = rootView;
    this.image = image;
    this.seenIcon = seenIcon;
    this.superLikeIcon = superLikeIcon;
    this.txtAge = txtAge;
    this.txtName = txtName;
    this.verifiedIcon = verifiedIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserLikeBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the cell is neither attached nor given layout params resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below so that bind gets the inflated cell, not the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.item_user_like, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserLikeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order image, seenIcon, superLikeIcon, txtAge, txtName, verifiedIcon. A
    // break leaves id at the one that failed, so with txtAge absent the exception reports txtAge
    // even if later views are also absent.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.seenIcon;
      ImageView seenIcon = ViewBindings.findChildViewById(rootView, id);
      if (seenIcon == null) {
        break missingId;
      }

      id = R.id.superLikeIcon;
      ImageView superLikeIcon = ViewBindings.findChildViewById(rootView, id);
      if (superLikeIcon == null) {
        break missingId;
      }

      id = R.id.txtAge;
      TextView txtAge = ViewBindings.findChildViewById(rootView, id);
      if (txtAge == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.verifiedIcon;
      ImageView verifiedIcon = ViewBindings.findChildViewById(rootView, id);
      if (verifiedIcon == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws after every lookup has
      // passed.
      return new UserLikeBinding((ConstraintLayout) rootView, image, seenIcon, superLikeIcon,
          txtAge, txtName, verifiedIcon);
    }
    // Resolves the failing id to its resource name for the message; callers get a
    // NullPointerException, never a null binding.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
