/*
 * Data-binding holder for a screen layout. A static table maps view ids to array slots, and the
 * public constructor lets ViewDataBinding.mapBindings fill a nine-slot array from the view tree.
 * The private constructor then hands chosen slots to ScreenLayoutBinding, wrapping slot 1, an
 * included footer, through bindFooter. A long dirtyFlags field, read and written under the
 * object's lock, records pending bindings: invalidateAll sets it and requests a rebind, and
 * executeBindings clears it. setVariable keeps nothing, and onFieldChange always returns false.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewbinding.ViewBindings;

import com.galleren.android.views.DuaButton;
import com.galleren.android.R;

public final class ActivityContentBinding extends ScreenLayoutBinding {
    /**
     * Maps each view id to its index in the array that mapBindings returns, with indices 1 to 8
     * listed; slot 0 is read as the root ConstraintLayout.
     */
    @Nullable
    public static final SparseIntArray viewIdMap;
    /**
     * Starts at -1, all bits set, so the holder counts as pending from construction; the
     * constructor's invalidateAll then replaces it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        SparseIntArray mapping = new SparseIntArray();
        viewIdMap = mapping;
        mapping.put(2131428463, 1);
        viewIdMap.put(2131429948, 2);
        viewIdMap.put(2131428089, 3);
        viewIdMap.put(2131428087, 4);
        viewIdMap.put(2131427851, 5);
        viewIdMap.put(2131428088, 6);
        viewIdMap.put(2131428661, 7);
        viewIdMap.put(2131428664, 8);
    }

    public ActivityContentBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        // The count 9 is slot 0 plus the eight entries of viewIdMap, whose highest index is 8.
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, viewIdMap));
    }

    private ActivityContentBinding(View root, DataBindingComponent bindingComponent, Object[] bindings) {
        // Slots go up by position: 5 as the layout, 4 as a TextView, 1 through bindFooter, then 7
        // and 8 as plain Views. Reordering these arguments changes which view each superclass
        // field refers to.
        super(bindingComponent, root, (ConstraintLayout) bindings[5], (TextView) bindings[4],
                bindFooter(bindings[1]), (View) bindings[7], (View) bindings[8]);
        TextView footerText = (TextView) bindings[6];
        TextView caption = (TextView) bindings[3];
        TextView title = (TextView) bindings[2];

        ((ConstraintLayout) bindings[0]).setTag(null);

        // Associates this holder with the root view before the first rebind is requested.
        setRootTag(root);
        // Marks the holder dirty and schedules the first executeBindings pass.
        invalidateAll();
    }

    // Binds the included footer layout; throws if one of its required child views is missing.
    @Nullable
    private static DividerActionFooterBinding bindFooter(@Nullable Object included) {
        // A null slot means the include was not found in the tree, so null reaches the superclass
        // in place of a footer binding.
        if (included == null) {
            return null;
        }
        View footerRoot = (View) included;
        // missingId is set before each lookup, so when the nested checks fall through it names the
        // first absent child. For example, if the divider and button are found but description is
        // not, the message names description.
        int missingId = 2131427758;
        View topDivider = ViewBindings.findChildViewById(footerRoot, 2131427758);
        if (topDivider != null) {
            missingId = R.id.button;
            DuaButton button = (DuaButton) ViewBindings.findChildViewById(footerRoot, R.id.button);
            if (button != null) {
                missingId = com.galleren.android.R.id.description;
                // The description, image and title views are only checked for presence; the footer
                // binding built below keeps the two dividers and the button.
                if ((TextView) ViewBindings.findChildViewById(footerRoot,
                        com.galleren.android.R.id.description) != null) {
                    missingId = R.id.image;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(footerRoot, R.id.image) != null) {
                        missingId = R.id.title;
                        if ((TextView) ViewBindings.findChildViewById(footerRoot, R.id.title) != null) {
                            missingId = 2131430019;
                            View bottomDivider = ViewBindings.findChildViewById(footerRoot, 2131430019);
                            if (bottomDivider != null) {
                                // The footer root must be a ConstraintLayout, or this cast throws
                                // ClassCastException.
                                return new DividerActionFooterBinding((ConstraintLayout) footerRoot, topDivider,
                                        button, bottomDivider);
                            }
                        }
                    }
                }
            }
        }
        String resourceName = footerRoot.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void invalidateAll() {
        // Synchronized on this because hasPendingBindings and executeBindings lock the same object
        // when reading or clearing the flag.
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any nonzero value counts as pending, including the initial -1.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        // Returns true for every variableId and value without storing either.
        boolean isApplied = true;
        return isApplied;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observed field change leads to a rebind.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Only clears the flag and updates no view; hasPendingBindings returns false after this
        // until the next invalidateAll.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }
}
