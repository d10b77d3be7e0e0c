/*
 * Data-binding implementation of ImageTextBinding for a layout with a ConstraintLayout root. The
 * constructor maps four slots from the view tree and passes an ImageView and a TextView up, then
 * queues a pass. The dirty flag is set by invalidateAll and cleared by executeBindings, which
 * binds no values; hasPendingBindings reports whether the flag is set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.galleren.android.R;

public final class ImageTextBindingImpl extends ImageTextBinding {

    @Nullable
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These three ids fill slots 1 to 3; mapBindings is asked for four slots, so slot 0 holds
        // the root.
        sparseIntArray.put(R.id.social_media_item_image_view, 1);
        sViewsWithIds.put(R.id.social_media_item_text_view, 2);
        sViewsWithIds.put(R.id.social_media_item_view, 3);
    }

    public ImageTextBindingImpl(@NonNull View view, @Nullable DataBindingComponent dataBindingComponent) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, null, sViewsWithIds));
    }

    // Receives the views mapped before the super constructor runs.
    private ImageTextBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view, Object[] mapBindings) {
        // Only slots 1 and 2 reach the superclass; slot 3 is mapped but not kept.
        super(dataBindingComponent, view, (ImageView) mapBindings[1], (TextView) mapBindings[2]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) mapBindings[0]).setTag(null);
        // Attaches this binding to the root view after that view's tag has been cleared.
        setRootTag(view);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int i, Object view, int i2) {
        // Returns false for any field change because no observable fields are registered.
        return false;
    }

    @Override
    public boolean setVariable(int i, @Nullable Object obj) {
        // Returns true for any id and stores nothing.
        return true;
    }
}
