/*
 * Data binding that shows a LabelModel's label text and image id in a status text and an icon
 * button. setItem stores the model, marks it dirty and asks for a rebind. executeBindings later
 * reads and clears the dirty flags and pushes the model's values into the views. mDirtyFlags is
 * shared between the setters and executeBindings, so it is read and written only under the
 * instance lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import model.LabelModel;
import app.util2.BindingAdapters;

public final class LabelGuidelineBinding extends AvatarItemBaseBinding {
    /**
     * Maps view ids that have no binding expressions to their slots 3 to 6 in the bindings array;
     * slots 0 to 2 are filled by mapBindings from the layout's own tags.
     */
    @Nullable
    public static final SparseIntArray sviewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set so that hasPendingBindings is true before the first bind; bit 1
     * marks the item as changed and bit 2 a full refresh.
     */
    public long mDirtyFlags = -1L;

    static {
        sviewsWithIds.put(2131428991, 3);
        sviewsWithIds.put(2131430217, 4);
        sviewsWithIds.put(2131428537, 5);
        sviewsWithIds.put(com.galleren.android.R.id.mainButtons, 6);
    }

    public LabelGuidelineBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        // Seven slots: the root, the two bound views and the four ids mapped above.
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 7, null, sviewsWithIds));
    }

    private LabelGuidelineBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        super(dataBindingComponent, view, (ImageView) bindings[3], (TextView) bindings[4],
                (AppCompatImageView) bindings[1], (TextView) bindings[2],
                (LinearLayout) bindings[6]);
        Guideline guideline = (Guideline) bindings[5];
        ((ConstraintLayout) bindings[0]).setTag(null);
        iconButton.setTag(null);
        statusText.setTag(null);
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first bind.
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setItem(@Nullable LabelModel item) {
        this.mItem = item;
        synchronized (this) {
            // OR keeps any full-refresh bit that is already pending.
            this.mDirtyFlags |= 1L;
        }
        // 49 is the same variable id that setVariable accepts for the item.
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        boolean z;
        // Unknown variable ids are rejected with false, so the caller knows this layout has no
        // such variable.
        if (49 == i) {
            setItem((LabelModel) obj);
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough here: bit 2 alone makes executeBindings rebind
            // everything, because its mask covers both bits.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long j;
        int i;
        String str;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LabelModel labelModel = this.mItem;
        // Mask 3 catches an item change (1) or a full refresh (2). For example, right after
        // invalidateAll, 2 & 3 = 2, so the views are rebound even if the item never changed.
        long itemFlags = j & 3L;
        // A null model still clears the views: the text becomes null and the drawable id 0.
        if (itemFlags != 0L && labelModel != null) {
            str = labelModel.label;
            i = labelModel.imageId;
        } else {
            str = null;
            i = 0;
        }
        if (itemFlags != 0L) {
            BindingAdapters.bindDrawableFromInt(iconButton, i);
            TextViewBindingAdapter.setText(statusText, str);
        }
    }
}
