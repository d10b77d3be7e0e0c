/*
 * Concrete binding for the stats layout: the constructor locates eleven view slots, hands eight of
 * them to the parent's typed fields and schedules a first bind. Bits in mDirtyFlags, guarded by
 * the instance lock, record pending work, and executeBindings consumes them, applying typeface
 * spans to the footer text on the initial pass. After that pass the flags stay zero until
 * invalidateAll sets the bit again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galleren.android.R;

import app.util2.BindingAdapters;

public final class ActivityStatsBindingImpl extends ActivityStatsBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array; slots 2 to 10 are found by id, while slots
        // 0 and 1, the root and the footer, are found by their layout tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.progress_bar, 2);
        sViewsWithIds.put(2131428179, 3);
        sViewsWithIds.put(2131428177, 4);
        sViewsWithIds.put(2131428054, 5);
        sViewsWithIds.put(2131428053, 6);
        sViewsWithIds.put(2131428322, 7);
        sViewsWithIds.put(2131428052, 8);
        sViewsWithIds.put(2131428321, 9);
        sViewsWithIds.put(2131428171, 10);
    }
    // flag 0 (0x1L): initial binding
    public long mDirtyFlags = -1L;

    public ActivityStatsBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // Eleven is the slot count, one past the highest index 10 used in sViewsWithIds.
        this(root, bindingComponent, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }
    private ActivityStatsBindingImpl(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[8]
            , (ConstraintLayout) bindings[5]
            , (Button) bindings[10]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[9]
            , (ProgressBar) bindings[2]
            , (TextView) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Like the root just before it, the footer was located by tag rather than by id, so its
        // tag is cleared once the view is held.
        this.footerView.setTag(null);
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
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing the flags under the lock lets an invalidateAll arriving during
            // this pass set a fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x1L) != 0) {
            // Every argument is fixed, so the result depends on no data and repeats only after
            // invalidateAll.
            BindingAdapters.bindTypefaceSpans(this.footerView, 2132018373, 2131100220);
        }
    }
}
