package app.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a search screen with a search field, progress bar, list, action button and a
 * nested binding for included buttons.
 */
public final class SearchListBinding2 implements ViewBinding {
    public final ConstraintLayout rootView;


    public final DuaButton actionButton;


    public final RecyclerView list;


    public final ButtonLayoutBinding buttonsLayout;


    public final ProgressBar progress;


    public final SearchView searchView;

    /**
     * buttonsLayout is a child binding, not a view. Its views are reached through its own fields
     * or its getRoot().
     */
    public SearchListBinding2(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull DuaButton duaButton, @NonNull ProgressBar progressBar, @NonNull SearchView searchView, @NonNull ButtonLayoutBinding buttonLayoutBinding) {
        this.rootView = constraintLayout;
        this.list = recyclerView;
        this.actionButton = duaButton;
        this.progress = progressBar;
        this.searchView = searchView;
        this.buttonsLayout = buttonLayoutBinding;
    }

    @Override
    @NonNull
    public View getRoot() {
        return this.rootView;
    }
}
