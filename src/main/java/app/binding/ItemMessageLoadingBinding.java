/*
 * Wraps the item_message_loading layout in a binding that holds only its FrameLayout root. inflate
 * creates the view and delegates to bind, which does no child lookups.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import androidx.annotation.Nullable;
import com.galleren.android.R;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding whose only view is the root frame layout.
 */
public final class ItemMessageLoadingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    public ItemMessageLoadingBinding(@NonNull FrameLayout rootFrame) {
        this.rootFrame = rootFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }


    @NonNull
    public static ItemMessageLoadingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater itself never attaches the root; with attachToParent true it is added by
        // addView, which requires parent to be non-null.
        View root = inflater.inflate(R.layout.item_message_loading, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageLoadingBinding bind(@NonNull View rootView) {
        // Only the cast can fail, with ClassCastException for a root of another type.
        return new ItemMessageLoadingBinding((FrameLayout) rootView);
    }
}
