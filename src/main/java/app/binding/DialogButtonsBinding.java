/*
 * Declares the typed views and the bindable dialogModel variable for the
 * fragment_images_bottomsheet layout: two DuaButtons, an options RecyclerView, and title and
 * message TextViews. A concrete subclass implements setDialogModel and routes clicks through the
 * handler held here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.views.DuaButton;

import app.photos2.ManagePhotosSheet;

public abstract class DialogButtonsBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  /**
   * Holds the click handler; the subclass's setDialogModel writes it, getDialogModel returns it
   * as-is, and it is null until one is set.
   */
  @Bindable
  public ManagePhotosSheet.ClickHandler mDialogModel;

  @NonNull
  public final DuaButton negativeButton;

  @NonNull
  public final RecyclerView optionsList;

  @NonNull
  public final DuaButton positiveButton;

  @NonNull
  public final TextView messageView;

  @NonNull
  public final TextView titleView;

  public DialogButtonsBinding(Object _bindingComponent, View _root,
      TextView titleView, DuaButton positiveButton, TextView messageView,
      DuaButton negativeButton, RecyclerView optionsList) {
    super(_bindingComponent, _root, 0);
    this.titleView = titleView;
    this.positiveButton = positiveButton;
    this.messageView = messageView;
    this.negativeButton = negativeButton;
    this.optionsList = optionsList;
  }

  public abstract void setDialogModel(@Nullable ManagePhotosSheet.ClickHandler dialogModel);

  @Nullable
  public ManagePhotosSheet.ClickHandler getDialogModel() {
    return mDialogModel;
  }

  @NonNull
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the app-wide default DataBindingComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogButtonsBinding inflate(@NonNull LayoutInflater inflater,
    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root, when given, supplies layout params, and attachToRoot decides whether the inflated view
    // is added to it.
    return ViewDataBinding.<DialogButtonsBinding>inflateInternal(inflater, com.galleren.android.R.layout.fragment_images_bottomsheet, root, attachToRoot, component);
  }
}
