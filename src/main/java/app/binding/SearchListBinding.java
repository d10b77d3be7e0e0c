/*
 * View-binding holder for a ConstraintLayout-rooted screen with a result RecyclerView, a
 * SearchView and an included layout. There is no inflate or bind method here, so callers build it
 * with the constructor, and getRoot returns the ConstraintLayout.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootNode;

    @NonNull
    public final RecyclerView resultList;

    @NonNull
    public final SearchView searchView;

    /**
     * Holds the wrapper binding of the included layout, not its root View.
     */
    @NonNull
    public final ButtonLayoutBinding toolbarInclude;

    public SearchListBinding(@NonNull ConstraintLayout rootNode,
            @NonNull ImageView imageView, @NonNull RecyclerView resultList,
            @NonNull SearchView searchView, @NonNull ButtonLayoutBinding toolbarInclude) {
        this.rootNode = rootNode;
        this.resultList = resultList;
        this.searchView = searchView;
        this.toolbarInclude = toolbarInclude;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootNode;
    }

}
