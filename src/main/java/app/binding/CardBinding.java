/*
 * Binds the card layout: a MaterialCardView root with an image container, a title, an image, an
 * icon, a subtitle and an overlay that is wrapped in its own ButtonBarBinding. inflate creates the
 * tree detached, attaches it only on request, then passes the root to bind. bind looks each child
 * up in a fixed order and stops at the first one missing, throwing with that id's resource name.
 * Otherwise all seven references go into the constructor.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.card.MaterialCardView;

public final class CardBinding implements ViewBinding {
    @NonNull
    public final MaterialCardView rootView;

    @NonNull
    public final FrameLayout imageContainer;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView imageView;

    /**
     * A nested binding rather than a view; its root is the child found under R.id.overlayBinding.
     */
    @NonNull
    public final ButtonBarBinding overlayBinding;

    @NonNull
    public final AppCompatImageView iconImage;

    @NonNull
    public final TextView subtitleText;

    public CardBinding(@NonNull MaterialCardView card, @NonNull FrameLayout container,
                       @NonNull TextView title, @NonNull ImageView image,
                       @NonNull ButtonBarBinding overlay, @NonNull AppCompatImageView icon,
                       @NonNull TextView subtitle) {
        this.rootView = card;
        this.imageContainer = container;
        this.titleText = title;
        this.imageView = image;
        this.overlayBinding = overlay;
        this.iconImage = icon;
        this.subtitleText = subtitle;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false yields a detached card.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the inflated card itself is the root; bind casts that root to
    // MaterialCardView.
    View root = inflater.inflate(R.layout.card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each null lookup breaks out of this block, leaving id set to the id that was not found.
    missingId: {
      id = R.id.imageContainer;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }
      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }
      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }
      id = R.id.overlayBinding;
      // Fetched as a plain View because only the overlay's root is needed; its typed wrapper comes
      // from ButtonBarBinding.bind.
      View overlayBinding = ViewBindings.findChildViewById(rootView, id);
      if (overlayBinding == null) {
        break missingId;
      }
      // Runs before the icon and subtitle lookups, so anything ButtonBarBinding.bind throws
      // surfaces before a missing icon or subtitle is reported.
      ButtonBarBinding binding_overlayBinding = ButtonBarBinding.bind(overlayBinding);
      id = R.id.iconImage;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }
      // Arguments follow the constructor's parameter order. titleText and subtitleText are both
      // TextViews, so swapping them would still compile.
      return new CardBinding((MaterialCardView) rootView, imageContainer, titleText, imageView, binding_overlayBinding, iconImage, subtitleText);
    }
    // id is the last id assigned before the break, so the message names the first view that was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
