/*
 * Concrete binding for a push-notification screen. It maps a progress bar, a list, a description
 * and a flags label by id, passes the list and the progress bar to its parent, and tracks pending
 * work in one dirty-flag word. invalidateAll sets a bit and requests a rebind. executeBindings
 * clears the bits without touching any view. setVariable recognises only variable id 48.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.notifications2.NotificationViewModel;

import com.galleren.android.R;

public final class PushNotificationFragmentBindingImpl extends PushNotificationFragmentBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1, with every bit set, so hasPendingBindings reports true until executeBindings
     * first clears it.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.galleren.android.R.id.progress_bar, 1);
        viewIdMap.put(R.id.recycler_view, 2);
        viewIdMap.put(com.galleren.android.R.id.description, 3);
        viewIdMap.put(R.id.flags_label, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No expressions are bound, so executing only clears the pending bits under the lock.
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
    public PushNotificationFragmentBindingImpl(@NonNull View container, @Nullable DataBindingComponent bindingComponent) {
        // The size 5 covers the root in slot 0 plus the four mapped ids in slots 1 to 4.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 5, null, viewIdMap));
    }
    private PushNotificationFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[2]
            , (ProgressBar) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so that DataBindingUtil.getBinding can later find the
        // binding from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit set here; it marks the whole layout as needing a rebind.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable 48 holds the view model; it is only type-checked here
        if (48 == variableId) {
            NotificationViewModel viewModel = (NotificationViewModel) variable;
        } else { 
            variableSet = false;
        }
            // false for any other id tells the caller that the variable does not belong to this
            // layout.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }

}
