/*
 * Maps the item_card2 layout to typed fields. inflate produces the row and hands it to bind, which
 * fills the fields by id and throws if any of the five children is missing. The public constructor
 * allows building an instance from views found some other way. Every field is final, so one
 * binding stays tied to one view tree.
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
 * Holds a card row. The outer rootView and the inner content are separate ConstraintLayouts, and
 * getRoot returns the outer one.
 */
public final class ItemCard2Binding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final ImageView avatar;

  @NonNull
  public final TextView label;

  @NonNull
  public final ImageButton actionButton;

  @NonNull
  public final TextView caption;

  public ItemCard2Binding(@NonNull ConstraintLayout rootView, @NonNull ConstraintLayout content,
      @NonNull ImageView avatar, @NonNull TextView label, @NonNull ImageButton actionButton,
      @NonNull TextView caption) {
    this.rootView = rootView;
    this.content = content;
    this.avatar = avatar;
    this.label = label;
    this.actionButton = actionButton;
    this.caption = caption;
  }

  @Override
  @NonNull
  public final View getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCard2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCard2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and attaches below, so the returned view is the card's root and not the
    // parent.
    View root = inflater.inflate(R.layout.item_card2, parent, false);
    // A true flag needs a non-null parent, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Runs the five lookups in field order. The root passed in must be a ConstraintLayout or the
   * final cast throws, and content is looked up as a child, so it is a different view from the
   * root.
   */
  @NonNull
  public static ItemCard2Binding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // A null result breaks out of this labelled block, skipping the return and landing on the
    // exception below.
    missingId: {
      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.avatar;
      ImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.actionButton;
      // The view with this id must be an ImageButton; a plain ImageView there makes the assignment
      // throw ClassCastException.
      ImageButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.caption;
      TextView caption = ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      return new ItemCard2Binding((ConstraintLayout) rootView, content, avatar, label, actionButton, caption);
    }
    // id was set before each lookup, so it names the first child that was missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
