/*
 * Abstract data binding for a notification settings list row: one label bound to a DataItem
 * variable. Subclasses implement setData to store the item and schedule a rebind; the static
 * inflate builds the binding from recyclerview_notification_settings_item with the default
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.notifications.DataItem;

public abstract class TitleBinding extends ViewDataBinding {
  @NonNull
  public final TextView label;

  /**
   * Holds the item last given to setData; the row's expressions read it when bindings run.
   */
  @Bindable
  public DataItem data;

  public TitleBinding(Object _bindingComponent, View _root, TextView label) {
    // The 0 tells ViewDataBinding this layout has no local observable fields to track.
    super(_bindingComponent, _root, 0);
    this.label = label;
  }

  public abstract void setData(@Nullable DataItem data);

  @NonNull
  public static TitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, as a list adapter usually passes, root only lends layout parameters
    // and the row is not added to it.
    return ViewDataBinding.<TitleBinding>inflateInternal(inflater, com.galleren.android.R.layout.recyclerview_notification_settings_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}
