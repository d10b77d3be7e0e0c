/*
 * Concrete binding that shows one GuidelineItem as two images and two text lines. setInfo stores
 * the item, marks bit 0x1 and requests a rebind; executeBindings then reads the item's title,
 * description and two image resources and pushes them to the views. A null item clears both texts
 * and passes 0 to both image adapters.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.guideline.GuidelineItem;
import app.util2.BindingAdapters;

public final class ProfileCardBindingImpl extends InfoCardBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 5 and 6 are found by id; slots 0 to 4, the root and the four displayed views, are
        // found by tag and have their tags cleared in the constructor.
        sViewsWithIds.put(2131429346, 5);
        sViewsWithIds.put(2131429363, 6);
    }
    // flag 0 (0x1L): info, flag 1 (0x2L): initial binding
    public long mDirtyFlags = -1L;

    public ProfileCardBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Seven slots cover indices 0 to 6.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private ProfileCardBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(root, (ImageView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[3]
            , bindingComponent);
        this.iconView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.badgeIcon.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Nine is the info variable id; any other id returns false.
        if (9 == variableId) {
            setInfo((GuidelineItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setInfo(@Nullable GuidelineItem Info) {
        this.mInfo = Info;
        synchronized(this) {
            // ORing keeps a pending initial bit, so a setInfo before the first pass still gets a
            // full bind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String infoTitle = null;
        int infoIconRes = 0;
        String infoDescription = null;
        int infoSecondaryIconRes = 0;
        GuidelineItem Info = mInfo;

        // Mask 0x3 covers both the info bit and the initial bit: after the constructor the flags
        // are 0x2 and after setInfo 0x1, both of which pass, while 0 skips all work.
        if ((dirtyFlags & 0x3L) != 0) {
                if (Info != null) {
                    infoSecondaryIconRes = Info.getSecondImage();
                    infoTitle = Info.getTitle();
                    infoDescription = Info.getDescription();
                    infoIconRes = Info.getFirstImage();
                }
        }
        // The same mask guards the writes, so the null and 0 values left when Info is null are
        // still applied and overwrite earlier content.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindImageRes(this.iconView, infoIconRes);
            BindingAdapters.bindImageRes(this.badgeIcon, infoSecondaryIconRes);
            TextViewBindingAdapter.setText(this.titleText, infoTitle);
            TextViewBindingAdapter.setText(this.subtitleText, infoDescription);
        }
    }
}
