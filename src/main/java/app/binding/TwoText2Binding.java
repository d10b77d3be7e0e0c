/*
 * Wraps the two_text2 layout, a ConstraintLayout holding a title and a subtitle TextView, in typed
 * public fields. The inflate overloads create the tree detached, attach it only when asked, and
 * pass the root to bind. bind looks up the title and then the subtitle, throwing with the resource
 * name of the first missing one, and otherwise builds the holder.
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
import androidx.viewbinding.ViewBinding;

public final class TwoText2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    public TwoText2Binding(@NonNull ConstraintLayout root, @NonNull TextView title,
                           @NonNull TextView subtitle) {
        this.rootView = root;
        this.titleText = title;
        this.subtitleText = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static TwoText2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false gives a holder that is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoText2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so that bind casts the layout's own root.
    View root = inflater.inflate(R.layout.two_text2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoText2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A failed lookup breaks out of this block with id still naming the view that was not found.
    missingId: {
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
      // Both children are TextViews, so passing them in swapped order would still compile; the
      // title goes first.
      return new TwoText2Binding((ConstraintLayout) rootView, titleText, subtitleText);
    }
    // id holds the last id tried, for example the subtitle's id when only the subtitle lookup
    // failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
