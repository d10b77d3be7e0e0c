/*
 * Concrete binding for the phone verification form. It maps ten views from the inflated layout,
 * passes seven of them to the parent class, and keeps the submit label in line with the loading
 * flag. setLoading stores the flag, sets dirty bit 0x1 and requests a rebind. executeBindings
 * takes and clears the dirty bits, unboxes the flag, and hands the chosen text resource to a
 * binding adapter.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;
import com.galleren.android.R;
import com.rilixtech.widget.countrycodepicker.CountryCodePicker;

import app.util2.BindingAdapters;

public final class PhoneInputBindingImpl extends PhoneInputBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(2131430068, 2);
    sViewsWithIds.put(2131429450, 3);
    sViewsWithIds.put(2131429448, 4);
    sViewsWithIds.put(2131427875, 5);
    sViewsWithIds.put(2131428221, 6);
    sViewsWithIds.put(2131429449, 7);
    sViewsWithIds.put(R.id.progress_bar, 8);
    sViewsWithIds.put(2131428267, 9);
  }

  /**
   * Bit 0x1 tracks the loading flag and bit 0x4 marks a full invalidation. The field starts at -1,
   * with every bit set, until invalidateAll runs.
   */
  public long mDirtyFlags = -1L;

  public PhoneInputBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // 10 is the size of the array: one slot per mapped view, indices 0 to 9.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
  }
  private PhoneInputBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root
        , (CountryCodePicker) bindings[5]
        , (EditText) bindings[6]
        , (TextView) bindings[9]
        , (ConstraintLayout) bindings[4]
        , (View) bindings[7]
        , (ProgressBar) bindings[8]
        , (TextView) bindings[1]
        );
    // These views have no field; the casts still check their types.
    TextView mappedLabel = (TextView) bindings[3];
    TextView mappedTitle = (TextView) bindings[2];
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Only the two tagged views, the root and the submit label, have their tags cleared; views
    // found by id carry no binding tag.
    this.submitText.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 4 sets only the full-invalidation bit, which the 0x5 mask in executeBindings picks up.
        mDirtyFlags = 4L;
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
    // 15 selects the loading flag; any id other than 15 or 48 returns false.
    if (15 == variableId) {
      setLoading((java.lang.Boolean) variable);
    }
    else if (48 == variableId) {
      SettingsViewModel settings = (SettingsViewModel) variable;
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setLoading(@Nullable java.lang.Boolean Loading) {
    this.mLoading = Loading;
    // The lock keeps this write from interleaving with the read-and-clear step in executeBindings.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(15);
    super.requestRebind();
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    boolean loadingBoolean = false;
    int loadingTextRes = 0;
    java.lang.Boolean loading = mLoading;

    if ((dirtyFlags & 0x5L) != 0) {
      // read ViewDataBinding.safeUnbox(loading)
      loadingBoolean = ViewDataBinding.safeUnbox(loading);
      if((dirtyFlags & 0x5L) != 0) {
        if(loadingBoolean) {
            dirtyFlags |= 0x10L;
        }
        else {
            dirtyFlags |= 0x8L;
        }
      }
        // Example: setLoading(true) sets bit 0x1, the 0x5 mask matches, loadingBoolean is true,
        // and the first of the two fixed ids is chosen.
        loadingTextRes = ((loadingBoolean) ? (2132017454) : (2132019260));
    }
    if ((dirtyFlags & 0x5L) != 0) {
      // The text id and a fixed second resource id both go to BindingAdapters, which applies them
      // to the submit label.
      BindingAdapters.bindTypefaceSpans(this.submitText, loadingTextRes, 2131099790);
    }
  }
}
