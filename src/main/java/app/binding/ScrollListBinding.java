/*
 * Data binding for a ScrollView holding a title, a progress view and a posts RecyclerView, with no
 * variables or observed fields. The public constructor maps four slots once and hands them to the
 * private one. The private constructor passes the RecyclerView to ListBinding and untags the root,
 * and executeBindings only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

public final class ScrollListBinding extends ListBinding  {



    @Nullable

    public static final SparseIntArray viewIdMap = new SparseIntArray();


    public long mDirtyFlags = -1L;
    static {
        // These slot numbers decide where mapBindings puts each view. The private constructor
        // reads slot 3 as the RecyclerView, slots 2 and 1 as TextViews, and slot 0 as the
        // ScrollView root.
        viewIdMap.put(com.galleren.android.instagram.R.id.postsTitle, 1);
        viewIdMap.put(com.galleren.android.instagram.R.id.postsProgressBar, 2);
        viewIdMap.put(com.galleren.android.instagram.R.id.postsList, 3);
    }

    public ScrollListBinding(@NonNull View view, @Nullable DataBindingComponent component) {
        this(view, component, mapBindings(component, view, 4, null, viewIdMap));
    }

    // Takes the views mapped once by the public constructor.
    private ScrollListBinding(@NonNull View view, @Nullable DataBindingComponent component, Object[] bindings) {
        // Slot 3 holds the posts list, and any other view type at that id fails this cast.
        super(component, view, (RecyclerView) bindings[3]);
        RecyclerView postsList = (RecyclerView) bindings[3];
        TextView postsProgressBar = (TextView) bindings[2];
        TextView postsTitle = (TextView) bindings[1];
        ScrollView root = (ScrollView) bindings[0];

        root.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The single bit keeps hasPendingBindings true from construction until the first
            // executeBindings.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    @Override
    public void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0;
        }
    }
}
