/*
 * Binds the older-versions screen: the public constructor maps the layout's views into a five-slot
 * array through sViewsWithIds, and the private one hands the web view, toolbar and title to the
 * base class. No variables are bound, so mDirtyFlags only tracks whether a pass is pending between
 * invalidateAll and executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.OlderVersionsWebView;
import com.galleren.android.R;

public final class OlderVersionsBinding extends OlderVersionsBase {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Each entry maps a view id to its slot in the bindings array; slot 0 holds the root layout,
    // so the ids fill slots 1 to 4 and mapBindings is asked for 5.
    sViewsWithIds.put(2131427623, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(2131430011, 3);
    sViewsWithIds.put(2131428200, 4);
  }

  public OlderVersionsBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  // Receives the views already mapped, so the mapping runs only once.
  private OlderVersionsBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(bindingComponent, root
        , (OlderVersionsWebView) bindings[4], (Toolbar) bindings[2], (TextView) bindings[3]
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // Instance field initializers run as soon as super returns, so mDirtyFlags already holds -1
    // here; invalidateAll sets it to 1 and schedules a rebind.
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
    // Reports any variable id as accepted without storing the value.
    return true;
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // A pass only clears the flags under the lock, after which hasPendingBindings returns false.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  public long mDirtyFlags = 0xffffffffffffffffL;
}
