/*
 * Abstract data-binding base exposing an icon, a title and a subtitle view, plus a bindable
 * ResourceIds item whose setter a subclass supplies.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.home.callbacks.ResourceIds;

public abstract class ItemInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @Bindable
  public ResourceIds mItem;

  public ItemInfoBinding(Object _bindingComponent, View _root,
      ImageView iconView, TextView titleText, TextView subtitleText) {
    // The 0 tells ViewDataBinding that no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  /**
   * Storing mItem and applying it to the views are left to the implementing subclass.
   */
  public abstract void setItem(@Nullable ResourceIds Item);
}
