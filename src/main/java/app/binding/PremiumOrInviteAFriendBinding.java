/*
 * Keeps a single piece of state, mDirtyFlags, and guards it with synchronized(this). The
 * constructor maps one slot, clears the root's tag, marks the root as the binding root and
 * invalidates. invalidateAll sets the flag to 1 and requests a rebind. executeBindings only resets
 * it to 0, and hasPendingBindings reports whether it is non-zero.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Data binding of the premium_or_invite_a_friend layout: it keeps no views and has no variables.
 */
public final class PremiumOrInviteAFriendBinding extends ViewDataBinding {
   public long mDirtyFlags;

   public PremiumOrInviteAFriendBinding(@NonNull View view, @Nullable DataBindingComponent component) {
      super(component, view, 0);
      // One slot and no id map: index 0 is the root.
      ((View) ViewDataBinding.mapBindings(component, view, 1, null, null)[0]).setTag(null);
      // Sets every bit before invalidateAll narrows the flag to 1, so the binding counts as
      // pending throughout construction.
      this.mDirtyFlags = -1L;
      this.setRootTag(view);
      this.invalidateAll();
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
      // Every id is reported as accepted and nothing is stored, so callers always get true.
      return true;
   }
}
