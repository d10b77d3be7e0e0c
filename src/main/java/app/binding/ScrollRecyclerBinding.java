/*
 * Data binding for a layout whose root is a NestedScrollView holding a title and a RecyclerView,
 * with no bindable variables. Construction maps the views, hands the list and title to
 * EmptyListBinding, and schedules one binding pass, which only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.R;

public final class ScrollRecyclerBinding extends EmptyListBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Places the title at slot 1 and the RecyclerView at slot 2 of the bindings array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.galleren.android.R.id.recyclerView, 2);
  }

  public ScrollRecyclerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Three slots: slot 0 is the NestedScrollView cleared below, and slots 1 and 2 come from
    // sViewsWithIds.
    this(root, bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  // Receives the views already mapped from the layout
  private ScrollRecyclerBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    // The superclass takes the RecyclerView before the TextView, the reverse of their slot order.
    super(bindingComponent, root, (RecyclerView) bindings[2], (TextView) bindings[1]);
    ((NestedScrollView) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // A single flag, 0x1, marks the pending pass, and executeBindings clears it.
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

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // There are no variables here; any id is answered with true and the value is dropped.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    // Only resets the flag and writes no view, so hasPendingBindings turns false after the first
    // pass.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
}
