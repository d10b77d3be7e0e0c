/*
 * Data-binding class for a layout whose root is a ConstraintLayout holding a FrameLayout. The
 * public constructor collects the layout's views into a three-slot array keyed by sViewsWithIds,
 * and the private constructor hands slot 1 to the superclass and prepares the root. A single
 * dirty-flag word tracks whether a rebind is pending: invalidateAll sets it and schedules a
 * rebind, hasPendingBindings reads it, and executeBindings clears it. No observable fields are
 * watched, so onFieldChange reports no change.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

public final class FrameImageBinding extends EmptyItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131428645, 1);
    sViewsWithIds.put(2131428688, 2);
  }

  public FrameImageBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // The size 3 covers the root plus the two mapped ids; a smaller size would leave no slot for
    // id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }
  private FrameImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (FrameLayout) bindings[1]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Runs after the views are in place so the first rebind is scheduled with every flag already
    // set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    // Locks on this binding because the flag is read and written from both the rebind path and
    // callers.
    synchronized(this) {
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
    // Clearing the flag under the lock is all a rebind does here; after it, hasPendingBindings
    // returns false until the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * The initializer runs right after super() returns and before the rest of the constructor body,
   * so invalidateAll later overwrites this all-ones value with 0x1.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
