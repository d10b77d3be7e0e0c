/*
 * Data binding for a guideline list item that pushes one GuidelineItem into two ImageViews and two
 * TextViews. setUser stores the item, sets its dirty flag and requests a rebind, and invalidateAll
 * sets a separate flag the same way. executeBindings copies and clears the flags under the lock,
 * reads the item outside the lock, and writes its two image resources and two strings into the
 * views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.guideline.GuidelineItem;
import app.util2.BindingAdapters;

public final class InappropriatePicturesGuidelineItemBindingImpl extends InappropriatePicturesGuidelineItemBinding {
  @Nullable
  public static final SparseIntArray sViewsWithIds;

  static {
    // Passed to mapBindings so that these two ids are placed at slots 5 and 6 of the bindings
    // array.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(com.galleren.android.R.id.nameText, 5);
    sViewsWithIds.put(com.galleren.android.R.id.bioText, 6);
  }

  public InappropriatePicturesGuidelineItemBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    // mapBindings walks the root's view tree into an array of 7 slots, which the private
    // constructor then reads by index.
    this(root, bindingComponent,
        ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  // Receives the views already mapped from the layout
  private InappropriatePicturesGuidelineItemBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
    super(root, (ImageView) bindings[1], (ImageView) bindings[4], (TextView) bindings[2],
        (TextView) bindings[3], bindingComponent);
    // Tags on the bound views and the layout root are cleared once they have been mapped. The root
    // is then registered with setRootTag so the binding can be found from it.
    this.avatar.setTag(null);
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.coverImage.setTag(null);
    this.nameText.setTag(null);
    this.bioText.setTag(null);
    setRootTag(root);
    // Starts with a rebind pending, so the views get their first values even before setUser is
    // called.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // executeBindings tests the mask 0x3, so it reacts to this flag or to the one set by
        // setUser.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    // Any set bit, whether from invalidateAll or setUser, means executeBindings still has work to
    // do.
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 9 is accepted and routed to setUser, through a cast that throws for a value
    // that is not a GuidelineItem. Any other id returns false.
    if (9 == variableId) {
      setUser((GuidelineItem) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setUser(@Nullable GuidelineItem User) {
    // Stores the item, then sets flag 0x1 under the lock and notifies property 9 before asking for
    // a rebind.
    this.mUser = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        // The flags are copied and cleared under the lock. A setUser arriving after this point
        // sets a fresh flag and triggers another pass rather than being lost.
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    // These defaults are used when the item is null: resource 0 for both images and null for both
    // texts.
    int userImageRes = 0;
    java.lang.String userTitle = null;
    java.lang.String userDescription = null;
    int userIconRes = 0;
    app.guideline.GuidelineItem user = this.mUser;

    // The mask 0x3 covers both flags. For example, after setUser alone dirtyFlags is 0x1, 0x1 &
    // 0x3 = 1, so the views are refreshed.
    if ((dirtyFlags & 0x3L) != 0) {



        if (user != null) {
            // read user.imageRes
            userImageRes = user.getSecondImage();
            // read user.title
            userTitle = user.getTitle();
            // read user.description
            userDescription = user.getDescription();
            // read user.iconRes
            userIconRes = user.getFirstImage();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // avatar takes the first image and coverImage the second, both through
        // BindingAdapters.bindImageRes.
        app.util2.BindingAdapters.bindImageRes(this.avatar, userIconRes);
        app.util2.BindingAdapters.bindImageRes(this.coverImage, userImageRes);
        // nameText gets the title and bioText the description; with a null item, both receive
        // null.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userTitle);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bioText, userDescription);
    }
  }
  // dirty flag
  public long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): user
      flag 1 (0x2L): null
    flag mapping end*/
}
