/*
 * Data-binding implementation of a layout whose FrameLayout container holds an included header and
 * footer. The constructor has mapBindings collect three views into an array, then turns slots 1
 * and 2 into a TextRowBinding and a TitleTextBinding through bindHeader and bindFooter. The layout
 * binds no variables or observed fields, so the dirty-flag methods only track whether a rebind is
 * pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.viewbinding.ViewBindings;

public final class FremimPremiumLayoutBindingImpl extends FremimPremiumLayoutBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // mapBindings puts the view with this id into bindings[1], which bindHeader reads; the next id
    // goes into bindings[2], which bindFooter reads.
    sViewsWithIds.put(2131428429, 1);
    sViewsWithIds.put(2131429485, 2);
  }

  /**
   * 3 is the size of the bindings array: slot 0 plus the two mapped ids.
   */
  public FremimPremiumLayoutBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FremimPremiumLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
          , bindHeader(bindings[1])
          , (FrameLayout) bindings[0]
          , bindFooter(bindings[2])
          );
    // Clears the container's tag once mapBindings has read it.
    this.container.setTag(null);
    setRootTag(root);
    // Marks the binding dirty and schedules the first rebind.
    invalidateAll();
  }

  // Binds the included header layout; null when it is absent, throws when a required child is missing.
  @Nullable
  private static TextRowBinding bindHeader(@Nullable Object included) {
    if (included == null) {
      return null;
    }
    View view = (View) included;
    // id always holds the child being looked for, so the exception below names the first missing
    // one; with all four present, the row binding keeps only the layout and the first text.
    int id = 2131428195;
    TextView text = (TextView) ViewBindings.findChildViewById(view, 2131428195);
    if (text != null) {
      ConstraintLayout layout = (ConstraintLayout) view;
      id = 2131428659;
      if ((ImageView) ViewBindings.findChildViewById(view, 2131428659) != null) {
        id = 2131428945;
        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131428945) != null) {
          id = 2131429932;
          if ((TextView) ViewBindings.findChildViewById(view, 2131429932) != null) {
            return new TextRowBinding(layout, text);
          }
        }
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  // Binds the included footer layout; null when it is absent, throws when a required child is missing.
  @Nullable
  private static TitleTextBinding bindFooter(@Nullable Object included) {
    if (included == null) {
      return null;
    }
    View view = (View) included;
    // Same pattern with two required children, a text and an image.
    int id = 2131428196;
    TextView text = (TextView) ViewBindings.findChildViewById(view, 2131428196);
    if (text != null) {
      id = 2131428673;
      if ((ImageView) ViewBindings.findChildViewById(view, 2131428673) != null) {
        ConstraintLayout layout = (ConstraintLayout) view;
        return new TitleTextBinding(text, layout);
      }
    }
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Only bit 0 is used; once it is set, hasPendingBindings reports true until
        // executeBindings runs.
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // There are no expressions to evaluate, so executing only clears the flags.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Starts with all bits set; the constructor's invalidateAll, which runs after this initializer,
   * narrows it to bit 0.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
