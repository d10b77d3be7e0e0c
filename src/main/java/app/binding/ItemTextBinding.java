/*
 * Fills a card with a title, a subtitle and an icon taken from a premium-benefit item through data
 * binding. setItem stores the item, sets dirty bit 0x1 and requests a rebind. executeBindings then
 * clears the flags under the lock, reads three resource ids from the item, and applies them to the
 * two TextViews and, through a binding adapter, to the ImageView.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.premium.PremiumBenefits;
import app.util2.BindingAdapters;

public final class ItemTextBinding extends ItemCardBinding {
  public long mDirtyFlags = -1L;

  public ItemTextBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // Four tagged views are mapped with no id table. Index 0 is the root ConstraintLayout, and the
    // other three are handed to the superclass constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
  }

  private ItemTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (TextView) bindings[3], (ImageView) bindings[1],
        (TextView) bindings[2]);
    this.title.setTag(null);
    this.image.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.subtitle.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 2 is the full-invalidation bit; on its own it is enough, because executeBindings tests
        // against the 0x3 mask.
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
    // 35 is the id of the item variable; every other id returns false.
    if (35 == variableId) {
      setItem((PremiumBenefits) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setItem(@Nullable PremiumBenefits Item) {
    this.mItem = Item;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(35);
    super.requestRebind();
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
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    int itemIconRes = 0;
    int itemDescriptionRes = 0;
    int itemTitle = 0;
    PremiumBenefits item = mItem;

    // With no item, the three resource ids stay 0, and those values are still applied below.
    if (((dirtyFlags & 0x3L) != 0)) {
      if (item != null) {
        itemIconRes = item.getIconRes();
        itemDescriptionRes = item.getDescriptionRes();
        itemTitle = item.getTitle();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The int overloads of setText load string resources, so the title and description values
      // are resource ids, not text.
      this.title.setText(itemTitle);
      BindingAdapters.bindDrawableFromInt(this.image, itemIconRes);
      this.subtitle.setText(itemDescriptionRes);
    }
  }
}
