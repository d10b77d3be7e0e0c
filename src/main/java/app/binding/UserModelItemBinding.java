/*
 * Concrete LinearPairBinding. Eight child ids map to slots 1 to 8, and six of those views (slots
 * 2, 6, 3, 4, 5 and 8, in that order) go to the parent constructor. No expressions are bound, so
 * the dirty-flag word only records whether invalidateAll has run since the last executeBindings.
 * setVariable recognises only variable id 44.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;
import com.galleren.android.base.models.UserModel;

public final class UserModelItemBinding extends LinearPairBinding {

    @Nullable
    public static final SparseIntArray viewIdMap;

    /**
     * Starts at -1 so hasPendingBindings reports true before the first pass.
     */
    public long dirtyFlags = -1;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.main_image, 1);
        viewIdMap.put(R.id.item_status, 2);
        viewIdMap.put(R.id.time_status, 3);
        viewIdMap.put(R.id.traffic, 4);
        viewIdMap.put(com.galleren.android.R.id.text1, 5);
        viewIdMap.put(R.id.item_details, 6);
        viewIdMap.put(R.id.my_list, 7);
        viewIdMap.put(com.galleren.android.R.id.text2, 8);
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass only clears the pending bits under the lock.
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
    public UserModelItemBinding(@NonNull View container, @Nullable DataBindingComponent bindingComponent) {
        // The size 9 covers the root in slot 0 plus the eight mapped ids.
        this(bindingComponent, container, ViewDataBinding.mapBindings(bindingComponent, container, 9, null, viewIdMap));
    }
    private UserModelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[8]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so DataBindingUtil.getBinding can find it from the view.
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks the layout as needing a rebind, and requestRebind then schedules
                // executeBindings.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // variable 44 holds the user model; it is only type-checked here
        if (44 == variableId) {
            UserModel user = (UserModel) variable;
        } else { 
            variableSet = false;
        }
            // false for any id other than 44 tells the caller that the variable does not belong to
            // this layout.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never requests a rebind.
        return false;
    }

}
