/*
 * An abstract data binding for one conversation row. It keeps the six views a generated subclass
 * passes in and leaves the three bindable variables to that subclass's setters. The static inflate
 * methods build the row from its layout through ViewDataBinding, using the default binding
 * component unless the caller passes one.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.chat.adapters.MessagesAdapter;

import com.galleren.android.R;
import com.galleren.android.chat.model.ConversationModel;

/**
 * Binding of recyclerview_messages_item, one conversation row. Its variables are the conversation,
 * the tap listener and the long-press presenter.
 */
public abstract class BaseConversationItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView photoView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView instachatIcon;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final TextView nameText;

  @Bindable
  @Nullable
  public ConversationModel model;

  @Bindable
  @Nullable
  public MessagesAdapter.ClickListener listener;

  @Bindable
  @Nullable
  public MessagesAdapter.ProfileClickListener presenter;

  protected BaseConversationItemBinding(View _root, ImageView photoView, ImageView badgeView,
      ImageView iconView, ImageView instachatIcon, TextView messageText, TextView nameText,
      Object _bindingComponent) {
    // The count 0 means this binding reserves no slots for observed local fields, so it tracks no
    // observable objects of its own.
    super(_bindingComponent, _root, 0);
    this.photoView = photoView;
    this.badgeView = badgeView;
    this.iconView = iconView;
    this.instachatIcon = instachatIcon;
    this.messageText = messageText;
    this.nameText = nameText;
  }

  public abstract void setModel(@Nullable ConversationModel model);

  public abstract void setListener(@Nullable MessagesAdapter.ClickListener listener);

  public abstract void setPresenter(@Nullable MessagesAdapter.ProfileClickListener presenter);

  @NonNull
  public static BaseConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with DataBindingUtil's default component, which stays null unless the app has set
    // one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static BaseConversationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the row is added to root. With false, root, when present, serves only
    // to build the row's layout params.
    return ViewDataBinding.<BaseConversationItemBinding>inflateInternal(inflater, R.layout.recyclerview_messages_item, root, attachToRoot, component);
  }
}
