/*
 * Holds the views of the search_list2 layout: a search field, progress bar, list, action button
 * and a nested binding for the included buttons layout. The inflate overloads build the view tree
 * and pass its root to bind. bind finds each child by id, wraps the buttons root in its own
 * binding and creates the instance. A missing child ends in a NullPointerException that names its
 * id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import androidx.viewbinding.ViewBindings;
import com.galleren.android.R;
import com.galleren.android.views.DuaButton;

/**
 * View binding for a search screen with a search field, progress bar, list, action button and a
 * nested binding for included buttons.
 */
public final class SearchList2Binding implements ViewBinding {
    /**
     * getRoot returns this same object, and since the field is public, callers may read it either
     * way.
     */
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
    public SearchList2Binding(@NonNull ConstraintLayout constraintLayout, @NonNull RecyclerView recyclerView, @NonNull DuaButton duaButton, @NonNull ProgressBar progressBar, @NonNull SearchView searchView, @NonNull ButtonLayoutBinding buttonLayoutBinding) {
        // The parameters come in a different order from the fields: the list is second and the
        // action button third.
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

    @NonNull
    public static SearchList2Binding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SearchList2Binding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent while attach is false lets the inflater size the root for that
        // parent; attachToParent true needs a non-null parent, since addView is called on it.
        View root = inflater.inflate(R.layout.search_list2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SearchList2Binding bind(@NonNull View rootView) {
        // The body of this method is generated in a way you would not otherwise write.
        // This is done to optimize the compiled bytecode for size and performance.
        int id;
        // The checks run in the order list, action button, progress, search field, buttons layout,
        // and id is set before each one, so the exception names the first absent view.
        missingId: {
            id = R.id.list;
            RecyclerView list = ViewBindings.findChildViewById(rootView, id);
            if (list == null) {
                break missingId;
            }
            id = R.id.actionButton;
            DuaButton actionButton = ViewBindings.findChildViewById(rootView, id);
            if (actionButton == null) {
                break missingId;
            }
            id = R.id.progress;
            ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
            if (progress == null) {
                break missingId;
            }
            id = R.id.searchView;
            SearchView searchView = ViewBindings.findChildViewById(rootView, id);
            if (searchView == null) {
                break missingId;
            }
            id = R.id.buttonsLayout;
            // Found as a plain View because the included layout has its own binding class, which
            // the next line creates from this view.
            View buttonsLayout = ViewBindings.findChildViewById(rootView, id);
            if (buttonsLayout == null) {
                break missingId;
            }
            ButtonLayoutBinding binding_buttonsLayout = ButtonLayoutBinding.bind(buttonsLayout);
            return new SearchList2Binding((ConstraintLayout) rootView, list, actionButton, progress,
                    searchView, binding_buttonsLayout);
        }
        // Turns the failing numeric id into its resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
