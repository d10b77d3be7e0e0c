/*
 * Wraps the inflated item_message_highlight layout, whose root must be a FrameLayout. inflate
 * builds the view and hands it to bind, and bind only casts the root, so no child lookup can fail
 * here.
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
 * View binding whose layout is a bare FrameLayout that getRoot returns.
 */
public final class ItemMessageHighlightBinding implements ViewBinding {

    @NonNull
    public final FrameLayout rootView;

    public ItemMessageHighlightBinding(@NonNull FrameLayout root) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemMessageHighlightBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches the view, so the parent only supplies layout params; when
        // attachToParent is true, addView attaches it and needs a non-null parent.
        View root = inflater.inflate(R.layout.item_message_highlight, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ItemMessageHighlightBinding bind(@NonNull View rootView) {
        // Any root that is not a FrameLayout throws ClassCastException here.
        return new ItemMessageHighlightBinding((FrameLayout) rootView);
    }
}
