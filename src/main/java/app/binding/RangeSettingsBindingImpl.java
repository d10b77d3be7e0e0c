/*
 * Concrete binding for the filter bottom sheet. The static table assigns each mapped child id a
 * slot; the public constructor collects the root and those children into a 21-slot array, and the
 * private constructor passes selected slots to the superclass fields. A dirty-flag word tracks
 * pending rebinds: invalidateAll sets it and schedules a rebind, hasPendingBindings reads it,
 * executeBindings clears it. The layout has no variables or observed fields.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.appyvet.materialrangebar.RangeBar;
import com.galleren.android.views.DuaButton;
import com.galleren.android.R;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class RangeSettingsBindingImpl extends RangeSettingsBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(2131427558, 1);
    sViewsWithIds.put(2131429729, 2);
    sViewsWithIds.put(2131428164, 3);
    // The one entry keyed by an R.id constant gets slot 4 like any other; the table does not care
    // how a key is written.
    sViewsWithIds.put(R.id.cancel_button, 4);
    sViewsWithIds.put(2131429531, 5);
    sViewsWithIds.put(2131428834, 6);
    sViewsWithIds.put(2131428324, 7);
    sViewsWithIds.put(2131427559, 8);
    sViewsWithIds.put(2131429532, 9);
    sViewsWithIds.put(2131428964, 10);
    sViewsWithIds.put(2131428969, 11);
    sViewsWithIds.put(2131428686, 12);
    sViewsWithIds.put(2131427932, 13);
    sViewsWithIds.put(2131428670, 14);
    sViewsWithIds.put(2131428685, 15);
    sViewsWithIds.put(2131428368, 16);
    sViewsWithIds.put(2131428367, 17);
    sViewsWithIds.put(2131429709, 18);
    sViewsWithIds.put(2131429711, 19);
    sViewsWithIds.put(2131429712, 20);
  }

  public RangeSettingsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 21 slots hold the root plus the 20 ids mapped above.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
  }
  private RangeSettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Each field takes a fixed slot; for example, rangeBar comes from slot 1, seekBar from slot 2
    // and saveButton from slot 3, so renumbering the table shifts which view each field receives.
    super(bindingComponent, root
        , (RangeBar) bindings[1]
        , (TextView) bindings[4]
        , (TextView) bindings[13]
        , (DuaButton) bindings[3]
        , (SwitchMaterial) bindings[7]
        , (ConstraintLayout) bindings[17]
        , (TextView) bindings[6]
        , (ConstraintLayout) bindings[10]
        , (TextView) bindings[9]
        , (SwitchMaterial) bindings[19]
        , (AppCompatSeekBar) bindings[2]
        );
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Marks the root with this binding so a later bind on the same view can find it.
    setRootTag(root);
    // Called last so the first rebind happens with every view already stored.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 0, the flag for the rebind about to be requested.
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
    // Clearing the flag is the entire rebind; afterwards hasPendingBindings returns false until
    // the next invalidateAll.
    synchronized(this) {
        mDirtyFlags = 0;
    }
  }
  /**
   * Set to all ones first, then replaced by invalidateAll during construction.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
