/*
 * Holds a root ConstraintLayout and its title TextView as given to the constructor, and returns
 * the root from getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class TitleTextBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView titleText;

    /**
     * Takes the title first and the root second, the reverse of the field order.
     */
    public TitleTextBinding(@NonNull TextView title, @NonNull ConstraintLayout root) {
        this.rootView = root;
        this.titleText = title;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
