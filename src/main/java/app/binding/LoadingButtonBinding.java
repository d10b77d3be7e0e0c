/*
 * Holds the ConstraintLayout root of a row with a button, a count, a progress bar, a status and a
 * subtitle. Only the root is kept in a field, and getRoot returns it.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galleren.android.views.DuaButton;

public final class LoadingButtonBinding implements ViewBinding {

    @NonNull
    public final ConstraintLayout rootView;

    public LoadingButtonBinding(@NonNull ConstraintLayout root, @NonNull DuaButton action,
            @NonNull TextView count, @NonNull ProgressBar progress, @NonNull TextView status,
            @NonNull TextView subtitle) {
        this.rootView = root;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
