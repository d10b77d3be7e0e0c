/*
 * Data-binding implementation for a profile picture tile. It stores a ProfileImageModel and two
 * nullable Boolean flags, checked and loading, and each setter raises its own dirty bit.
 * executeBindings derives from them the image URL and two visibility conditions, then drives the
 * inherited container, the avatar and container2 through BindingAdapters. Extra bits in
 * mDirtyFlags record which branch of each boolean was taken, so later steps read the loading flag
 * only when an earlier condition came out false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;

import com.galleren.android.manage_pictures.models.ProfileImageModel;

import app.util2.BindingAdapters;

public final class ProfileImageBindingImpl extends PictureManageBinding  {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only container_2 is a plain ID-mapped view, in slot 4. The root and the bound views in
        // slots 1 to 3 are found by mapBindings through their tags.
        sViewsWithIds.put(com.galleren.android.R.id.container_2, 4);
    }
    @NonNull
    public final android.view.View container2;

    public ProfileImageBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // mapBindings fills a 5-slot array for indices 0 to 4. Slot 0 is the root CardView, which
        // is only tag-cleared below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private ProfileImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            );
        this.container.setTag(null);
        // container2 is the only view field this class declares itself; container and avatar come
        // from the superclass.
        this.container2 = (android.view.View) bindings[2];
        this.container2.setTag(null);
        this.avatar.setTag(null);
        ((CardView) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets only the full-rebind bit 0x8. Every mask used in executeBindings includes 0x8, so
        // the first pass evaluates every condition.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        // IDs 21, 5 and 38 route to the three setters. A value of the wrong type throws
        // ClassCastException in the cast, and any other ID returns false.
        if (21 == variableId) {
            setProfileImage((com.galleren.android.manage_pictures.models.ProfileImageModel) variable);
        }
        else if (5 == variableId) {
            setChecked((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setLoading((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setProfileImage(@Nullable ProfileImageModel ProfileImage) {
        // Each setter owns one low bit, 0x1 for the image, 0x2 for checked and 0x4 for loading, so
        // executeBindings can skip work that depends only on unchanged inputs.
        this.mProfileImage = ProfileImage;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public final void setChecked(@Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public final void setLoading(@Nullable java.lang.Boolean Loading) {
        this.mLoading = Loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared under the lock. Later steps add branch bits only
        // to the local copy, never to the field.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galleren.android.manage_pictures.models.ProfileImageModel profileImage = mProfileImage;
        java.lang.Boolean checked = mChecked;
        java.lang.Boolean loading = mLoading;
        java.lang.String profileImageUrl = null;
        boolean profileImageIsMandatory = false;
        boolean androidxDatabindingViewDataBindingSafeUnboxLoading = false;
        java.lang.Boolean profileImageIsMandatory1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxChecked = false;
        boolean checkedOrMandatory = false;

        if ((dirtyFlags & 0xfL) != 0) {

            // 0xd is image, loading or full rebind. The mandatory flag is read here because
            // container's visibility depends on it; a null image or a null isMandatory unboxes to
            // false.
            if ((dirtyFlags & 0xdL) != 0) {
                if (profileImage != null) {
                    // read profileImage.isMandatory
                    profileImageIsMandatory1 = profileImage.isMandatory();
                }

                // read androidx.databinding.ViewDataBinding.safeUnbox(profileImage.isMandatory)
                profileImageIsMandatory = androidx.databinding.ViewDataBinding.safeUnbox(profileImageIsMandatory1);

                // 0x80 records mandatory true and 0x40 records mandatory false. Only 0x40 later
                // lets loading be read.
                if (profileImageIsMandatory) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // This still runs inside the 0xf block, so the URL is refreshed on any change. A
                // null image leaves the URL null.
                if (profileImage != null) {
                    // read profileImage.url
                    profileImageUrl = profileImage.getUrl();
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(checked)
                androidxDatabindingViewDataBindingSafeUnboxChecked = androidx.databinding.ViewDataBinding.safeUnbox(checked);
            if((dirtyFlags & 0xfL) != 0) {
                // 0x20 means checked true and 0x10 means checked false. A null checked unboxes to
                // false and takes the 0x10 branch.
                if(androidxDatabindingViewDataBindingSafeUnboxChecked) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }

        // If only checked changed (bits 0x2), the 0xd block above was skipped and mandatory is
        // unknown. When checked is false, mandatory is read again here so that checkedOrMandatory
        // gets a real value.
        if ((dirtyFlags & 0x10L) != 0) {
            if (profileImage != null) {
                // read profileImage.isMandatory
                profileImageIsMandatory1 = profileImage.isMandatory();
            }


            // read androidx.databinding.ViewDataBinding.safeUnbox(profileImage.isMandatory)
            profileImageIsMandatory = androidx.databinding.ViewDataBinding.safeUnbox(profileImageIsMandatory1);

            // The mandatory branch bits are set only when 0xd is dirty. In the checked-only case
            // they stay clear, so container is not touched.
            if((dirtyFlags & 0xdL) != 0) {
                if(profileImageIsMandatory) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        if ((dirtyFlags & 0xfL) != 0) {
            // If checked is true this is true whatever mandatory holds, which is why mandatory may
            // be left unread on the 0x20 path.
            checkedOrMandatory = androidxDatabindingViewDataBindingSafeUnboxChecked || profileImageIsMandatory;
            if (checkedOrMandatory) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
        }

        // loading is only read when one of the preceding conditions was false
        if ((dirtyFlags & 0x140L) != 0) {


                // read androidx.databinding.ViewDataBinding.safeUnbox(loading)
                androidxDatabindingViewDataBindingSafeUnboxLoading = androidx.databinding.ViewDataBinding.safeUnbox(loading);
        }

        // Worked case after invalidateAll with mandatory false, checked null and loading TRUE:
        // 0x40, 0x10 and 0x100 get set, loading unboxes to true, and both this value and
        // checkedOrMandatoryOrLoading become true. Without the 0xd mask this value stays false.
        boolean mandatoryOrLoading = (dirtyFlags & 0xdL) != 0
                && (profileImageIsMandatory || androidxDatabindingViewDataBindingSafeUnboxLoading);
        boolean checkedOrMandatoryOrLoading = (dirtyFlags & 0xfL) != 0
                && (checkedOrMandatory || androidxDatabindingViewDataBindingSafeUnboxLoading);

        // container follows mandatory or loading and is updated only when the image, loading or
        // full-rebind bits are set.
        if ((dirtyFlags & 0xdL) != 0) {
            BindingAdapters.bindVisibilityFlag(this.container, mandatoryOrLoading);
        }
        // On any change, the avatar gets the URL together with the combined flag, and container2
        // gets the same flag for its visibility.
        if ((dirtyFlags & 0xfL) != 0) {
            BindingAdapters.bindImageUrl(this.avatar, profileImageUrl, checkedOrMandatoryOrLoading);
            BindingAdapters.bindVisibilityFlag(this.container2, checkedOrMandatoryOrLoading);
        }
    }
    // Bits 0x1 profileImage, 0x2 checked, 0x4 loading, 0x8 full rebind; higher bits record evaluated branches.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
