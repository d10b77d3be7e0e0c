package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a title, subtitle and action button under a ConstraintLayout root.
 */
public final class TitleActionBinding implements ViewBinding {
    @NonNull
    public final DuaButton actionButton;
    @NonNull
    public final TextView subtitle;
    @NonNull
    public final TextView title;
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * The order is title, button, subtitle. Both TextViews share a type, so swapping them
     * compiles.
     */
    public TitleActionBinding(@NonNull ConstraintLayout constraintLayout, @NonNull TextView textView, @NonNull DuaButton duaButton, @NonNull TextView textView2) {
        this.rootView = constraintLayout;
        this.title = textView;
        this.actionButton = duaButton;
        this.subtitle = textView2;
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public final View getRoot() {
        return this.rootView;
    }
}
