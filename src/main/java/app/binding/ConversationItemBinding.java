/*
 * Abstract data-binding base for a conversation item, holding five child views that a subclass
 * passes in, plus one bindable callbacks variable. The constructor forwards the binding component
 * object and the root to ViewDataBinding with zero observable local fields, then stores each view.
 * Subclasses supply bindConversation, which takes the callbacks, and refreshView.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.chat.fragments.ConversationFragment;
import com.galleren.android.views.DuaButton;

public abstract class ConversationItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backButton;
  
  @NonNull
  public final View divider3;
  
  @NonNull
  public final DuaButton sendButton;
  
  @NonNull
  public final TextView statusText;
  
  @NonNull
  public final ConstraintLayout rootLayout2;
  
  /**
   * Bindable callbacks reference; the abstract bindConversation is the setter a subclass provides,
   * and it accepts null.
   */
  @Bindable
  public ConversationFragment.ConversationActions.Callbacks mConversation;
  
  /**
   * Views arrive as back button, divider, send button, status text, then layout, so callers must
   * follow this parameter order rather than the field order.
   */
  public ConversationItemBinding(Object paramObject, View paramView, AppCompatImageView paramAppCompatImageView, View paramView1, DuaButton paramDuaButton, TextView paramTextView, ConstraintLayout paramConstraintLayout) {
    super(paramObject, paramView, 0);
    this.backButton = paramAppCompatImageView;
    this.divider3 = paramView1;
    this.sendButton = paramDuaButton;
    this.statusText = paramTextView;
    this.rootLayout2 = paramConstraintLayout;
  }
  
  public abstract void bindConversation(@Nullable ConversationFragment.ConversationActions.Callbacks paramPromptItem);
  
  public abstract void refreshView();
}
