/*
 * Concrete FragmentSearchBinding. It maps five child ids to slots 1 to 5 and passes the views in
 * slots 2 to 5 to its parent as an ImageButton, a RecyclerView, a SearchView and a View. State is
 * a single dirty-flag word: invalidateAll sets bit 0x1 and requests a rebind, and executeBindings
 * clears the word because no expressions are bound. setVariable reports every id as set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galleren.android.R;

public final class SearchAppBarBinding extends FragmentSearchBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 so hasPendingBindings is true until the first executeBindings.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.clear_btn, 1);
        viewIdMap.put(R.id.appBar, 2);
        viewIdMap.put(R.id.clear_query_btn, 3);
        viewIdMap.put(R.id.top, 4);
        viewIdMap.put(2131429639, 5);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    public SearchAppBarBinding(@NonNull View container, @Nullable DataBindingComponent bindingComponent) {
        // The size 6 covers the root in slot 0 plus the five mapped ids.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 6, null, viewIdMap));
    }
    private SearchAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageButton) bindings[2]
            , (RecyclerView) bindings[5]
            , (SearchView) bindings[3]
            , (View) bindings[4]
            );
        ((CoordinatorLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id without storing anything, so callers treat any variable as
        // accepted.
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so field changes never request a rebind.
        return false;
    }

}
