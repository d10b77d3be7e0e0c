/*
 * Data-binding subclass for a ScrollView layout that fills the ten child views of
 * AbstractSectionBinding from a 17-slot bindings array. mapBindings fills the array from the view
 * tree using VIEW_IDS, and the private constructor casts slots into the superclass parameter
 * order. A dirty bit controls executeBindings: while the bit is set, it applies
 * BindingAdapters.bindTypefaceSpans to the title and subtitle views. Construction clears tags,
 * stores the binding on the root and sets the bit through invalidateAll.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.util2.BindingAdapters;

public final class ScrollFormBinding extends AbstractSectionBinding {
    @Nullable
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    /**
     * A value of -1 has bit 1 set, so hasPendingBindings is true and the span calls would run even
     * before invalidateAll; invalidateAll writes 1 and executeBindings writes 0.
     */
    public long pendingUpdates = -1L;

    @Override
    public final void executeBindings() {
        // The local copy is taken and the field is cleared in one locked step, so a concurrent
        // invalidateAll between them cannot be lost; the adapter calls then run outside the lock.
        long pendingUpdates;
        synchronized(this) {
            pendingUpdates = this.pendingUpdates;
            this.pendingUpdates = 0L;
        }
        // Only bit 1 is ever tested. invalidateAll sets it, so the two calls run on the first pass
        // after each invalidation, and later passes with 0 skip them.
        if ((pendingUpdates & 1L) != 0L) {
            // The same adapter is applied to both text views; the int arguments are passed
            // unchanged, the second being identical in both calls.
            BindingAdapters.bindTypefaceSpans(this.titleView, 2132018977, 2131100220);
            BindingAdapters.bindTypefaceSpans(this.subtitleView, 2132018979, 2131100220);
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
        // requestRebind is called after the lock is released, so the scheduled executeBindings can
        // take it.
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Returns false for every field, because no observable fields are registered.
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, @Nullable Object value) {
        return true;
    }
	
	static {
        // Slots start at 3 because slots 1 and 2 have no id entries here. mapBindings still fills
        // them, and they become subtitleView and titleView.
        VIEW_IDS.put(2131429922, 3);
        VIEW_IDS.put(2131429936, 4);
        VIEW_IDS.put(2131429580, 5);
        VIEW_IDS.put(2131429941, 6);
        VIEW_IDS.put(2131428676, 7);
        VIEW_IDS.put(2131428677, 8);
        VIEW_IDS.put(2131429821, 9);
        VIEW_IDS.put(2131429820, 10);
        VIEW_IDS.put(2131427937, 11);
        VIEW_IDS.put(2131427935, 12);
        VIEW_IDS.put(2131427936, 13);
        VIEW_IDS.put(2131427834, 14);
        VIEW_IDS.put(2131429942, 15);
        VIEW_IDS.put(2131427835, 16);
    }

    public ScrollFormBinding(
            @NonNull View view,
            @Nullable DataBindingComponent comp) {

        // 17 slots cover indices 0 through 16: the root, slots 1 and 2, and the fourteen mapped
        // ids.
        this(comp, view, ViewDataBinding.mapBindings(comp, view, 17, null, VIEW_IDS));

    }

    private ScrollFormBinding(
            @Nullable DataBindingComponent comp,
            @NonNull View view,
            Object[] bindings) {

        // Slots follow the superclass parameter order: 14 is headerLayout, 16
        // cancellPremiumSubscriptionCl, 2 titleView, 12 dividerTop, 13 dividerBottom, 7 separator,
        // 8 overlay, 5 footerLayout, 1 subtitleView and 10 bottomLayout. Slots 3, 4, 6, 9, 11 and
        // 15 are found but not passed.
        super(comp, view,
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[16],
                (TextView) bindings[2],
                (View) bindings[12],
                (View) bindings[13],
                (View) bindings[7],
                (View) bindings[8],
                (ConstraintLayout) bindings[5],
                (TextView) bindings[1],
                (ConstraintLayout) bindings[10]);
        // Clears the tags on the three views that have no VIEW_IDS entry: titleView, the
        // ScrollView root and subtitleView.
        this.titleView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        this.subtitleView.setTag(null);
        // Stores this binding on the root view so the binding can be found from the view later.
        setRootTag(view);
        // Sets bit 1 and requests a rebind, so the typeface spans are applied on the first pass
        // after construction.
        invalidateAll();
    }
}
