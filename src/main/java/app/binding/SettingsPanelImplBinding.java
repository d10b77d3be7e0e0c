/*
 * Concrete settings panel binding. A static table assigns fifteen view ids to slots 1 to 15,
 * mapBindings fills a sixteen-slot array with the root in slot 0, and the constructor passes
 * thirteen slots to the base class in its parameter order. setVariable routes variable id 48 to
 * setSettings, and executeBindings only clears the dirty flags, so a binding pass leaves the views
 * unchanged.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.settings.SettingsViewModel;

public final class SettingsPanelImplBinding extends SettingsPanelBinding {
    @Nullable
    public static final SparseIntArray viewIndexMap;

    /**
     * Every bit is set at the start, so hasPendingBindings is true until the first executeBindings
     * pass.
     */
    public long mDirtyFlags = -1L;

    // Maps view ids to their index in the bindings array.
    static {
        viewIndexMap = new SparseIntArray();
        // Each entry puts the view with that id into the given slot; the slot indexes must match
        // the casts in the private constructor.
        viewIndexMap.put(2131429895, 1);
        viewIndexMap.put(2131430068, 2);
        viewIndexMap.put(2131429443, 3);
        viewIndexMap.put(2131429441, 4);
        viewIndexMap.put(2131429442, 5);
        viewIndexMap.put(2131430162, 6);
        viewIndexMap.put(2131430160, 7);
        viewIndexMap.put(2131427688, 8);
        viewIndexMap.put(2131427687, 9);
        viewIndexMap.put(2131427690, 10);
        viewIndexMap.put(2131428713, 11);
        viewIndexMap.put(2131430161, 12);
        viewIndexMap.put(2131430019, 13);
        viewIndexMap.put(2131427758, 14);
        viewIndexMap.put(2131427759, 15);
    }

    public SettingsPanelImplBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        // Sixteen slots: the fifteen mapped views plus slot 0 for the root.
        this(component, view, ViewDataBinding.mapBindings(component, view, 16, null, viewIndexMap));
    }

    private SettingsPanelImplBinding(DataBindingComponent component, View view, Object[] bindings) {
        // Slots map to fields in the base parameter order: 9 avatarImage, 8 frameContainer, 10
        // badgeImage, 14 and 15 the two dividers, 11 iconStart, 4 iconEnd, 5 iconExtra, 3
        // innerLayout, 13 separator, 7 contentLayout, 12 primaryText, 6 secondaryText.
        super(component, view, ((ImageView) bindings[9]), ((FrameLayout) bindings[8]), ((ImageView) bindings[10]),
                ((View) bindings[14]), ((View) bindings[15]), ((ImageView) bindings[11]), ((ImageView) bindings[4]),
                ((ImageView) bindings[5]), ((ConstraintLayout) bindings[3]), ((View) bindings[13]),
                ((ConstraintLayout) bindings[7]), ((TextView) bindings[12]), ((TextView) bindings[6])
        );
        // Slots 1 and 2 must hold TextViews, or these casts throw ClassCastException.
        TextView firstLabel = (TextView) bindings[1];
        TextView secondLabel = (TextView) bindings[2];
        ((ConstraintLayout) (bindings[0])).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 48 is handled; other ids return false.
        if (48 == variableId) {
            setSettings((SettingsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSettings(@Nullable SettingsViewModel settings) {
    }

}
