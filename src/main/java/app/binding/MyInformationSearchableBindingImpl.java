/*
 * Data-binding implementation for the searchable list screen. It maps the layout's views into an
 * array, hands them to the superclass, and redraws the error text title whenever the section type
 * changes. Setters record change bits in mDirtyFlags and request a rebind. executeBindings later
 * consumes those bits and calls BindingAdapters.bindMyInformationTitle. Shared state is limited to
 * mDirtyFlags and the stored section type, and both are updated under the object's lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment;

import app.util2.BindingAdapters;

public final class MyInformationSearchableBindingImpl extends SearchableListBinding  {

    /**
     * Maps each plain (non-bound) view ID to its slot in the bindings array. Slots 0 and 1 are
     * missing from this map: the root and the bound text view are found by mapBindings itself.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.galleren.android.R.id.my_information_loading_bar, 2);
        sViewsWithIds.put(com.galleren.android.R.id.my_information_error_view, 3);
        sViewsWithIds.put(com.galleren.android.R.id.my_information_error_subtitle, 4);
        sViewsWithIds.put(com.galleren.android.R.id.toolbar_divider, 5);
        sViewsWithIds.put(com.galleren.android.R.id.my_information_search_list, 6);
    }

    /**
     * mapBindings fills a 7-slot array, for indices 0 to 6, by walking the view tree. The private
     * constructor then casts each slot to the type the superclass expects.
     */
    public MyInformationSearchableBindingImpl(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MyInformationSearchableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ProgressBar) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[5]
            );
        // The error view is only type-checked; no reference to it is kept.
        ConstraintLayout errorView = (ConstraintLayout) bindings[3];
        // Clears the tag that marked this view for mapBindings. The root's tag is cleared the same
        // way, and then setRootTag links the root to this binding.
        this.errorText.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Marks a full rebind so the first frame shows the section title even if no section type
        // is ever set. Field initializers have already run by this point, so this narrows the
        // all-ones default to 0x2.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Any nonzero bit, whether from a setter or from invalidateAll, means executeBindings has
        // work left to do.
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
        // Only variable ID 42 is accepted; for any other ID this returns false so the caller knows
        // the variable doesn't belong to this layout. A value of the wrong type throws
        // ClassCastException in the cast.
        if (42 == variableId) {
            setSectionType((com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setSectionType(@Nullable MyInformationSearchableFragment.MyInformationSearchableType SectionType) {
        // The field is written before the bit is set, so executeBindings never sees the flag
        // without the new value.
        this.mSectionType = SectionType;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock. A setter that runs while bindings
        // execute therefore sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galleren.android.profile_new.editprofile.my_information.MyInformationSearchableFragment.MyInformationSearchableType sectionType = mSectionType;

        // 0x3 covers the section-type bit and the full-rebind bit, so the title is redrawn after
        // setSectionType and after invalidateAll. A null section type is passed to the adapter
        // unchanged.
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindMyInformationTitle(this.errorText, sectionType);
        }
    }
    // Bits 0x1 sectionType, 0x2 full rebind.
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
