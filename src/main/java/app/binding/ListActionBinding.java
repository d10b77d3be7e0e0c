/*
 * Holds views passed to the constructor and returns the root layout from getRoot. Nothing here
 * inflates the layout or looks views up, so callers find and pass all four.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a cancel text, a RecyclerView and a submit button under a constraint layout
 * root.
 */
public final class ListActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView cancelBtn;

    @NonNull
    public final RecyclerView rvDisabledOptions;

    @NonNull
    public final DuaButton submitReviewButton;

    /**
     * Arguments are stored in the order given, and none are checked for null here.
     */
    public ListActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView cancelBtn,
                             @NonNull RecyclerView rvDisabledOptions, @NonNull DuaButton submitReviewButton) {
        this.rootLayout = rootLayout;
        this.cancelBtn = cancelBtn;
        this.rvDisabledOptions = rvDisabledOptions;
        this.submitReviewButton = submitReviewButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
