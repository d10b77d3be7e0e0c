/*
 * Data-binding class for a layout that has no variables and no bound expressions. It maps seven
 * view ids to slots in the bindings array and keeps a dirty flag. On construction it clears the
 * root's tag, stores itself on the root and schedules a rebind. executeBindings only resets the
 * flag, so a rebind updates no views.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FragmentUploadPicturesBinding extends CardItemBaseBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass; invalidateAll sets it
     * to 1 and executeBindings resets it to 0.
     */
    public long pendingUpdates = -1L;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            pendingUpdates = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return pendingUpdates != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            pendingUpdates = 1L;
        }
        // requestRebind is called after the lock is released, so the scheduled pass can take the
        // same lock in executeBindings.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
	
	static {
        // Keys are view resource ids and values are slot indices 1 to 7; slot 0 is the root, which
        // mapBindings fills without an entry here.
        VIEW_IDS.put(2131427864, 1);
        VIEW_IDS.put(2131427624, 2);
        VIEW_IDS.put(2131430115, 3);
        VIEW_IDS.put(2131430113, 4);
        VIEW_IDS.put(2131428707, 5);
        VIEW_IDS.put(2131430058, 6);
        VIEW_IDS.put(2131428574, 7);
    }

    public FragmentUploadPicturesBinding(
            @NonNull View view,
            @Nullable DataBindingComponent comp) {

        // The count 8 covers slot 0 for the root plus slots 1 through 7 from VIEW_IDS.
        this(comp, view, ViewDataBinding.mapBindings(comp, view, 8, null, VIEW_IDS));

    }

    private FragmentUploadPicturesBinding(
            @Nullable DataBindingComponent comp,
            @NonNull View view,
            Object[] bindings) {

        super(comp, view);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up from the view
        // later.
        setRootTag(view);
        invalidateAll();
    }
}
