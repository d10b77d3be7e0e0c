/*
 * Wraps a LinearLayoutCompat root and the icon ImageView inside it, for a small profile badge
 * layout. bind casts the root, finds the icon by id, and throws NullPointerException naming the id
 * when the icon is absent.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileInfoBadgeBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat buttonRow;

  @NonNull
  public final ImageView icon;

  public ProfileInfoBadgeBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat buttonRow, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.buttonRow = buttonRow;
    this.icon = icon;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileInfoBadgeBinding bind(@NonNull View rootView) {
    // The cast runs before the lookup, so a root of the wrong type fails with ClassCastException
    // before the icon is searched for.
    LinearLayoutCompat rootView_ = (LinearLayoutCompat) rootView;

    ImageView view_icon = (ImageView) ViewBindings.findChildViewById(rootView, 2131428728);
    if (view_icon == null) {
      String missingId = rootView.getResources().getResourceName(2131428728);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The root is passed in twice, so buttonRow and rootView point to the same view, and a change
    // made through either field affects both.
    return new ProfileInfoBadgeBinding(rootView_, rootView_, view_icon);
  }
}
