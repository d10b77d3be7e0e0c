/*
 * Abstract data binding for a list row with an icon, a title and a divider, plus two bindable
 * variables: a click listener and the reason model shown in the row. Concrete subclasses fill
 * these through the abstract setters, and the layout's expressions read the public fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import app.deletereason.DeleteReasonsModel;
import app.reasons.ui.ReasonsAdapter;

public abstract class ItemImageBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View divider;

  @Bindable
  public ReasonsAdapter.ClickListener reasonListener;

  @Bindable
  public DeleteReasonsModel reason;

  public ItemImageBinding(Object _bindingComponent, View _root, ImageView icon, TextView title,
      View divider) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.icon = icon;
    this.title = title;
    this.divider = divider;
  }

  /**
   * Subclasses store the listener in reasonListener and schedule a rebind so the layout picks it
   * up.
   */
  public abstract void setClickListener(@Nullable ReasonsAdapter.ClickListener clickListener);

  public abstract void setReason(@Nullable DeleteReasonsModel reason);
}
