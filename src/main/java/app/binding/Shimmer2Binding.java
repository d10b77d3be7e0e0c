/*
 * Gives typed, non-null access to a shimmer loading layout: its ShimmerFrameLayout root and three
 * placeholder views. inflate inflates the layout and passes the root to bind, which looks up each
 * placeholder by id in order and either builds the binding or throws naming the first missing one.
 * getRoot returns the shimmer root so it can be used as a ViewBinding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class Shimmer2Binding implements ViewBinding {
  @NonNull
  public final ShimmerFrameLayout rootView;

  @NonNull
  public final View firstPlaceholder;

  @NonNull
  public final View secondPlaceholder;

  @NonNull
  public final View thirdPlaceholder;

  /**
   * The placeholders are kept as plain Views, since only their presence is needed and no specific
   * widget type is used.
   */
  public Shimmer2Binding(@NonNull ShimmerFrameLayout rootView, @NonNull View firstPlaceholder,
      @NonNull View secondPlaceholder, @NonNull View thirdPlaceholder) {
    this.rootView = rootView;
    this.firstPlaceholder = firstPlaceholder;
    this.secondPlaceholder = secondPlaceholder;
    this.thirdPlaceholder = thirdPlaceholder;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static Shimmer2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and does not attach, so the root gets no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Shimmer2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false and adding by hand below lets the parent supply layout parameters while
    // the returned view stays the layout root.
    View root = inflater.inflate(R.layout.shimmer2, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Shimmer2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // The labeled block sends every failed lookup to one shared throw below.
    missingId: {
      // id is updated before each lookup so, on a break, it names the view not found; a missing
      // third placeholder leaves id equal to R.id.thirdPlaceholder.
      id = R.id.firstPlaceholder;
      View firstPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (firstPlaceholder == null) {
        break missingId;
      }
      id = R.id.secondPlaceholder;
      View secondPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (secondPlaceholder == null) {
        break missingId;
      }
      id = R.id.thirdPlaceholder;
      View thirdPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (thirdPlaceholder == null) {
        break missingId;
      }
      // Reached only when all three placeholders were found; the cast throws ClassCastException if
      // the root is not a ShimmerFrameLayout.
      return new Shimmer2Binding((ShimmerFrameLayout) rootView, firstPlaceholder, secondPlaceholder, thirdPlaceholder);
    }
    // Converts the failing numeric id into its resource name for a readable message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
