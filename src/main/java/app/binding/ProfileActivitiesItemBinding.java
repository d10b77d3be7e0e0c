/*
 * Holds the activities card's root and six required child views. inflate creates the view and
 * passes it to bind, which looks up each child by id in a fixed order. Before each lookup, bind
 * stores the id being sought in id. Breaking out of the labelled block therefore leaves the first
 * missing view's id, which becomes a resource name in the NullPointerException. The binding is
 * built only when all six are found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The activities card: the activities to pick, the count picked and the button that sends them.
 */
public final class ProfileActivitiesItemBinding implements ViewBinding {
  /**
   * Private, unlike the child fields; callers reach it through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView seeMoreTxt;

  /**
   * Typed as plain View, so any widget with this id satisfies the lookup. The TextView and
   * RecyclerView fields instead need their exact widget types.
   */
  @NonNull
  public final View container;

  public ProfileActivitiesItemBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull RecyclerView list, @NonNull TextView seeMoreTxt, @NonNull View container) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.list = list;
    this.seeMoreTxt = seeMoreTxt;
    this.container = container;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileActivitiesItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileActivitiesItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false applies the parent's layout parameters without
    // attaching, and the attach follows only on request. A true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.profile_activities_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileActivitiesItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Any null lookup jumps past the end of this block to the error path, so the successful return
    // is reached only with all six views.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }
      id = R.id.seeMoreTxt;
      TextView seeMoreTxt = ViewBindings.findChildViewById(rootView, id);
      if (seeMoreTxt == null) {
        break missingId;
      }
      id = R.id.container;
      View container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout, or the cast throws ClassCastException.
      return new ProfileActivitiesItemBinding((ConstraintLayout) rootView, dividerView, subtitleText, titleText, list, seeMoreTxt, container);
    }
    // Example: if titleText is absent, id still holds R.id.titleText, so the message names that
    // resource. The dividerView and subtitleText already found are discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
