/*
 * Holds the root ConstraintLayout of a screen together with its MaterialToolbar and title
 * TextView, exactly as passed to the constructor, and returns the root from getRoot. No inflate or
 * bind method is declared, so callers must locate the views themselves and pass them in.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.MaterialToolbar;

public final class ActivityManagePicturesBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final MaterialToolbar toolbar;

    @NonNull
    public final TextView titleText;

    public ActivityManagePicturesBinding(@NonNull ConstraintLayout root, @NonNull MaterialToolbar bar,
                           @NonNull TextView title) {
        this.rootView = root;
        this.toolbar = bar;
        this.titleText = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
