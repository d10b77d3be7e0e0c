/*
 * View-binding holder for the scroll_action layout: a ScrollView root with cancel and OK
 * DuaButtons, an icon and a message text. The inflate overloads inflate the layout and pass its
 * root to bind. bind looks up each child by id in a fixed order and builds the holder only when
 * all four are found. Otherwise it throws a NullPointerException naming the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.R;

import com.galleren.android.views.DuaButton;

public final class ScrollActionBinding implements ViewBinding {
    @NonNull
    public final DuaButton cancelButton;

    @NonNull
    public final DuaButton okButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ScrollView root;


    /**
     * Arguments are stored by name, so the field order does not matter, but callers must keep
     * cancelButton before okButton because both have the same type.
     */
    public ScrollActionBinding(
            @NonNull ScrollView root,
            @NonNull DuaButton cancelButton,
            @NonNull DuaButton okButton,
            @NonNull ImageView iconView,
            @NonNull TextView messageText) {

        this.cancelButton = cancelButton;
        this.okButton = okButton;
        this.iconView = iconView;
        this.messageText = messageText;
        this.root = root;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.root;
    }

  @NonNull
  public static ScrollActionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root has no layout parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false so the parent only supplies layout parameters; attaching
    // happens below only when asked.
    View root = inflater.inflate(R.layout.scroll_action, parent, false);
    if (attachToParent) {
      // Runs only when attachToParent is true, which requires a non-null parent.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollActionBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each step writes its id before the lookup, so breaking out leaves id on the view that was
    // not found. For example, a missing okButton leaves id equal to R.id.okButton after
    // cancelButton was found.
    missingId: {
      id = R.id.cancelButton;
      DuaButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.okButton;
      DuaButton okButton = ViewBindings.findChildViewById(rootView, id);
      if (okButton == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast requires the layout's top-level view to be a ScrollView; any other type throws
      // ClassCastException.
      return new ScrollActionBinding((ScrollView) rootView, cancelButton, okButton, iconView,
          messageText);
    }
    // The resource name gives a readable id in the exception message instead of the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
