/*
 * Data-binding base for a layout with one Button and one RecyclerView, which subclasses pass in
 * and which stay fixed after construction.
 */
package app.binding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ButtonRecyclerBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final Button button;

  @NonNull
  public final RecyclerView list;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public ButtonRecyclerBase(Object _bindingComponent, View _root,
      Button button, RecyclerView list) {
    // The 0 given to ViewDataBinding as the local field count matches LOCAL_FIELD_COUNT, so no
    // observable fields are tracked.
    super(_bindingComponent, _root, 0);
    this.button = button;
    this.list = list;
  }
}
