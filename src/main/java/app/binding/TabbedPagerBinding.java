/*
 * Binding for a tabbed pager screen with no bindable variables. It maps the view tree into six
 * slots and hands the floating action button, frame, button, tab layout and pager to the base
 * class. After construction only the pending flag changes, set by invalidateAll and cleared by
 * executeBindings, and setVariable accepts any id without storing it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;

public final class TabbedPagerBinding extends TabPagerBase {
    /**
     * Keys are view IDs under the root, and values 1 to 5 are the slots the private constructor
     * casts, so changing a value changes which view each base field receives.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long pendingFlags = -1L;

    public TabbedPagerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private TabbedPagerBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        // Each cast must match the view found at its slot or construction fails with a
        // ClassCastException; slot 0 is the ConstraintLayout whose tag is cleared.
        super(bindingComponent, root, (FloatingActionButton) bindings[1], (FrameLayout) bindings[4], (Button) bindings[5], (TabLayout) bindings[3], (ViewPager2) bindings[2]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.pendingFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return this.pendingFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.pendingFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131428329, 1);
        VIEW_IDS.put(2131430219, 2);
        VIEW_IDS.put(2131429852, 3);
        VIEW_IDS.put(2131428425, 4);
        VIEW_IDS.put(2131429736, 5);
    }
}
