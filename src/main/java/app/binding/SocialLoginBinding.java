/*
 * Binding for a layout with two clickable options that forward to a ChatActions object. The
 * constructor maps 15 slots, keeps slots 1 and 2 as firstOption and secondOption, and creates two
 * ClickListener objects tagged 1 and 2 that call back into onClick. executeBindings attaches those
 * listeners only on a full refresh. onClick reads the current item at click time, so a new
 * ChatActions set through setVariable takes effect without reattaching the listeners.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galleren.android.R;

import app.chat.ui.ClickListener;
import app.contracts.ChatActions;

public final class SocialLoginBinding extends ItemBinding implements ClickListener.ClickHandler {
    /**
     * Maps view IDs under the root to slots 3 to 14 of the mapped array; slots 1 and 2, used for
     * the two options, have no entry here.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS;
    public long pendingFlags = -1L;
    @NonNull
    public final ConstraintLayout firstOption;
    @NonNull
    public final ConstraintLayout secondOption;
    @Nullable
    public final ClickListener secondClickListener;
    @Nullable
    public final ClickListener firstClickListener;

    public SocialLoginBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent) {
        this(root, bindingComponent, ViewDataBinding.mapBindings(bindingComponent, root, 15, null, VIEW_IDS));
    }

    private SocialLoginBinding(@NonNull View root, @Nullable DataBindingComponent bindingComponent, Object[] bindings) {
        super(bindingComponent, root);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.firstOption = (ConstraintLayout) bindings[1];
        this.firstOption.setTag(null);
        this.secondOption = (ConstraintLayout) bindings[2];
        this.secondOption.setTag(null);
        this.setRootTag(root);
        // The listeners are built before invalidateAll so they already exist when executeBindings
        // attaches them; the ids 2 and 1 are what onClick later receives.
        this.secondClickListener = new ClickListener(this, 2);
        this.firstClickListener = new ClickListener(this, 1);
        this.invalidateAll();
    }

    /**
     * Id 1 calls onRefresh and id 2 calls onRetry; a null item or any other id does nothing.
     */
    @Override
    public final void onClick(int sourceId) {
        boolean variable = false;
        ChatActions actions;
        switch (sourceId) {
            case 1:
                actions = this.item;
                variable = actions != null;
                if (variable) {
                    actions.onRefresh();
                }
                break;
            case 2:
                actions = this.item;
                variable = actions != null;
                if (variable) {
                    actions.onRetry();
                }
        }

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0L;
        }

        // Only bit 2, set by invalidateAll, attaches the listeners; a new item sets bit 1 alone
        // and needs no reattachment because onClick reads the item on each click.
        if ((dirtyFlags & 2L) != 0L) {
            this.firstOption.setOnClickListener(this.firstClickListener);
            this.secondOption.setOnClickListener(this.secondClickListener);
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
            this.pendingFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Id 1 stores the ChatActions, marks bit 1 and requests a rebind; any other id returns
        // false and leaves the item untouched.
        if (1 == variableId) {
            this.item = (ChatActions) variable;
            synchronized(this) {
                this.pendingFlags |= 1L;
            }

            this.notifyPropertyChanged(1);
            super.requestRebind();
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(2131428230, 3);
        VIEW_IDS.put(2131428234, 4);
        VIEW_IDS.put(2131428240, 5);
        VIEW_IDS.put(2131429440, 6);
        VIEW_IDS.put(2131429446, 7);
        VIEW_IDS.put(2131429453, 8);
        VIEW_IDS.put(2131430048, 9);
        VIEW_IDS.put(2131430050, 10);
        VIEW_IDS.put(2131428973, 11);
        VIEW_IDS.put(R.id.progress_bar, 12);
        VIEW_IDS.put(2131428018, 13);
        VIEW_IDS.put(2131428333, 14);
    }
}
