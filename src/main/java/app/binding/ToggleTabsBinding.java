/*
 * Concrete ViewPagerTabsBinding that drives the visibility of doneButton from a nullable
 * tabs-enabled flag. setTabsEnabled stores the value, sets dirty bit 0x1, notifies property 17 and
 * requests a rebind. executeBindings then snapshots and clears the bits under the lock. If bit 0x1
 * or 0x2 was set, it passes the inverted flag to BindingAdapters.bindVisibilityFlag. The view
 * pager and tabs come from the id map, and the done button comes from slot 1.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import app.util2.BindingAdapters;

import com.galleren.android.R;
import com.galleren.android.views.DuaButton;
import com.google.android.material.tabs.TabLayout;

public final class ToggleTabsBinding extends ViewPagerTabsBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 so hasPendingBindings is true until executeBindings first runs.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.view_pager, 2);
        viewIdMap.put(R.id.tabs, 3);
    }

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a setter that runs during this pass sets fresh
        // bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
            java.lang.Boolean tabsEnabled = mTabsEnabled;
        boolean androidxDatabindingViewDataBindingSafeUnboxTabsEnabledInverse = false;

        // The mask 0x3 covers the setter bit 0x1 and the invalidateAll bit 0x2; either one forces
        // the value to be recomputed.
        if ((dirtyFlags & 0x3L) != 0) {
                // safeUnbox treats null as false, so TRUE gives false, while FALSE or null gives
                // true.
                androidxDatabindingViewDataBindingSafeUnboxTabsEnabledInverse = !ViewDataBinding.safeUnbox(tabsEnabled);
        }
        if ((dirtyFlags & 0x3L) != 0) {
            BindingAdapters.bindVisibilityFlag(this.doneButton, androidxDatabindingViewDataBindingSafeUnboxTabsEnabledInverse);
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
    public ToggleTabsBinding(@NonNull View container, @Nullable DataBindingComponent bindingComponent) {
        // The size 4 covers the root, doneButton in slot 1, and the pager and tabs in slots 2 and
        // 3.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 4, null, viewIdMap));
    }
    private ToggleTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ViewPager2) bindings[2]
            , (TabLayout) bindings[3]
            , (DuaButton) bindings[1]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // doneButton is not in the id map; mapBindings finds it through its layout tag, which is
        // cleared here once it has been resolved.
        this.doneButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is included in the 0x3 mask, so a full invalidate re-applies the done
                // button's visibility.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable 17 holds the tabs-enabled flag
        if (17 == variableId) {
            // Any value that is not a Boolean makes this cast throw a ClassCastException.
            setTabsEnabled((java.lang.Boolean) variable);
        } else { 
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setTabsEnabled(@Nullable java.lang.Boolean TabsEnabled) {
        this.mTabsEnabled = TabsEnabled;
            synchronized(this) {
                // The OR keeps any bits already pending, such as 0x2 from invalidateAll.
                dirtyFlags |= 0x1L;
            }
        // Property id 17 matches the variable id that setVariable accepts.
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
