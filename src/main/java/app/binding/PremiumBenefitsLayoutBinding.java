/*
 * Binds a layout to ButtonRecyclerBase: the public constructor maps its views through
 * sViewsWithIds into a five-slot array, and the private one takes the Button from slot 4 and the
 * RecyclerView from slot 3. No variables are bound, so mDirtyFlags only records whether a rebind
 * is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class PremiumBenefitsLayoutBinding extends ButtonRecyclerBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Keys are view ids given as literals and values are slots in the bindings array; slot 0
    // belongs to the root layout.
    sViewsWithIds.put(2131428673, 1);
    sViewsWithIds.put(2131428196, 2);
    sViewsWithIds.put(2131429483, 3);
    sViewsWithIds.put(2131427948, 4);
  }

  public PremiumBenefitsLayoutBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // Receives the views already mapped, so the mapping runs only once.
  private PremiumBenefitsLayoutBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[4], (RecyclerView) bindings[3]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // mDirtyFlags, set to -1 by its initializer once super returns, becomes 1 here and a rebind is
    // scheduled; executeBindings later clears it to 0.
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      return mDirtyFlags != 0;
    }
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
