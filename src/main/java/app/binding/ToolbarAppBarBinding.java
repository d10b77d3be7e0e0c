/*
 * Concrete data binding for a layout with an app bar, a toolbar, a title TextView and a floating
 * action button under a ConstraintLayout root. The constructor maps five views and passes three of
 * them to the superclass. setVariable accepts the settings variable, and executeBindings writes to
 * no view; it only clears the dirty bits.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.galleren.android.R;

public final class ToolbarAppBarBinding extends ToolbarFabBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131427623, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(2131430011, 3);
    sViewsWithIds.put(2131428329, 4);
  }

  public long mDirtyFlags = -1L;

  public ToolbarAppBarBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // There are 5 slots: the root plus the four ids in the table.
    this(bindingComponent, root,
        ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }

  private ToolbarAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FloatingActionButton) bindings[4],
        (MaterialToolbar) bindings[2], (TextView) bindings[3]);
    // The app bar has no field; the cast still checks its type.
    AppBarLayout appBar = (AppBarLayout) bindings[1];
    ((ConstraintLayout) bindings[0]).setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 2 marks a full invalidation; here its only effect is to make hasPendingBindings return
        // true until executeBindings runs.
        mDirtyFlags = 2L;
      }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
          return true;
        }
      }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 48 is the id of the settings variable; every other id returns false.
    if (48 == variableId) {
      setSettings((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setSettings(@Nullable SettingsViewModel Settings) {
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    // Clearing the flags under the lock makes hasPendingBindings return false afterwards.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
