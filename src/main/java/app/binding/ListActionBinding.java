package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

/**
 * View binding for a header text, a RecyclerView and an action button under a constraint layout
 * root.
 */
public final class ListActionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView headerText;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final DuaButton actionButton;

    /**
     * Arguments follow the order root, header, list, button, and each must be non-null.
     */
    public ListActionBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView headerText,
                             @NonNull RecyclerView recycler, @NonNull DuaButton actionButton) {
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.recycler = recycler;
        this.actionButton = actionButton;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }

}
