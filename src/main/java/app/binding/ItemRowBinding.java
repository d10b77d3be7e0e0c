/*
 * View-binding holder for the item_row layout: a ConstraintLayout root with a container, an icon,
 * a label, a menu button and a badge text. The inflate overloads inflate the layout and hand the
 * root to bind, which looks up each child by id and builds the holder. If any child is absent,
 * bind throws a NullPointerException naming the missing id instead of returning a partial binding.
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

public final class ItemRowBinding implements ViewBinding {
    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageButton menuButton;

    @NonNull
    public final ConstraintLayout root;

    @NonNull
    public final ConstraintLayout container;

    @NonNull
    public final TextView badgeText;



    /**
     * The parameter order differs from the field order, but every argument is assigned by name, so
     * only callers depend on this order.
     */
    public ItemRowBinding(
            @NonNull ConstraintLayout root,
            @NonNull ConstraintLayout container,
            @NonNull ImageView icon,
            @NonNull TextView label,
            @NonNull ImageButton menuButton,
            @NonNull TextView badgeText) {

        this.container = container;
        this.badgeText = badgeText;
        this.icon = icon;
        this.label = label;
        this.menuButton = menuButton;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout parameters; attaching
    // is done separately below, and bind runs on the inflated root either way.
    View root = inflater.inflate(R.layout.item_row, parent, false);
    if (attachToParent) {
      // Reached only when attachToParent is true, which requires parent to be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup writes its id into id before searching, so a break leaves id holding the first
    // missing view. For example, if icon is absent, id is R.id.icon when control reaches the
    // throw.
    missingId: {
      id = R.id.container;
      // findChildViewById searches the descendants of rootView and returns null when no view has
      // that id.
      ConstraintLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.menuButton;
      ImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      id = R.id.badgeText;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's top-level view is a ConstraintLayout; any other type
      // throws ClassCastException.
      return new ItemRowBinding((ConstraintLayout) rootView, container, icon, label, menuButton, badgeText);
    }
    // getResourceName turns the int id into its package:type/entry form, so the exception message
    // names the view instead of showing a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
