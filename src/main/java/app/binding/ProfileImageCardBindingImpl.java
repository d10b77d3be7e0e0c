/*
 * Concrete binding for the add-image item, built from one root card and a single id-mapped view.
 * The public constructor collects views into a two-slot array, and the private one passes the card
 * in slot 0 to the superclass. A dirty-flag word records pending rebinds: invalidateAll sets it,
 * hasPendingBindings reads it, executeBindings clears it. setVariable routes variable id 21 to
 * setProfileImage and rejects any other id.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.galleren.android.manage_pictures.models.ProfileImageModel;
import com.google.android.material.card.MaterialCardView;

public final class ProfileImageCardBindingImpl extends ProfileImageCardBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Only one child id is mapped, into slot 1; slot 0 holds the root.
    sViewsWithIds.put(2131428653, 1);
  }

  public ProfileImageCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Size 2 covers the root slot plus the one mapped id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
  }
  private ProfileImageCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (MaterialCardView) bindings[0]
        );
    // The card is the root collected in slot 0, so clearing its tag clears the root's binding tag.
    this.card.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Sets bit 1 for the rebind that the base class schedules next.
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
      // Returns true only for id 21; for example, setVariable(21, model) passes the model on,
      // while setVariable(5, x) returns false so the caller knows this binding has no such
      // variable.
      if (21 == variableId) {
        setProfileImage((ProfileImageModel) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setProfileImage(@Nullable ProfileImageModel ProfileImage) {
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
   * Overwritten with 0x2 by invalidateAll during construction, before any rebind can run.
   */
  public long mDirtyFlags = 0xffffffffffffffffL;
}
