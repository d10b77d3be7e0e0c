/*
 * Inflates the fragment_profile_gender layout, or binds an existing root, and exposes its two
 * MaterialCardViews and its DuaButton. Both inflate overloads funnel into bind, which finds
 * leftCard, rightCard and actionButton in that order. It fails on the first one missing, naming it
 * in a NullPointerException.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;

import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.card.MaterialCardView;

public final class FragmentProfileGenderBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView leftCard;

  @NonNull
  public final MaterialCardView rightCard;

  @NonNull
  public final DuaButton actionButton;

  public FragmentProfileGenderBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView leftCard,
      @NonNull MaterialCardView rightCard, @NonNull DuaButton actionButton) {
    this.rootView = rootView;
    this.leftCard = leftCard;
    this.rightCard = rightCard;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }


  @NonNull
  public static FragmentProfileGenderBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentProfileGenderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so the result is the layout's own root; if attaching is
    // asked for, it is done below with addView.
    View root = inflater.inflate(R.layout.fragment_profile_gender, parent, false);
    // When true, parent must be non-null, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentProfileGenderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each break leaves id set to the missing view, and the lines after the block turn that id
    // into a resource name.
    missingId: {
      id = R.id.leftCard;
      MaterialCardView leftCard = ViewBindings.findChildViewById(rootView, id);
      if (leftCard == null) {
        break missingId;
      }
      id = R.id.rightCard;
      MaterialCardView rightCard = ViewBindings.findChildViewById(rootView, id);
      if (rightCard == null) {
        break missingId;
      }
      id = R.id.actionButton;
      DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }
      // The root is cast only after all three children are found.
      return new FragmentProfileGenderBinding((ConstraintLayout) rootView, leftCard, rightCard, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // For example, if rightCard is absent, id still holds R.id.rightCard and the message ends with
    // its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
