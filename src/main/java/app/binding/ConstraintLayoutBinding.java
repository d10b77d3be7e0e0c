/*
 * Abstract binding base that holds the root ConstraintLayout of a data-bound layout and declares
 * no bindable variables.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ConstraintLayoutBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout constraintLayout;

    public ConstraintLayoutBinding(Object _bindingComponent, View _root
        , ConstraintLayout constraintLayout
    ) {
        // Passes 0 as the count of observed local fields, since no observable expressions are
        // tracked here.
        super(_bindingComponent, _root, 0);
        this.constraintLayout = constraintLayout;
    }
}
