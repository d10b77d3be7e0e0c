/*
 * Shows the image URL of a media model in a single ImageView through data binding. setMedia stores
 * the model, sets dirty bit 0x1 and requests a rebind. executeBindings later takes and clears the
 * dirty bits under the lock, reads the URL, and passes it to a binding adapter. Because the
 * constructor invalidates everything, the first pass always binds.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.instagram.models.InstagramMediaModel;

import app.util2.BindingAdapters;

public final class InstagramMediaBindingImpl extends InstagramMediaBinding {
  /**
   * Bit 0x1 marks a media change and bit 0x2 marks a full invalidation. The field starts at -1,
   * with every bit set, until invalidateAll in the constructor sets it to 2.
   */
  public long mDirtyFlags = -1L;

  public InstagramMediaBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
    super(bindingComponent, root,
        (ImageView) ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null)[0]);
    // This clears the layout tag that mapBindings used to locate the view.
    this.image.setTag(null);

    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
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
    // 29 is the id of the media variable; any other id returns false, so the caller knows the
    // variable does not belong to this binding.
    if (29 == variableId) {
      setMedia((InstagramMediaModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setMedia(@Nullable InstagramMediaModel Media) {
    this.mMedia = Media;
    synchronized(this) {
      // The lock makes this write safe against executeBindings reading and clearing the flags on
      // another thread at the same moment.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(29);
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
    java.lang.String mediaMediaUrl = null;
    InstagramMediaModel media = mMedia;

    // Either bit, 0x1 or 0x2, triggers a rebind. A null media gives a null URL, and that null is
    // still passed to the adapter.
    if (((dirtyFlags & 0x3L) != 0)) {
      // read media != null ? media.mediaUrl : null
      mediaMediaUrl = (((media) == (null)) ? (null) : (media.getMediaUrl()));

    }
    if ((dirtyFlags & 0x3L) != 0) {
      BindingAdapters.bindInstagramImage(this.image, mediaMediaUrl);
    }
  }
}
