/*
 * Data binding for a panel around a RecyclerView, with a progress bar and text views mapped by id.
 * It binds no expressions and watches no observable field, so executeBindings only clears the
 * dirty flags. The views are set up from outside through the base class field.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.providers.NotificationSettingsViewModel;

import com.galleren.android.R;

public final class RecyclerPanelBinding extends RecyclerBaseBinding {
    @Nullable
    public static final SparseIntArray sviewsWithIds = new SparseIntArray();
    /**
     * All bits stay set until the first executeBindings, so hasPendingBindings reports true from
     * construction.
     */
    public long mDirtyFlags = -1L;

    static {
        sviewsWithIds.put(R.id.progress_bar, 1);
        sviewsWithIds.put(2131428949, 2);
        sviewsWithIds.put(com.galleren.android.R.id.description, 3);
        sviewsWithIds.put(2131429898, 4);
    }

    public RecyclerPanelBinding(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(view, dataBindingComponent,
                ViewDataBinding.mapBindings(dataBindingComponent, view, 5, null, sviewsWithIds));
    }

    private RecyclerPanelBinding(View view, DataBindingComponent dataBindingComponent, Object[] bindings) {
        // Only the RecyclerView is handed to the base class.
        super(dataBindingComponent, view, (RecyclerView) bindings[2]);
        TextView textView = (TextView) bindings[3];
        ProgressBar progressBar = (ProgressBar) bindings[1];
        TextView textView2 = (TextView) bindings[4];
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object obj) {
        boolean z;
        if (48 == i) {
            NotificationSettingsViewModel viewModel = (NotificationSettingsViewModel) obj;
            z = true;
        } else {
            z = false;
        }
        return z;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 marks a full refresh; only hasPendingBindings reads it.
            this.mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // No LiveData or observable is registered, so there is nothing to react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the flags is still needed so that hasPendingBindings turns false after a bind.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
