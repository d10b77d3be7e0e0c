/*
 * Binds the bottom_sheet_subscription_already_exists layout. inflate creates the view tree and
 * hands it to bind, which looks up userImg, acceptBtn, titleText and subtitleText in that order.
 * The binding is built only when all four exist; otherwise the first missing one is reported by
 * resource name.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

public final class ImageActionBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView userImg;

  @NonNull
  public final Button acceptBtn;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  public ImageActionBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView userImg,
      @NonNull Button acceptBtn, @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.userImg = userImg;
    this.acceptBtn = acceptBtn;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * This is the only inflate entry point here. parent may be null only when attachToParent is
   * false.
   */
  @NonNull
  public static ImageActionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so the returned view is this layout's root and not the
    // parent.
    View root = inflater.inflate(R.layout.bottom_sheet_subscription_already_exists, parent, false);
    // Attaching calls addView on parent directly, so true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageActionBinding bind(@NonNull View rootView) {
    int id;
    // A null lookup breaks out of the block with id naming the absent view.
    missingId: {
      id = R.id.userImg;
      ImageView userImg = ViewBindings.findChildViewById(rootView, id);
      if (userImg == null) {
        break missingId;
      }

      id = R.id.acceptBtn;
      Button acceptBtn = ViewBindings.findChildViewById(rootView, id);
      if (acceptBtn == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // A ClassCastException is possible here if the root is not a ConstraintLayout, but only
      // after all four lookups pass.
      return new ImageActionBinding((ConstraintLayout) rootView, userImg, acceptBtn, titleText, subtitleText);
    }
    // Converts the failing id to its resource name; for example, the name ends in id/acceptBtn
    // when the button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
