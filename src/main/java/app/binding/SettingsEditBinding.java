/*
 * Concrete binding for a settings edit layout with a ConstraintLayout root and one EditText passed
 * to the superclass. The public constructor collects views into a five-slot array using
 * sViewsWithIds, and the private one hands slot 4 to the parent class. setVariable routes variable
 * id 48 to setSettings and rejects other ids. A dirty-flag word records pending rebinds:
 * invalidateAll sets it, executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galleren.android.settings.SettingsViewModel;

public final class SettingsEditBinding extends FragmentTypeDeleteBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Four ids fill slots 1 to 4; slot 0 holds the root.
    sViewsWithIds.put(2131429928, 1);
    sViewsWithIds.put(2131429929, 2);
    sViewsWithIds.put(2131429930, 3);
    sViewsWithIds.put(2131428223, 4);
  }

  public SettingsEditBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Size 5 covers the root plus the four mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
  }
  private SettingsEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only the view in slot 4 becomes a superclass field; the other slots are read into the array
    // but not stored.
    super(bindingComponent, root
        , (EditText) bindings[4]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1, the flag for the rebind requested next.
        mDirtyFlags = 0x2L;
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
      // Returns true only for id 48; for example, setVariable(48, model) passes the view model on,
      // and any other id returns false to the caller.
      if (48 == variableId) {
        setSettings((SettingsViewModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setSettings(@Nullable SettingsViewModel Settings) {
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Overwritten with 0x2 by invalidateAll during construction.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
