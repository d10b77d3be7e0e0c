/*
 * Gives a screen typed access to every view of the locations list layout. The inflate overloads
 * create the view tree and pass it to bind, which looks up thirteen children by id in a fixed
 * order and only then calls the constructor. If any lookup fails, bind stops at once and throws a
 * NullPointerException naming the missing id. The root is held privately and reached through
 * getRoot. The other views are public final references, and the class keeps no other state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * The change-location list screen: the user's own locations, the last used and the popular ones.
 */
public final class FragmentLocationsListBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it typed as ConstraintLayout so
   * callers need no cast.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final TextView remainingChangesText;

  /**
   * Typed only as View, so callers get no widget-specific methods; addLocation is typed the same
   * way.
   */
  @NonNull
  public final View myLocation;

  @NonNull
  public final ImageView imgUserCustomProfileLocation;

  @NonNull
  public final TextView txtUserCustomLocationTitle;

  @NonNull
  public final TextView txtUserCustomLocationName;

  @NonNull
  public final TextView txtUserLocationName;

  @NonNull
  public final ImageView imgOptionalAddChat;

  @NonNull
  public final View addLocation;

  @NonNull
  public final TextView txtLine1;

  @NonNull
  public final RecyclerView recyclerLastLocations;

  @NonNull
  public final TextView txtOptionalLine1;

  @NonNull
  public final RecyclerView recyclerAllLocations;

  /**
   * Values are stored as given, one argument per field, in the same order bind passes them.
   */
  public FragmentLocationsListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageButton closeButton, @NonNull TextView remainingChangesText,
      @NonNull View myLocation, @NonNull ImageView imgUserCustomProfileLocation,
      @NonNull TextView txtUserCustomLocationTitle, @NonNull TextView txtUserCustomLocationName,
      @NonNull TextView txtUserLocationName, @NonNull ImageView imgOptionalAddChat,
      @NonNull View addLocation, @NonNull TextView txtLine1,
      @NonNull RecyclerView recyclerLastLocations, @NonNull TextView txtOptionalLine1,
      @NonNull RecyclerView recyclerAllLocations) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.remainingChangesText = remainingChangesText;
    this.myLocation = myLocation;
    this.imgUserCustomProfileLocation = imgUserCustomProfileLocation;
    this.txtUserCustomLocationTitle = txtUserCustomLocationTitle;
    this.txtUserCustomLocationName = txtUserCustomLocationName;
    this.txtUserLocationName = txtUserLocationName;
    this.imgOptionalAddChat = imgOptionalAddChat;
    this.addLocation = addLocation;
    this.txtLine1 = txtLine1;
    this.recyclerLastLocations = recyclerLastLocations;
    this.txtOptionalLine1 = txtOptionalLine1;
    this.recyclerAllLocations = recyclerAllLocations;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-derived layout params and stays
    // unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLocationsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params; attachment is done by addView below, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_locations_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLocationsListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // id is set before every lookup so that, on a break, it names the first missing view. For
    // example, if only txtLine1 is absent, the first nine lookups succeed and the message names
    // txtLine1.
    missingId: {
      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }
      id = R.id.remainingChangesText;
      TextView remainingChangesText = ViewBindings.findChildViewById(rootView, id);
      if (remainingChangesText == null) {
        break missingId;
      }
      // myLocation and addLocation are looked up as plain View, so any view type under those ids
      // is accepted.
      id = R.id.myLocation;
      View myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) {
        break missingId;
      }
      id = R.id.imgUserCustomProfileLocation;
      ImageView imgUserCustomProfileLocation = ViewBindings.findChildViewById(rootView, id);
      if (imgUserCustomProfileLocation == null) {
        break missingId;
      }
      id = R.id.txtUserCustomLocationTitle;
      TextView txtUserCustomLocationTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCustomLocationTitle == null) {
        break missingId;
      }
      id = R.id.txtUserCustomLocationName;
      TextView txtUserCustomLocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserCustomLocationName == null) {
        break missingId;
      }
      id = R.id.txtUserLocationName;
      TextView txtUserLocationName = ViewBindings.findChildViewById(rootView, id);
      if (txtUserLocationName == null) {
        break missingId;
      }
      id = R.id.imgOptionalAddChat;
      ImageView imgOptionalAddChat = ViewBindings.findChildViewById(rootView, id);
      if (imgOptionalAddChat == null) {
        break missingId;
      }
      id = R.id.addLocation;
      View addLocation = ViewBindings.findChildViewById(rootView, id);
      if (addLocation == null) {
        break missingId;
      }
      id = R.id.txtLine1;
      TextView txtLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtLine1 == null) {
        break missingId;
      }
      id = R.id.recyclerLastLocations;
      RecyclerView recyclerLastLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerLastLocations == null) {
        break missingId;
      }
      id = R.id.txtOptionalLine1;
      TextView txtOptionalLine1 = ViewBindings.findChildViewById(rootView, id);
      if (txtOptionalLine1 == null) {
        break missingId;
      }
      id = R.id.recyclerAllLocations;
      RecyclerView recyclerAllLocations = ViewBindings.findChildViewById(rootView, id);
      if (recyclerAllLocations == null) {
        break missingId;
      }
      // The cast needs the layout root to be a ConstraintLayout; otherwise this fails with a
      // ClassCastException even when all thirteen children were found.
      return new FragmentLocationsListBinding((ConstraintLayout) rootView, closeButton, remainingChangesText, myLocation, imgUserCustomProfileLocation, txtUserCustomLocationTitle, txtUserCustomLocationName, txtUserLocationName, imgOptionalAddChat, addLocation, txtLine1, recyclerLastLocations, txtOptionalLine1, recyclerAllLocations);
    }
    // Only reached after a break; getResourceName converts the numeric id into its resource name
    // for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
