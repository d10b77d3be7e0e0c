/*
 * Concrete data binding for delete_reasons_fragment. The public constructor maps the layout's
 * views into a six-slot array, and the private one casts the slots into the base class fields,
 * clears the root's tag and calls invalidateAll. After that, bindings follow a dirty flag:
 * invalidateAll sets it and requests a rebind, and executeBindings clears it without touching any
 * view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.R;

/**
 * Data binding of the delete_reasons_fragment layout: the views of DeleteReasonsFragmentBaseBinding, looked up
 * by id; the enabled flag is stored but bound to no view.
 */
public final class DeleteReasonsFragmentBinding extends DeleteReasonsFragmentBaseBinding {
   /**
    * Maps each bound view id to its slot in the array that mapBindings fills.
    */
   @Nullable
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   static {
      sViewsWithIds.put(R.id.doneButton, 1);
      sViewsWithIds.put(R.id.recyclerDeleteReasons, 2);
      sViewsWithIds.put(R.id.stayInDuaButton, 3);
      sViewsWithIds.put(R.id.emptyText, 4);
      sViewsWithIds.put(R.id.divider, 5);
   }

   /**
    * Nonzero means bindings are pending. Outside the constructor it is read and written only under
    * the lock on this.
    */
   public long mDirtyFlags;

   public DeleteReasonsFragmentBinding(@NonNull View view, @Nullable DataBindingComponent component) {
      // Slot 0 is the root, slots 1 to 5 come from sViewsWithIds.
      this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds));
   }

   private DeleteReasonsFragmentBinding(DataBindingComponent component, View view, Object[] bindings) {
      super(component, view, (Button) bindings[1], (RecyclerView) bindings[2], (Button) bindings[3],
            (TextView) bindings[4], (View) bindings[5]);
      ((View) bindings[0]).setTag(null);
      // Set to all bits before invalidateAll, which narrows it to 1. After the first
      // executeBindings it is 0, and hasPendingBindings returns false.
      this.mDirtyFlags = -1L;
      this.setRootTag(view);
      this.invalidateAll();
   }

   @Override
   public void setEnabledFlag(@Nullable Boolean enabledFlag) {
      // Only the field changes: no dirty bit is set and no rebind is requested.
      this.mEnabled = enabledFlag;
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         return this.mDirtyFlags != 0L;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      this.requestRebind();
   }

   @Override
   public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      return false;
   }

   @Override
   public final boolean setVariable(int variableId, @Nullable Object variable) {
      // Returns true for any variable id and stores nothing.
      return true;
   }
}
