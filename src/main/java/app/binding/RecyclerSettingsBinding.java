/*
 * Concrete list binding that maps the root and one RecyclerView from the view tree and has no
 * observed fields. Its view-model and refresh hooks do nothing. executeBindings only clears the
 * pending flag that invalidateAll sets.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.settings.SettingsViewModel;

public final class RecyclerSettingsBinding extends BaseListBinding {
   @Nullable
   public static final SparseIntArray idMap;
   public long dirtyFlags;

   static {
      SparseIntArray ids = new SparseIntArray();
      idMap = ids;
      // Places the mapped view at slot 1, which the constructor casts to RecyclerView.
      ids.put(2131429561, 1);
   }

   public RecyclerSettingsBinding(@NonNull View view, @Nullable DataBindingComponent component) {
      // Two slots: the root at 0 and the list at 1.
      this(view, component, ViewDataBinding.mapBindings(component, view, 2, null, idMap));
   }

   private RecyclerSettingsBinding(View view, DataBindingComponent component, Object[] bindings) {
      super(component, view, (RecyclerView) bindings[1]);
      this.dirtyFlags = -1L;
      ((ConstraintLayout) bindings[0]).setTag(null);
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public final void refreshViews() {
   }

   @Override
   public final void setViewModel(@Nullable SettingsViewModel viewModel) {
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.dirtyFlags = 4L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for variable IDs 48 and 16 after casting the value to the expected type, so a
      // value of the wrong type throws ClassCastException here. Any other ID returns false.
      if (48 == variableId) {
         SettingsViewModel viewModel = (SettingsViewModel) variable;
      } else {
         if (16 != variableId) {
            return false;
         }

         Boolean dropdownEnabled = (Boolean) variable;
      }

      return true;
   }
}
