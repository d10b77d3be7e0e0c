/*
 * Holds direct references to the views of one screen: a ConstraintLayout root with an action
 * button, a list, an input field and two text labels. The constructor only stores views it is
 * handed, so callers must find them first. getRoot returns the stored root.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class ActionListBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final DuaButton actionButton;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final EditText inputEdit;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;

    /**
     * Each argument is stored in the field at the same position even where names differ; for
     * example, listView becomes recyclerView and inputView becomes inputEdit.
     */
    public ActionListBinding(@NonNull ConstraintLayout root,
            @NonNull DuaButton actionButton, @NonNull RecyclerView listView,
            @NonNull EditText inputView, @NonNull TextView titleLabel,
            @NonNull TextView subtitleLabel) {
        this.rootView = root;
        this.actionButton = actionButton;
        this.recyclerView = listView;
        this.inputEdit = inputView;
        this.titleText = titleLabel;
        this.subtitleText = subtitleLabel;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
