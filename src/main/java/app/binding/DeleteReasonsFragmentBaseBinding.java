/*
 * Abstract data-binding base for a delete-reasons screen. It stores a RecyclerView, an empty-state
 * TextView, a divider and two buttons handed in by a subclass, plus a bindable enabled flag. The
 * constructor passes the binding component object and the root to ViewDataBinding with zero
 * observable local fields, and setEnabledFlag is left to the subclass.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DeleteReasonsFragmentBaseBinding extends ViewDataBinding {
  public static final int DEFAULT_VALUE = 0;
  
  @NonNull
  public final View divider;
  
  @NonNull
  public final RecyclerView recyclerDeleteReasons;
  
  @NonNull
  public final TextView emptyText;
  
  /**
   * A nullable Boolean, so the flag has three states: true, false and null.
   */
  @Bindable
  public Boolean mEnabled;
  
  @NonNull
  public final Button doneButton;
  
  @NonNull
  public final Button stayInDuaButton;
  
  /**
   * The first Button is doneButton and the second stayInDuaButton. Both are Buttons, so a swapped
   * call compiles.
   */
  public DeleteReasonsFragmentBaseBinding(Object paramObject, View paramView, Button paramButton1, RecyclerView paramRecyclerView, Button paramButton2, TextView paramTextView, View paramView1) {
    super(paramObject, paramView, 0);
    this.doneButton = paramButton1;
    this.recyclerDeleteReasons = paramRecyclerView;
    this.stayInDuaButton = paramButton2;
    this.emptyText = paramTextView;
    this.divider = paramView1;
  }
  
  /**
   * Accepts null, which leaves the flag in its unset state.
   */
  public abstract void setEnabledFlag(@Nullable Boolean paramBoolean);
}
