/*
 * Abstract data-binding base holding four LinearLayout rows, set once in the constructor, and
 * declaring zero local observable fields to match the 0 it passes to ViewDataBinding.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LinearQuadBase extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT;

  @NonNull
  public final LinearLayout row1;

  @NonNull
  public final LinearLayout row2;

  @NonNull
  public final LinearLayout row3;

  @NonNull
  public final LinearLayout row4;

  static {
    LOCAL_FIELD_COUNT = 0;
  }

  public LinearQuadBase(Object _bindingComponent, View _root,
      LinearLayout row1, LinearLayout row2, LinearLayout row3, LinearLayout row4) {
    super(_bindingComponent, _root, 0);
    this.row1 = row1;
    this.row2 = row2;
    this.row3 = row3;
    this.row4 = row4;
  }
}
