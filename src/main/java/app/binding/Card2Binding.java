/*
 * Ties the card2 layout's views to typed fields. Either inflate the layout and pass its root to
 * bind, or call bind on a view already inflated from it. bind finds the five required children by
 * id, and the constructor stores them along with the root. The first required view that is absent
 * stops binding with a NullPointerException naming its resource, so a returned binding holds all
 * six views.
 */
package app.binding;

import com.galleren.android.R;
import androidx.viewbinding.ViewBindings;
import androidx.annotation.Nullable;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * View holder for a card. root and container are separate ConstraintLayout fields, and getRoot
 * returns root, never container.
 */
public final class Card2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView title;

    @NonNull
    public final ImageButton closeButton;

    @NonNull
    public final TextView subtitle;

    public Card2Binding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container,
            @NonNull ImageView image, @NonNull TextView title, @NonNull ImageButton closeButton,
            @NonNull TextView subtitle) {
        this.root = root;
        this.container = container;
        this.image = image;
        this.title = title;
        this.closeButton = closeButton;
        this.subtitle = subtitle;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

  @NonNull
  public static Card2Binding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root takes no layout parameters from a parent and is never
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Card2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false even when attaching is wanted, because with true LayoutInflater
    // returns the parent rather than the new view, and bind needs the card's own root. The parent
    // still supplies layout parameters.
    View root = inflater.inflate(R.layout.card2, parent, false);
    // Passing true with a null parent throws a NullPointerException here, so attaching requires a
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Card2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // Each id is stored before its lookup, so if that lookup returns null the code after the
      // block can name exactly that id.
      id = R.id.container;
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root itself is cast, so a card2 layout whose top view is not a ConstraintLayout throws
      // ClassCastException here.
      return new Card2Binding((ConstraintLayout) rootView, container, image, title, closeButton, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
