/*
 * Declares the views and the bindable variables of a conversation screen that uses data binding. A
 * concrete subclass passes every view through the constructor, together with two nested bindings
 * for included layouts, and implements the four setters. Layout expressions read the @Bindable
 * fields, and the subclass setters write them, so the fields stay public.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.chat.viewmodel.ConversationViewModel;

import com.galleren.android.chat.fragments.ConversationFragment;
import com.galleren.android.views.CircularProgressView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class ChatScreenBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton firstButton;

  @NonNull
  public final ImageButton secondButton;

  @NonNull
  public final ImageView avatarImage;

  @NonNull
  public final ConstraintLayout inputContainer;

  @NonNull
  public final FrameLayout attachmentFrame;

  @NonNull
  public final ImageButton sendButton;

  @NonNull
  public final ImageButton emojiButton;

  @NonNull
  public final ConstraintLayout toolbarContainer;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final ImageButton menuButton;

  @NonNull
  public final ImageView profileImage;

  /**
   * This field holds the binding of an included layout, not a View; its own fields reach the views
   * inside that layout.
   */
  @NonNull
  public final ConversationItemBinding conversationItemLayout;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ConstraintLayout footerLayout;

  @NonNull
  public final ContentLoadingProgressBar loadingBar;

  @NonNull
  public final ImageView attachIcon;

  @NonNull
  public final AppCompatEditText messageInput;

  @NonNull
  public final RecyclerView messagesList;

  @NonNull
  public final Button sendTextButton;

  @NonNull
  public final AppCompatImageButton micButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  /**
   * This is a plain View with no widget type, so only View methods apply to it.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final TextView unreadText;

  @NonNull
  public final CircularProgressView progressView;

  @NonNull
  public final ImageView typingIcon;

  @NonNull
  public final TextView typingText;

  /**
   * This is also a nested binding for an included layout, handled the same way as
   * conversationItemLayout.
   */
  @NonNull
  public final DescriptionItemBinding descriptionLayout;

  @NonNull
  public final ConstraintLayout emptyStateLayout;

  @NonNull
  public final FrameLayout overlayFrame;

  /**
   * The bindable variables start as null and may be set back to null through the setters; code
   * that reads them must handle null.
   */
  @Bindable
  public RecyclerView.Adapter mAdapter;

  @Bindable
  public View mEmptyView;

  @Bindable
  public ConversationFragment.ConversationActions mConversation;

  @Bindable
  public ConversationFragment.ConversationActions.Callbacks mConversationItem;

  @Bindable
  public ConversationViewModel mPresenter;

  public ChatScreenBinding(Object _bindingComponent, View _root,
      ImageButton firstButton, ImageButton secondButton, ImageView avatarImage,
      ConstraintLayout inputContainer, FrameLayout attachmentFrame, ImageButton sendButton,
      ImageButton emojiButton, ConstraintLayout toolbarContainer, FloatingActionButton fab,
      TextView titleText, ImageButton backButton, ImageButton menuButton, ImageView profileImage,
      ConversationItemBinding conversationItemLayout, TextView subtitleText,
      ConstraintLayout headerLayout,
      ConstraintLayout footerLayout, ContentLoadingProgressBar loadingBar, ImageView attachIcon,
      AppCompatEditText messageInput, RecyclerView messagesList, Button sendTextButton,
      AppCompatImageButton micButton, CoordinatorLayout coordinatorLayout, View divider,
      TextView unreadText, CircularProgressView progressView, ImageView typingIcon,
      TextView typingText, DescriptionItemBinding descriptionLayout,
      ConstraintLayout emptyStateLayout,
      FrameLayout overlayFrame) {
    // The last argument is the number of observable local fields that the binding can watch; 1
    // reserves one slot, so one observed value can trigger onFieldChange in the subclass.
    super(_bindingComponent, _root, 1);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.avatarImage = avatarImage;
    this.inputContainer = inputContainer;
    this.attachmentFrame = attachmentFrame;
    this.sendButton = sendButton;
    this.emojiButton = emojiButton;
    this.toolbarContainer = toolbarContainer;
    this.fab = fab;
    this.titleText = titleText;
    this.backButton = backButton;
    this.menuButton = menuButton;
    this.profileImage = profileImage;
    this.conversationItemLayout = conversationItemLayout;
    this.subtitleText = subtitleText;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.loadingBar = loadingBar;
    this.attachIcon = attachIcon;
    this.messageInput = messageInput;
    this.messagesList = messagesList;
    this.sendTextButton = sendTextButton;
    this.micButton = micButton;
    this.coordinatorLayout = coordinatorLayout;
    this.divider = divider;
    this.unreadText = unreadText;
    this.progressView = progressView;
    this.typingIcon = typingIcon;
    this.typingText = typingText;
    this.descriptionLayout = descriptionLayout;
    this.emptyStateLayout = emptyStateLayout;
    this.overlayFrame = overlayFrame;
  }

  /**
   * Each setter accepts null, and the concrete subclass decides how the views react to the new
   * value.
   */
  public abstract void setAdapter(@Nullable RecyclerView.Adapter Adapter);

  public abstract void setConversation(@Nullable ConversationFragment.ConversationActions Conversation);

  /**
   * The type is nested inside ConversationActions, so callers need an instance of the callbacks
   * type, not of the actions type itself.
   */
  public abstract void setConversationItem(@Nullable ConversationFragment.ConversationActions.Callbacks ConversationItem);

  /**
   * The view model is exposed to layout expressions under the name presenter, as the field
   * mPresenter shows.
   */
  public abstract void setPresenter(@Nullable ConversationViewModel Presenter);
}
