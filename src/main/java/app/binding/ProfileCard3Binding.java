/*
 * Holds the featured profile card's root and six required children. inflate creates the view and
 * forwards it to bind, and bind searches the children in a fixed order: image, name, age, action,
 * icon, gender. Before each lookup, bind records the id being sought. The first miss therefore
 * leaves the labelled block with that id, which becomes a resource name in a NullPointerException.
 * Only a complete set of six views builds the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Featured profile card: picture, name, age, gender and the gender action.
 */
public final class ProfileCard3Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView featuredUserImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView ageText;

  /**
   * Declared as plain View, so any widget type with this id is accepted. The ImageView and
   * TextView fields need their exact types.
   */
  @NonNull
  public final View actionView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView genderText;

  public ProfileCard3Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView featuredUserImage, @NonNull TextView nameText, @NonNull TextView ageText,
      @NonNull View actionView, @NonNull ImageView iconView, @NonNull TextView genderText) {
    this.rootView = rootView;
    this.featuredUserImage = featuredUserImage;
    this.nameText = nameText;
    this.ageText = ageText;
    this.actionView = actionView;
    this.iconView = iconView;
    this.genderText = genderText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCard3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileCard3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout parameters without
    // attaching, and the attach follows only on request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_card3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCard3Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null from any lookup breaks out to the error path below, skipping the remaining lookups
    // and the constructor call.
    missingId: {
      id = R.id.featuredUserImage;
      ImageView featuredUserImage = ViewBindings.findChildViewById(rootView, id);
      if (featuredUserImage == null) {
        break missingId;
      }
      id = R.id.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }
      id = R.id.ageText;
      TextView ageText = ViewBindings.findChildViewById(rootView, id);
      if (ageText == null) {
        break missingId;
      }
      id = R.id.actionView;
      View actionView = ViewBindings.findChildViewById(rootView, id);
      if (actionView == null) {
        break missingId;
      }
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }
      id = R.id.genderText;
      TextView genderText = ViewBindings.findChildViewById(rootView, id);
      if (genderText == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ProfileCard3Binding((ConstraintLayout) rootView, featuredUserImage, nameText, ageText, actionView, iconView, genderText);
    }
    // Example: with no ageText child, id still holds R.id.ageText, so the message names that
    // resource. The image and name already found are dropped.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
